// Stand-in for the platform's TypeQualifier: the lengths of one kind of type.
package com.e1c.g5.datalayer.types

interface TypeQualifier {
    val qualifiedType: QualifiedType
}
