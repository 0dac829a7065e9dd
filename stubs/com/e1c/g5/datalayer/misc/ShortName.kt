// Stand-in for the platform's ShortName: a name, with an optional namespace.
package com.e1c.g5.datalayer.misc

data class ShortName(val namespace: String, val namePlain: String) : Comparable<ShortName> {
    /** Whether the name can stand as an identifier. */
    val isNameValidId: Boolean
        get() = namePlain.isNotEmpty() && (namePlain[0].isLetter() || namePlain[0] == '_') &&
            namePlain.all { it.isLetterOrDigit() || it == '_' }

    override fun compareTo(other: ShortName) = compareValuesBy(this, other, { it.namespace }, { it.namePlain })

    override fun toString() = if (namespace.isEmpty()) namePlain else "$namespace.$namePlain"

    companion object {
        fun fromParts(namespace: String, name: String) = ShortName(namespace, name)

        fun unqualified(name: String) = ShortName("", name)
    }
}
