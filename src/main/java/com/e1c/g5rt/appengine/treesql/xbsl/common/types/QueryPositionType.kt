package com.e1c.g5rt.appengine.treesql.xbsl.common.types

import com.e1c.g5rt.types.G5TypeSpec

/**
 * Тип значений, которые несут позицию в тексте запроса.
 */
object QueryPositionType : G5TypeSpec("QueryPositionType")
