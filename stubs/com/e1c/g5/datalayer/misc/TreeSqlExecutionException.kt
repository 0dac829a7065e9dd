// Stand-in for the platform's TreeSqlExecutionException: a failure while a query runs.
package com.e1c.g5.datalayer.misc

class TreeSqlExecutionException(val breakQuery: Boolean, message: String?) : TreeSqlException(message)
