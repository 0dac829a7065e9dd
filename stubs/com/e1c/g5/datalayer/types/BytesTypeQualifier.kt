// Stand-in for the platform's BytesTypeQualifier.
package com.e1c.g5.datalayer.types

data class BytesTypeQualifier(val length: Int, val fixed: Boolean) : TypeQualifier {
    override val qualifiedType get() = QualifiedType.Bytes
}
