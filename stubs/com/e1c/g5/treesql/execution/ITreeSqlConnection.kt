// Stand-in for the platform's ITreeSqlConnection: a database session's connection.
package com.e1c.g5.treesql.execution

interface ITreeSqlConnection {
    /** Makes the given error the reason why the active transaction can only be rolled back, if it is so. */
    fun substituteRollbackOnlyErrorReason(reason: Throwable)
}
