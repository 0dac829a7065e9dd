package com.e1c.g5rt.appengine.treesql.xbsl.common.types

import com.e1c.g5rt.types.G5TypeSpec

/**
 * Тип литерала запроса без результата-выборки; как строка он виден через StringValueType.
 */
object ScalarQueryType : G5TypeSpec("ScalarQueryType", StringValueType)
