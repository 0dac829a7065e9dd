/*
 * Wraps a query execution failure and converts the position carried by its cause into a text
 * position.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime

import com.e1c.g5.datalayer.misc.TreeSqlException
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.QueryBslExceptionType
import com.e1c.g5rt.appliedobjects.text.runtime.TextPosition
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.xbsl.api.BslException

/**
 * Исключение, возникающее при исполнении запроса на платформе
 */
class QueryBslException(message: String?, cause: TreeSqlException?) :
    BslException(message, cause) {
    override fun getG5Type(): IG5Type = QueryBslExceptionType
    val position = cause?.position?.let { sourcePosition ->
        check(sourcePosition.line >= 0)
        if (sourcePosition.line > 0) {
            TextPosition(sourcePosition.line - 1, sourcePosition.char)
        }
        else {
            TextPosition(0, sourcePosition.char)
        }
    }

}
