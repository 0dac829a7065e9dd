// Stand-in for the platform's TypeG5Type: the built-in type type.
package com.e1c.g5rt.types.base

import com.e1c.g5rt.types.G5TypeSpec

object TypeG5Type : G5TypeSpec("Type") {
    val INSTANCE get() = this
}
