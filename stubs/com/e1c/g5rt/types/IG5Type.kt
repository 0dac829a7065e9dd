// Stand-in for the platform's IG5Type: a script-visible type.
package com.e1c.g5rt.types

interface IG5Type {
    /** The type's spec: the key under which meta-object providers answer for it. */
    val spec: G5TypeSpec

    fun typeSet(): G5TypeSet = G5TypeSet(setOf(this))
}
