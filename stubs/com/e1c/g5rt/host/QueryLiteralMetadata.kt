// Stand-in for the script compiler's metadata of a query literal: its texts, row type and parameters.
package com.e1c.g5rt.host

import com.e1c.g5.datalayer.misc.ShortName
import com.e1c.g5rt.appengine.treesql.xbsl.common.IQueryLiteralValueRtMetadata
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.QueryRowType
import com.e1c.g5rt.types.utils.Namespace
import com.e1c.g5rt.types.utils.QNames

data class QueryLiteralMetadata(
    private val originalText: String,
    private val rowType: QueryRowType?,
    private val parameters: List<Parameter> = emptyList(),
    private val workText: String? = null,
    private val moduleName: QNames = QNames.create(Namespace.create("app"), "Module", "Модуль"),
) : IQueryLiteralValueRtMetadata {
    data class Parameter(private val name: ShortName?, override val isSource: Boolean = false) :
        IQueryLiteralValueRtMetadata.Parameter {
        override fun name() = name
    }

    override fun originalText() = originalText
    override fun workText() = workText
    override fun moduleName() = moduleName
    override fun visibilityScope(): String? = null
    override fun rowType() = rowType
    override fun parameters() = parameters
}
