// Stand-in for the platform's TypeDomain: the types a value may have, with their qualifiers.
package com.e1c.g5.datalayer.types

import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.base.BytesG5Type
import com.e1c.g5rt.types.base.NumberG5Type
import com.e1c.g5rt.types.base.StringG5Type

data class TypeDomain(val typesSet: Set<IG5Type>, val qualifiers: Map<QualifiedType, TypeQualifier>) {
    constructor(types: Collection<IG5Type>, qualifiers: Collection<TypeQualifier>) :
        this(types.toSet(), qualifiers.associateBy { it.qualifiedType })

    val typesProbablyNull: Set<IG5Type> get() = typesSet

    companion object {
        val UNKNOWN = TypeDomain(emptySet(), emptyMap())

        fun number(integerPartLength: Int, fractionalPartLength: Int) =
            TypeDomain(listOf(NumberG5Type), listOf(NumberTypeQualifier(integerPartLength, fractionalPartLength)))

        fun string(length: Int) = TypeDomain(listOf(StringG5Type), listOf(StringTypeQualifier(length)))

        fun bytes(length: Int, fixed: Boolean) = TypeDomain(listOf(BytesG5Type), listOf(BytesTypeQualifier(length, fixed)))
    }
}
