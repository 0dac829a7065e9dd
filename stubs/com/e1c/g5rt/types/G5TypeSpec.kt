// Stand-in for the platform's G5TypeSpec: a named type; its supertypes lead to further meta objects.
package com.e1c.g5rt.types

open class G5TypeSpec(val name: String, vararg supertypes: G5TypeSpec) : IG5Type {
    val supertypes: List<G5TypeSpec> = supertypes.toList()

    override val spec: G5TypeSpec get() = this

    override fun toString() = name
}
