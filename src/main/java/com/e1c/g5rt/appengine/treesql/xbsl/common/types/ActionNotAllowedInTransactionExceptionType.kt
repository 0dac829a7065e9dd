package com.e1c.g5rt.appengine.treesql.xbsl.common.types

import com.e1c.g5rt.types.G5TypeSpec

/**
 * Тип исключения о действии, недопустимом в транзакции.
 */
object ActionNotAllowedInTransactionExceptionType : G5TypeSpec("ActionNotAllowedInTransactionExceptionType")
