// Stand-in for the platform's G5ReadableSet: a read-only set over a Kotlin set.
package com.e1c.g5rt.types.collections.impl

import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.IG5TypeSetSource
import com.e1c.g5rt.types.collections.ReadableSetG5Type
import com.e1c.g5rt.types.collections.iface.IG5ReadableSet

class G5ReadableSet<T>(val type: IG5Type, private val items: Set<T>) : IG5ReadableSet<T> {
    override fun asCollection(): Collection<T> = items

    companion object {
        fun <T> wrap(type: IG5Type, items: Set<T>?) = items?.let { G5ReadableSet(type, it) }

        fun <T> wrapItems(elementTypes: IG5TypeSetSource, items: Collection<T>) =
            G5ReadableSet(ReadableSetG5Type.of(elementTypes), items.toSet())
    }
}
