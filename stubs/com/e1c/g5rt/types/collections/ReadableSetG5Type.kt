// Stand-in for the platform's ReadableSetG5Type: the generic type of readable sets.
package com.e1c.g5rt.types.collections

import com.e1c.g5rt.types.G5GenType
import com.e1c.g5rt.types.G5TypeSpec
import com.e1c.g5rt.types.IG5TypeSetSource

object ReadableSetG5Type : G5TypeSpec("ReadableSet") {
    fun of(elementTypes: IG5TypeSetSource) = G5GenType(this, elementTypes.types.toList())
}
