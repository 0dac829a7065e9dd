// Stand-in for the platform's FakeMutableIterator: a read-only iterator seen as a mutable one.
package com.e1c.g5.datalayer.misc

class FakeMutableIterator<T>(private val iterator: Iterator<T>) : MutableIterator<T>, Iterator<T> by iterator {
    override fun remove() = throw UnsupportedOperationException()
}
