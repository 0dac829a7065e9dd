// Stand-in for the platform's IG5ReadableCollection: a read-only collection of script values.
package com.e1c.g5rt.types.collections.iface

interface IG5ReadableCollection<T> : Iterable<T> {
    fun asCollection(): Collection<T>

    fun isEmpty() = asCollection().isEmpty()

    fun contains(element: T) = asCollection().contains(element)

    override fun iterator() = asCollection().iterator()
}
