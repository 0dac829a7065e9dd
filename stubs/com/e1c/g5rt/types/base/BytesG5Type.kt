// Stand-in for the platform's BytesG5Type: the built-in bytes type.
package com.e1c.g5rt.types.base

import com.e1c.g5rt.types.G5TypeSpec

object BytesG5Type : G5TypeSpec("Bytes") {
    val INSTANCE get() = this
}
