// Stand-in for the platform's StringG5Type: the built-in string type.
package com.e1c.g5rt.types.base

import com.e1c.g5rt.types.G5TypeSpec

object StringG5Type : G5TypeSpec("String") {
    val INSTANCE get() = this
}
