// Stand-in for the platform's G5GenType: a generic type, its spec applied to type arguments.
package com.e1c.g5rt.types

data class G5GenType(override val spec: G5TypeSpec, val arguments: List<IG5Type>) : IG5Type
