// Stand-in for the platform's IMetaProperty: a property of a type's values.
package com.e1c.g5rt.xbsl.api

import com.e1c.g5rt.types.utils.QNames

interface IMetaProperty<T> {
    val qNames: QNames

    fun get(value: Any, bslProcess: IBslProcess): Any?
}
