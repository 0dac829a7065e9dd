// Stand-in for the platform's TreeSqlException: a query engine error, with its place in the query text.
package com.e1c.g5.datalayer.misc

open class TreeSqlException(
    message: String?,
    cause: Throwable? = null,
    val isRecoverable: Boolean = true,
    /** The 1-based line and column of the error in the query text, when known. */
    val position: Position? = null,
) : RuntimeException(message, cause) {
    data class Position(val line: Int, val char: Int)
}
