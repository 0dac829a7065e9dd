package com.e1c.g5rt.appengine.treesql.xbsl.common.types

import com.e1c.g5rt.types.G5GenType
import com.e1c.g5rt.types.G5TypeSpec
import com.e1c.g5rt.types.IG5Type

/**
 * Тип результата запроса со строками заданного типа.
 */
object QueryResultType : G5TypeSpec("QueryResultType") {
    /**
     * Builds a generic QueryResultType whose single argument is rowType.
     */
    fun of(rowType: IG5Type) = G5GenType(this, listOf(rowType))
}
