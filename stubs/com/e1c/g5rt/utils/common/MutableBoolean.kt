// Stand-in for the platform's MutableBoolean: a boolean that a callee may change.
package com.e1c.g5rt.utils.common

class MutableBoolean(var value: Boolean) {
    fun setFalse() {
        value = false
    }
}
