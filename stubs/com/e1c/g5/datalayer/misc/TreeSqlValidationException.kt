// Stand-in for the platform's TreeSqlValidationException: a query or its input is not valid.
package com.e1c.g5.datalayer.misc

class TreeSqlValidationException(val pathElement: String?, message: String?) : TreeSqlException(message)
