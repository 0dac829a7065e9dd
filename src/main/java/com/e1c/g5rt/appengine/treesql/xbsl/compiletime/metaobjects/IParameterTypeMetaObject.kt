/*
 * Reads a query parameter's description: its set of allowed types, and whether it takes a list of
 * values.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects

import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.collections.iface.IG5ReadableSet

interface IParameterTypeMetaObject<P> {
    fun getTypes(receiver: P): IG5ReadableSet<IG5Type>

    fun isValueList(receiver: P): Boolean
}
