// Stand-in for the platform's StringTypeQualifier.
package com.e1c.g5.datalayer.types

data class StringTypeQualifier(val length: Int) : TypeQualifier {
    override val qualifiedType get() = QualifiedType.String

    companion object {
        fun create(length: Int) = StringTypeQualifier(length)
    }
}
