package com.e1c.g5rt.appengine.treesql.xbsl.common.types

import com.e1c.g5rt.types.G5TypeSpec

/**
 * Тип исключения запроса; его позиция видна через QueryPositionType.
 */
object QueryBslExceptionType : G5TypeSpec("QueryBslExceptionType", QueryPositionType)
