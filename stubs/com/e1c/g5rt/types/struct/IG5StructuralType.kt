// Stand-in for the platform's IG5StructuralType: a type made of named fields.
package com.e1c.g5rt.types.struct

import com.e1c.g5rt.types.IG5Type

interface IG5StructuralType : IG5Type {
    /** The field names, in the order of the structure's values. */
    val fieldNames: List<String>
}
