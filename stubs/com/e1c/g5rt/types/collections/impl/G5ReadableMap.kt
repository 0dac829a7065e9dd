// Stand-in for the platform's G5ReadableMap: a read-only map over a Kotlin map.
package com.e1c.g5rt.types.collections.impl

import com.e1c.g5rt.types.IG5TypeSetSource
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap

class G5ReadableMap<K, V>(
    val keyTypes: IG5TypeSetSource,
    val valueTypes: IG5TypeSetSource,
    private val items: Map<K, V>,
) : IG5ReadableMap<K, V> {
    override fun asMap() = items

    companion object {
        fun <K, V> wrapItems(keyTypes: IG5TypeSetSource, valueTypes: IG5TypeSetSource, items: Map<K, V>) =
            G5ReadableMap(keyTypes, valueTypes, items)
    }
}
