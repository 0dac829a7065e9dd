/*
 * Builds column type descriptions and reads each part back. A description can be a number with
 * integer and fraction digit counts, a string or byte value of a given length, or a domain of
 * several types with optional bounds.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects

import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.collections.iface.IG5ReadableSet

interface ITypeDomainMetaObject<T> {
    fun createNumber(integerPartLength: Int, fractionalPartLength: Int): T

    fun createString(length: Int): T

    fun createBytes(length: Int): T

    /**
     * Each bound here is nullable, so a domain may leave any of them unset.
     */
    fun createDomain(
        types: IG5ReadableSet<IG5Type>,
        integerPartLength: Int?,
        fractionalPartLength: Int?,
        stringLength: Int?,
        bytesLength: Int?
    ): T

    fun getTypes(receiver: T): IG5ReadableSet<IG5Type>

    fun getIntegerPartLength(receiver: T): Int?

    fun getFractionalPartLength(receiver: T): Int?

    fun getStringLength(receiver: T): Int?

    fun getBytesLength(receiver: T): Int?
}
