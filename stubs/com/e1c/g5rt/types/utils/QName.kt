// Stand-in for the platform's QName: a name in a namespace.
package com.e1c.g5rt.types.utils

class QName(val namespace: Namespace, name: String) : Name(name) {
    val fullName: String get() = if (namespace.isEmpty()) name else "${namespace.asString()}.$name"
}
