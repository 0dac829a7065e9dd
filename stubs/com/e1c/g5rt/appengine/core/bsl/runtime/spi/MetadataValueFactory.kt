// Stand-in for the platform's MetadataValueFactory: builds values from the metadata of a class.
package com.e1c.g5rt.appengine.core.bsl.runtime.spi

import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProvider
import com.e1c.g5rt.utils.common.MutableBoolean

interface MetadataValueFactory<T> : IRuntimeSpi<T> {
    fun getMetadataClass(): Class<T>

    /** Clears isDeeplyImmutable when the value can't be made a constant. */
    fun createValue(mdProvider: IRtMetadataProvider, value: T, isDeeplyImmutable: MutableBoolean, vararg params: Any): Any?
}
