package com.e1c.g5rt.appengine.treesql.xbsl.common.types

import com.e1c.g5rt.types.G5TypeSpec

/**
 * Тип описания параметра запроса.
 */
object ParameterTypeType : G5TypeSpec("ParameterTypeType")
