// Stand-in for the platform's RuntimeMetaObject: a meta object written for the run time.
package com.e1c.g5rt.xbsl.utils.runtime

import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.xbsl.api.IBslProcess
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject
import com.e1c.g5rt.xbsl.api.IMetaProperty
import com.e1c.g5rt.xbsl.api.IndexOperatorInfo

abstract class RuntimeMetaObject<T>(val type: IG5Type) : ICompileTimeMetaObject {
    open fun hasDynamicMethods() = false

    open fun hasDynamicProperties() = false

    open fun cacheDynamics() = true

    open fun getIndexOperatorInfo(): IndexOperatorInfo? = null

    open fun doGetDynamicProperties(receiver: T): List<IMetaProperty<*>> = emptyList()

    @Suppress("UNCHECKED_CAST")
    override fun getMetaProperties(value: Any): List<IMetaProperty<*>> =
        if (hasDynamicProperties()) doGetDynamicProperties(value as T) else emptyList()

    open fun indexGet(receiver: Any, index: Any, bslProcess: IBslProcess): Any? =
        throw UnsupportedOperationException("$type has no index operator")
}
