/*
 * Wraps a caught exception as a BSL exception that keeps its message and cause and reports
 * IllegalTransactionStateBslExceptionG5Type as its type.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal

import com.e1c.g5rt.appengine.treesql.xbsl.common.types.IllegalTransactionStateBslExceptionG5Type
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.xbsl.api.BslException

internal class IllegalTransactionStateBslException(cause: Exception) : BslException(cause.message, cause) {

    override fun getG5Type(): IG5Type = IllegalTransactionStateBslExceptionG5Type
}
