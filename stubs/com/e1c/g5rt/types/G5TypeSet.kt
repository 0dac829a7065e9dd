// Stand-in for the platform's G5TypeSet: a set of types.
package com.e1c.g5rt.types

data class G5TypeSet(override val types: Set<IG5Type>) : IG5TypeSetSource
