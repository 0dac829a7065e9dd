package com.e1c.g5rt.appengine.treesql.xbsl.common.types

import com.e1c.g5rt.types.G5TypeSpec

/**
 * Тип описания типов колонки.
 */
object TypeDomainType : G5TypeSpec("TypeDomainType")
