// Stand-in for the platform's IMetaObject: what a script can do with the values of a type.
package com.e1c.g5rt.xbsl.api

import com.e1c.g5rt.types.utils.Name
import com.e1c.g5rt.types.utils.QName

interface IMetaObject {
    fun getMetaProperties(value: Any): List<IMetaProperty<*>> = emptyList()

    /** The properties whose English or Russian name is the given one, in any case. */
    fun findMetaProperty(value: Any, name: Name): List<IMetaProperty<*>> =
        getMetaProperties(value).filter { it.hasName(name.name) }

    fun findMetaProperty(value: Any, name: QName): IMetaProperty<*>? =
        getMetaProperties(value).singleOrNull { it.qNames.namespace == name.namespace && it.hasName(name.name) }

    private fun IMetaProperty<*>.hasName(name: String) =
        qNames.enName().equals(name, true) || qNames.ruName().equals(name, true)
}
