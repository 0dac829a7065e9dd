/*
 * Wraps either a QNames or a plain String behind one type, so both kinds of name can serve as one
 * property key. Equality, hashing and toString all delegate to the wrapped value. A QNames yields
 * a namespace-qualified short name in English or Russian, while a String yields the same
 * unqualified name for both languages.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal

import com.e1c.g5.datalayer.misc.ShortName
import com.e1c.g5rt.types.utils.QNames

/**
 * Holds either qualified names or a plain string name.
 */
internal class PropertyName private constructor(private val value: Any) {

    constructor(value: QNames) : this(value as Any)

    constructor(value: String) : this(value as Any)

    /**
     * The else branch is unreachable through the public constructors, which accept only QNames or
     * String.
     */
    val enShortName: ShortName get() {
        return when (value) {
            is QNames -> ShortName.fromParts(
                value.enNamespace().asString(),
                value.enName()
            )

            is String -> ShortName.unqualified(value)
            else -> throw IllegalStateException()
        }
    }

    val ruShortName: ShortName get() {
        return when (value) {
            is QNames -> ShortName.fromParts(
                value.ruNamespace().asString(),
                value.ruName()
            )

            is String -> ShortName.unqualified(value)
            else -> throw IllegalStateException()
        }
    }

    /**
     * Two names are equal only when their wrapped values are equal, so a String name never equals
     * a QNames name.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PropertyName

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value.toString()
    }
}
