// Stand-in for the platform's ColumnInfo: a result column's name, type domain, precision and scale.
package com.e1c.g5.treesql.execution

import com.e1c.g5.datalayer.misc.ShortName
import com.e1c.g5.datalayer.types.TypeDomain

data class ColumnInfo(val name: ShortName, val typeDomain: TypeDomain, val precision: Int, val scale: Int)
