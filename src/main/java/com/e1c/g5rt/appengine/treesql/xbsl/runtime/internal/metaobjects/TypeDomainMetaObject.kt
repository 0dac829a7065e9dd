/*
 * Builds and takes apart TypeDomain values for scripts. The create methods make single-type
 * domains. createDomain checks that each length argument is given exactly when its type is in the
 * set, then turns the lengths into qualifiers. The getters look up a qualifier by its
 * QualifiedType and read its length, returning null when that qualifier is absent.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects

import com.e1c.g5.datalayer.types.BytesTypeQualifier
import com.e1c.g5.datalayer.types.NumberTypeQualifier
import com.e1c.g5.datalayer.types.QualifiedType
import com.e1c.g5.datalayer.types.StringTypeQualifier
import com.e1c.g5.datalayer.types.TypeDomain
import com.e1c.g5.datalayer.types.TypeQualifier
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.ITypeDomainMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.IMessageList
import com.e1c.g5rt.types.G5GenType
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.base.BytesG5Type
import com.e1c.g5rt.types.base.NumberG5Type
import com.e1c.g5rt.types.base.StringG5Type
import com.e1c.g5rt.types.base.TypeG5Type
import com.e1c.g5rt.types.collections.ReadableSetG5Type
import com.e1c.g5rt.types.collections.iface.IG5ReadableSet
import com.e1c.g5rt.types.collections.impl.G5ReadableSet
import com.e1c.g5rt.xbsl.api.exceptions.IllegalArgumentBslException

object TypeDomainMetaObject : ITypeDomainMetaObject<TypeDomain> {
    override fun createNumber(integerPartLength: Int, fractionalPartLength: Int): TypeDomain {
        return TypeDomain.number(
            integerPartLength,
            fractionalPartLength,
        )
    }

    override fun createString(length: Int): TypeDomain {
        return TypeDomain.string(length)
    }

    override fun createBytes(length: Int): TypeDomain {
        return TypeDomain.bytes(length, false)
    }

    /**
     * Checks run in order: number, then string, then bytes, so the first broken rule decides the
     * message. For types {Number} with 10 and 2 and the other lengths null, the result holds
     * NumberTypeQualifier(10, 2). The same set with stringLength 5 fails with
     * string_length_should_not_be_filled.
     */
    override fun createDomain(
        types: IG5ReadableSet<IG5Type>,
        integerPartLength: Int?,
        fractionalPartLength: Int?,
        stringLength: Int?,
        bytesLength: Int?
    ): TypeDomain {
        // Заполнены должны быть только длины, относящиеся к переданным типам
        if (types.contains(NumberG5Type.INSTANCE)) {
            // A null length and a negative length are treated the same, as not filled.
            if (integerPartLength == null || integerPartLength < 0) {
                throw IllegalArgumentBslException(IMessageList.messages.integer_part_length_should_be_filled())
            }
            if (fractionalPartLength == null || fractionalPartLength < 0) {
                throw IllegalArgumentBslException(IMessageList.messages.fractional_part_length_should_be_filled())
            }
            // One of the two parts may be zero, as in 0 and 3, but not both.
            if (integerPartLength == 0 && fractionalPartLength == 0) {
                throw IllegalArgumentBslException(IMessageList.messages.integer_or_fractional_part_length_should_be_non_zero())
            }
        } else if (integerPartLength != null || fractionalPartLength != null) {
            // Either number length alone is enough to fail when Number is absent from the set.
            throw IllegalArgumentBslException(IMessageList.messages.integer_and_fractional_part_lengths_should_not_be_filled())
        }

        if (types.contains(StringG5Type.INSTANCE)) {
            if (stringLength == null || stringLength < 0) {
                throw IllegalArgumentBslException(IMessageList.messages.string_length_should_be_filled())
            }
        } else if (stringLength != null) {
            throw IllegalArgumentBslException(IMessageList.messages.string_length_should_not_be_filled())
        }

        if (types.contains(BytesG5Type.INSTANCE)) {
            if (bytesLength == null || bytesLength < 0) {
                throw IllegalArgumentBslException(IMessageList.messages.bytes_length_should_be_filled())
            }
        } else if (bytesLength != null) {
            throw IllegalArgumentBslException(IMessageList.messages.bytes_length_should_not_be_filled())
        }
        // This is reached only after all length checks. An empty set therefore returns UNKNOWN
        // only when every length is null; an empty set with any length has already thrown.
        if (types.isEmpty()) {
            return TypeDomain.UNKNOWN
        }

        // Insertion order puts the string qualifier first, then number, then bytes.
        val qualifiers: MutableSet<TypeQualifier> = LinkedHashSet()

        if (stringLength != null) {
            qualifiers.add(StringTypeQualifier.create(stringLength))
        }
        // integerPartLength can be non-null here only when Number is in the set. In that case
        // fractionalPartLength was already checked, so checkNotNull does not fail.
        if (integerPartLength != null) {
            qualifiers.add(
                NumberTypeQualifier(
                    integerPartLength,
                    checkNotNull(fractionalPartLength),
                ),
            )
        }
        if (bytesLength != null) {
            qualifiers.add(BytesTypeQualifier(bytesLength, false))
        }

        return TypeDomain(types.asCollection(), qualifiers)
    }

    /**
     * Wraps the domain's typesSet as a readable set whose element type is a type value, using
     * typeSetType.
     */
    override fun getTypes(receiver: TypeDomain): G5ReadableSet<IG5Type> =
        G5ReadableSet.wrap(typeSetType, receiver.typesSet)!!

    /**
     * The safe cast gives null both when no Number qualifier is stored and when the stored one is
     * of another class; the same holds for the three getters below.
     */
    override fun getIntegerPartLength(receiver: TypeDomain): Int? =
        (receiver.qualifiers.get(QualifiedType.Number) as? NumberTypeQualifier)?.integerPartLength

    override fun getFractionalPartLength(receiver: TypeDomain): Int? =
        (receiver.qualifiers.get(QualifiedType.Number) as? NumberTypeQualifier)?.fractionalPartLength

    override fun getStringLength(receiver: TypeDomain): Int? =
        (receiver.qualifiers.get(QualifiedType.String) as? StringTypeQualifier)?.length

    override fun getBytesLength(receiver: TypeDomain): Int? =
        (receiver.qualifiers.get(QualifiedType.Bytes) as? BytesTypeQualifier)?.length

    /**
     * Built once when the object is initialised, before any method here can run.
     */
    private val typeSetType: G5GenType = ReadableSetG5Type.of(
        TypeG5Type.typeSet()
    )
}
