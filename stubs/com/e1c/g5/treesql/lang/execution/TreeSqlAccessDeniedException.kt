// Stand-in for the platform's TreeSqlAccessDeniedException: the session lacks the rights for a query.
package com.e1c.g5.treesql.lang.execution

import com.e1c.g5.datalayer.misc.TreeSqlException

class TreeSqlAccessDeniedException(message: String?, cause: Throwable? = null) : TreeSqlException(message, cause)
