package com.e1c.g5rt.appengine.treesql.xbsl.common.types

import com.e1c.g5rt.types.G5TypeSpec

/**
 * Тип текстового запроса; как строка он виден через StringValueType.
 */
object TextType : G5TypeSpec("TextType", StringValueType)
