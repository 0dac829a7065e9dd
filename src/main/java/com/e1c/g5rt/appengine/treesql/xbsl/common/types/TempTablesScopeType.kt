package com.e1c.g5rt.appengine.treesql.xbsl.common.types

import com.e1c.g5rt.types.G5TypeSpec

/**
 * Тип области временных таблиц.
 */
object TempTablesScopeType : G5TypeSpec("TempTablesScopeType")
