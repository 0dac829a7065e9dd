// Stand-in for the platform's NumberG5Type: the built-in number type.
package com.e1c.g5rt.types.base

import com.e1c.g5rt.types.G5TypeSpec

object NumberG5Type : G5TypeSpec("Number") {
    val INSTANCE get() = this
}
