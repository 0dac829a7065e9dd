// Stand-in for the platform's NoActiveTransactionException.
package com.e1c.g5rt.appengine.core.runtime.api.transaction

class NoActiveTransactionException(message: String?) : RuntimeException(message)
