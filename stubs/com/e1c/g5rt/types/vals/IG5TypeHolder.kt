// Stand-in for the platform's IG5TypeHolder: a value that knows its script type.
package com.e1c.g5rt.types.vals

import com.e1c.g5rt.types.IG5Type

interface IG5TypeHolder {
    fun getG5Type(): IG5Type
}
