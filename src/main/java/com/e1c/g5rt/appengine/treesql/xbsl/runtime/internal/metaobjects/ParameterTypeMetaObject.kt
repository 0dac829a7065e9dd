/*
 * Reads a query parameter's type description: the set of allowed types, wrapped as a readable set
 * of type values, and whether the parameter takes a value list or a single value.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects

import com.e1c.g5.treesql.ParameterType
import com.e1c.g5.treesql.SingleValueParameterType
import com.e1c.g5.treesql.ValueListParameterType
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.IParameterTypeMetaObject
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.base.TypeG5Type
import com.e1c.g5rt.types.collections.iface.IG5ReadableSet
import com.e1c.g5rt.types.collections.impl.G5ReadableSet

object ParameterTypeMetaObject : IParameterTypeMetaObject<ParameterType> {
    override fun getTypes(receiver: ParameterType): IG5ReadableSet<IG5Type> {
        return G5ReadableSet.wrapItems(TypeG5Type.typeSet(), receiver.types)
    }

    /**
     * The when has no else branch, so it must cover every subtype of ParameterType; a new subtype
     * will not compile here until it gets a branch.
     */
    override fun isValueList(receiver: ParameterType): Boolean =
        when (receiver) {
            is SingleValueParameterType -> false
            is ValueListParameterType -> true
        }
}
