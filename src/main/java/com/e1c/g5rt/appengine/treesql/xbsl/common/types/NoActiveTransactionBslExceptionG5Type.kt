package com.e1c.g5rt.appengine.treesql.xbsl.common.types

import com.e1c.g5rt.types.G5TypeSpec

/**
 * Тип исключения об отсутствии активной транзакции.
 */
object NoActiveTransactionBslExceptionG5Type : G5TypeSpec("NoActiveTransactionBslExceptionG5Type")
