/*
 * Gives the set of element types a query result's column list may hold: only column descriptions.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.common.types

import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.IG5TypeSetSource

/**
 * Типы элементов списка колонок результата.
 */
object QueryResultColumnTypes : IG5TypeSetSource {
    override val types: Set<IG5Type> = setOf(ColumnInfoType)
}
