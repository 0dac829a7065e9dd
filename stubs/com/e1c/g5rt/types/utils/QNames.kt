// Stand-in for the platform's QNames: a name in a namespace, in English and Russian.
package com.e1c.g5rt.types.utils

data class QNames(val namespace: Namespace, val name: Local) {
    data class Local(val en: String, val ru: String) {
        fun en() = en
        fun ru() = ru
    }

    fun enNamespace() = namespace
    fun ruNamespace() = namespace
    fun enName() = name.en
    fun ruName() = name.ru
    fun en() = QName(namespace, name.en)

    companion object {
        fun create(namespace: Namespace, en: String, ru: String) = QNames(namespace, Local(en, ru))
    }
}
