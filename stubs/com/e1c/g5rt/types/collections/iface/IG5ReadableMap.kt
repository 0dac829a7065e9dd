// Stand-in for the platform's IG5ReadableMap: a read-only map of script values.
package com.e1c.g5rt.types.collections.iface

interface IG5ReadableMap<K, V> {
    fun asMap(): Map<K, V>

    fun get(key: Any?): V? = asMap()[key]

    fun keys(): Collection<K> = asMap().keys

    fun isEmpty() = asMap().isEmpty()
}
