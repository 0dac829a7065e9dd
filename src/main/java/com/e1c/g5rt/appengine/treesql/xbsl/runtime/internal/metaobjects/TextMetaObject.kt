/*
 * Binds text queries to the query meta-object contract. create builds a TextQuery from text, and
 * that text can then be read and replaced. Plain values and data sources are both bound as named
 * parameters, and resolve runs the query into a QueryRowSet. Parameter types are obtained from the
 * query itself through getParameterTypes, with the process passed along.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects

import com.e1c.g5.treesql.ParameterType
import com.e1c.g5.treesql.customsource.IValueBasedSource
import com.e1c.g5.treesql.customsource.RawValueBasedSource
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.IQueryMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.QueryRowSet
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.TextQuery
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.ValueBasedSourceHolder
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap
import com.e1c.g5rt.xbsl.api.IBslProcess

object TextMetaObject :
    IQueryMetaObject<TextQuery, QueryRowSet, ParameterType> {
    override fun create(text: String): TextQuery =
        TextQuery(text)

    override fun getText(receiver: TextQuery): String =
        receiver.queryText

    override fun setText(receiver: TextQuery, text: String) {
        receiver.queryText = text
    }

    override fun setProperty(receiver: TextQuery, name: String, value: Any) {
        receiver.addParameter(name, value)
    }

    /**
     * A ValueBasedSourceHolder converts itself through toValueBasedSource. Any other Iterable is
     * copied into a list and wrapped by RawValueBasedSource. Anything else is rejected with
     * IllegalArgumentException naming its class.
     */
    override fun setPropertySource(receiver: TextQuery, name: String, source: Any) {
        val valueBasedSource: IValueBasedSource = when (source) {
            is ValueBasedSourceHolder -> source.toValueBasedSource()
            is Iterable<*> -> RawValueBasedSource.create(source.toList())
            else -> throw IllegalArgumentException("Expected iterable but got ${source::class.java}")
        }

        receiver.addParameter(name, valueBasedSource)
    }

    override fun resolve(receiver: TextQuery, process: IBslProcess): QueryRowSet =
        receiver.executeQuery(process)

    override fun getProperties(
        receiver: TextQuery,
        process: IBslProcess,
    ): IG5ReadableMap<String, ParameterType> =
        receiver.getParameterTypes(process)
}
