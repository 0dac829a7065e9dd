// Stand-in for the platform's RuntimeReadonlyMetaProperty: a read-only property written for the run time.
package com.e1c.g5rt.xbsl.utils.runtime

import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.utils.QNames
import com.e1c.g5rt.xbsl.api.IBslProcess
import com.e1c.g5rt.xbsl.api.IMetaProperty

abstract class RuntimeReadonlyMetaProperty<T>(
    val ownerType: IG5Type,
    override val qNames: QNames,
    val types: List<IG5Type>,
) : IMetaProperty<T> {
    abstract fun getFrom(receiver: T, bslProcess: IBslProcess): Any?

    @Suppress("UNCHECKED_CAST")
    override fun get(value: Any, bslProcess: IBslProcess): Any? = getFrom(value as T, bslProcess)
}
