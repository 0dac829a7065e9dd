/*
 * Represents the error raised when a named action is attempted inside a transaction; its message
 * comes from the localized dictionary with the action name inserted.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime

import com.e1c.g5rt.appengine.treesql.xbsl.common.types.ActionNotAllowedInTransactionExceptionType
import com.e1c.g5rt.xbsl.api.BslException

/**
 * Действие не может быть выполнено внутри транзакции.
 */
class ActionNotAllowedInTransactionException(actionName: String) :
    BslException(IMessageList.messages.error_cannot_perform_in_transaction(actionName)) {
    override fun getG5Type(): ActionNotAllowedInTransactionExceptionType = ActionNotAllowedInTransactionExceptionType
}
