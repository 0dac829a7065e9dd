// Stand-in for the platform's BooleanG5Type: the built-in boolean type.
package com.e1c.g5rt.types.base

import com.e1c.g5rt.types.G5TypeSpec

object BooleanG5Type : G5TypeSpec("Boolean") {
    val INSTANCE get() = this
}
