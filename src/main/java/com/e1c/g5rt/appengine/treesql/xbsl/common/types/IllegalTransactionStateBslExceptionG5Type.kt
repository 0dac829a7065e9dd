package com.e1c.g5rt.appengine.treesql.xbsl.common.types

import com.e1c.g5rt.types.G5TypeSpec

/**
 * Тип исключения о недопустимом состоянии транзакции.
 */
object IllegalTransactionStateBslExceptionG5Type : G5TypeSpec("IllegalTransactionStateBslExceptionG5Type")
