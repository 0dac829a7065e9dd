// Stand-in for the platform's Name: a plain name.
package com.e1c.g5rt.types.utils

open class Name(val name: String) {
    override fun toString() = name
}
