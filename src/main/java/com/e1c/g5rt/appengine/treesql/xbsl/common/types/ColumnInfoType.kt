package com.e1c.g5rt.appengine.treesql.xbsl.common.types

import com.e1c.g5rt.types.G5TypeSpec

/**
 * Тип описания колонки результата.
 */
object ColumnInfoType : G5TypeSpec("ColumnInfoType")
