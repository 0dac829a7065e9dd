// Stand-in for the platform's G5ReadableArray: a read-only array over a Kotlin list.
package com.e1c.g5rt.types.collections.impl

import com.e1c.g5rt.types.IG5TypeSetSource
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray

class G5ReadableArray<T>(val elementTypes: IG5TypeSetSource, private val items: List<T>) : IG5ReadableArray<T> {
    override fun asCollection(): Collection<T> = items

    companion object {
        fun <T> wrapItems(elementTypes: IG5TypeSetSource, items: Collection<T>) =
            G5ReadableArray(elementTypes, items.toList())
    }
}
