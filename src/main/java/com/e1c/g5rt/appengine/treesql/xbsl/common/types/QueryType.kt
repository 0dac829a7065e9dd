package com.e1c.g5rt.appengine.treesql.xbsl.common.types

import com.e1c.g5rt.types.G5GenType
import com.e1c.g5rt.types.G5TypeSpec
import com.e1c.g5rt.types.IG5Type

/**
 * Тип литерала запроса с выборкой строк заданного типа; как строка он виден через StringValueType.
 */
object QueryType : G5TypeSpec("QueryType", StringValueType) {
    /**
     * Builds a generic QueryType whose single argument is the literal's row type, e.g. a
     * QueryRowType.
     */
    fun of(rowType: IG5Type) = G5GenType(this, listOf(rowType))
}
