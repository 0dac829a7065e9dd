// Stand-in for the platform's NumberTypeQualifier.
package com.e1c.g5.datalayer.types

data class NumberTypeQualifier(val integerPartLength: Int, val fractionalPartLength: Int) : TypeQualifier {
    override val qualifiedType get() = QualifiedType.Number
}
