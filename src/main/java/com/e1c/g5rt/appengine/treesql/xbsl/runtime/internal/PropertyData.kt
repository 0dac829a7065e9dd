/*
 * Collects the types and the widest string, bytes and number lengths seen for one column, then
 * turns them into a TypeDomain. The raise methods only widen a length: a null length takes the
 * first value given, and later calls keep the maximum. toTypeDomain adds one qualifier for each
 * length that has been set, alongside the collected types.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal

import com.e1c.g5.datalayer.types.BytesTypeQualifier
import com.e1c.g5.datalayer.types.NumberTypeQualifier
import com.e1c.g5.datalayer.types.StringTypeQualifier
import com.e1c.g5.datalayer.types.TypeDomain
import com.e1c.g5.datalayer.types.TypeQualifier
import com.e1c.g5rt.types.IG5Type

/**
 * Статические данные о колонке
 */
internal data class PropertyData(
    val name: PropertyName,
    val types: MutableSet<IG5Type> = linkedSetOf(),
    var stringLength: Int? = null,
    var bytesLength: Int? = null,
    var integerPartLength: Int? = null,
    var fractionalPartLength: Int? = null,
    var isSkip: Boolean = false,
    /**
     * True если тип был скопирован из другого источника со своими квалификаторами.
     */
    var isQualifiedCopy: Boolean = false,
) {

    /**
     * For example, calls with 10, then 25, then 5 leave stringLength at 25; the first call sets
     * the length even if it is small.
     */
    fun raiseStringLength(newLength: Int) {
        stringLength = maxOf(stringLength ?: newLength, newLength)
    }

    fun raiseBytesLength(newLength: Int) {
        bytesLength = maxOf(bytesLength ?: newLength, newLength)
    }

    /**
     * Each part is raised on its own, so after (5, 4) then (8, 2) the result is 8 and 4, a pair
     * that no single call supplied.
     */
    fun raiseNumberLengths(newIntegerPartLength: Int, newFractionalPartLength: Int) {
        integerPartLength = maxOf(integerPartLength ?: newIntegerPartLength, newIntegerPartLength)
        fractionalPartLength = maxOf(fractionalPartLength ?: newFractionalPartLength, newFractionalPartLength)
    }

    fun toTypeDomain(): TypeDomain {
        val typeQualifiers = mutableListOf<TypeQualifier>()
        stringLength?.let { typeQualifiers.add(StringTypeQualifier.create(it)) }
        bytesLength?.let { typeQualifiers.add(BytesTypeQualifier(it, false)) }
        // The !! relies on the fractional length being set whenever the integer length is;
        // raiseNumberLengths keeps that by always setting both together.
        integerPartLength?.let { typeQualifiers.add(NumberTypeQualifier(it, fractionalPartLength!!)) }
        return TypeDomain(types, typeQualifiers)
    }
}
