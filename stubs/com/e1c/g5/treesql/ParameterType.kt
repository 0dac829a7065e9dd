// Stand-in for the platform's ParameterType: the types a query parameter takes.
package com.e1c.g5.treesql

import com.e1c.g5rt.types.IG5Type

sealed class ParameterType(val types: Set<IG5Type>)
