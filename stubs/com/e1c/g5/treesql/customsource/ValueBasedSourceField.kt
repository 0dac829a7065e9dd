// Stand-in for the platform's ValueBasedSourceField: a field of a value-based source, in English and Russian.
package com.e1c.g5.treesql.customsource

import com.e1c.g5.datalayer.misc.ShortName
import com.e1c.g5.datalayer.types.TypeDomain

data class ValueBasedSourceField(val name: ShortName, val ruName: ShortName, val typeDomain: TypeDomain) {
    /** The name in the language of the alias: "ru" gives the Russian one. */
    fun getName(alias: String): ShortName = if (alias == "ru") ruName else name
}
