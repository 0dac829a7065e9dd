// Stand-in for the platform's ITreeSqlExecutor: runs query texts.
package com.e1c.g5.treesql.execution

import com.e1c.g5.datalayer.misc.OwnerContext
import com.e1c.g5.treesql.customsource.IValueBasedSourceServices
import com.e1c.g5.treesql.dsl.HostParameterContainer
import com.e1c.g5rt.types.utils.INamespaceContext

interface ITreeSqlExecutor {
    /**
     * Runs the text with its &Name parameters; with returnResultSet false a statement with no
     * result gives one row holding its update count.
     */
    fun executeArbitraryUserQuery(
        scope: ITreeSqlTempTablesScope?,
        text: String,
        parameters: HostParameterContainer,
        namespaceContext: INamespaceContext,
        ownerContext: OwnerContext?,
        valueBasedSourceServices: IValueBasedSourceServices,
        returnResultSet: Boolean = true,
    ): ITreeSqlRowSet
}
