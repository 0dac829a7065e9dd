package com.e1c.g5rt.appengine.treesql.xbsl.common.types

import com.e1c.g5rt.types.G5TypeSpec

/**
 * Тип строки результата текстового запроса: колонки видны как динамические свойства.
 */
object DynamicPropertiesType : G5TypeSpec("DynamicPropertiesType")
