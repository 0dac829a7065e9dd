/*
 * Turns query-literal metadata plus positional arguments into a TreeSqlQuery, binding argument i
 * to declared parameter i by name. Source parameters are wrapped as a raw-value-based source, and
 * all other arguments pass through unchanged.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal

import com.e1c.g5.datalayer.misc.OwnerContext
import com.e1c.g5.datalayer.misc.ShortName
import com.e1c.g5.treesql.customsource.RawValueBasedSource
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.MetadataValueFactory
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProvider
import com.e1c.g5rt.appengine.treesql.xbsl.common.IQueryLiteralValueRtMetadata
import com.e1c.g5rt.utils.common.MutableBoolean
import javax.inject.Inject

/**
 * Фабрика для создания AbstractTreeSqlQuery с параметрами
 */
class QueryLiteralWithParamsFactory
    @Inject constructor(
) : MetadataValueFactory<IQueryLiteralValueRtMetadata> {

    override fun getMetadataClass(): Class<IQueryLiteralValueRtMetadata> =
        IQueryLiteralValueRtMetadata::class.java

    override fun createValue(mdProvider: IRtMetadataProvider,
                             value: IQueryLiteralValueRtMetadata,
                             isDeeplyImmutable: MutableBoolean,
                             vararg params: Any): Any? {

        // For example, with two declared parameters and no arguments, it returns null and clears
        // the immutability flag instead of building a query. With no declared parameters, any
        // arguments are ignored and the map stays empty.
        if(value.parameters().isNotEmpty() && params.isEmpty()){
            // Отказываемся компилировать в константу
            isDeeplyImmutable.setFalse()
            return null
        }

        //
        // parameter values
        //
        val parameterValues = mutableMapOf<ShortName, Any?>()
        if(value.parameters().isNotEmpty()) {
            // The count must match exactly: two declared parameters with three arguments throws
            // IllegalArgumentException.
            require(params.size == value.parameters().size) {
                "Expected ${value.parameters().size} parameter values but got ${params.size}"
            }

            value.parameters().indices.forEach {
                val md = value.parameters()[it]
                // A parameter without a name is skipped, but its argument still occupies its
                // index, so later parameters keep their positions.
                val parameterName = md.name() ?: return@forEach

                val rawValue = params[it]
                val parameterValue = if(md.isSource) {
                    // A source parameter must receive an Iterable; it is copied to a list before
                    // the source is created.
                    require(rawValue is Iterable<*>) {
                        "For parameter $parameterName (index $it) expected Iterable but got ${rawValue.javaClass}"
                    }

                    RawValueBasedSource.create(rawValue.toList())
                } else {
                    rawValue
                }
                // If two parameters share a name, the later one overwrites the earlier value.
                parameterValues[parameterName] = parameterValue
            }
        }

        return TreeSqlQuery(value.originalText(),
                            value.workText() ?: value.originalText(),
                            OwnerContext(value.moduleName(), value.visibilityScope()),
                            value.rowType(),
                            parameterValues)
    }
}
