// Stand-in for the platform's ByteString: an immutable byte sequence.
package com.e1c.g5rt.bytes

class ByteString(bytes: ByteArray) {
    private val bytes = bytes.copyOf()

    fun size() = bytes.size

    fun toByteArray() = bytes.copyOf()

    override fun equals(other: Any?) = other is ByteString && bytes.contentEquals(other.bytes)

    override fun hashCode() = bytes.contentHashCode()
}
