/*
 * Creates a text query, reads or replaces its text, and binds named values or named collection
 * sources. It then resolves the query in a process into a result, or lists the query's parameter
 * descriptions by name.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects

import com.e1c.g5rt.types.collections.iface.IG5ReadableMap
import com.e1c.g5rt.xbsl.api.IBslProcess

interface IQueryMetaObject<Q, R, P> {
    fun create(text: String): Q

    fun getText(receiver: Q): String

    fun setText(receiver: Q, text: String)

    fun setProperty(receiver: Q, name: String, value: Any)

    fun setPropertySource(receiver: Q, name: String, source: Any)

    fun resolve(receiver: Q, process: IBslProcess): R

    fun getProperties(receiver: Q, process: IBslProcess): IG5ReadableMap<String, P>
}
