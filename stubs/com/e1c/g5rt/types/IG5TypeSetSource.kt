// Stand-in for the platform's IG5TypeSetSource: something that names a set of types.
package com.e1c.g5rt.types

interface IG5TypeSetSource {
    val types: Set<IG5Type>
}
