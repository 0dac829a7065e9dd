// Stand-in for the platform's QualifiedType: the kinds of type that take a qualifier.
package com.e1c.g5.datalayer.types

enum class QualifiedType { Number, String, Bytes }
