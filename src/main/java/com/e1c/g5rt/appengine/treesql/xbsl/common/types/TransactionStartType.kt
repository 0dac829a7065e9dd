package com.e1c.g5rt.appengine.treesql.xbsl.common.types

import com.e1c.g5rt.types.G5TypeSpec

/**
 * Тип объекта, начинающего транзакции.
 */
object TransactionStartType : G5TypeSpec("TransactionStartType")
