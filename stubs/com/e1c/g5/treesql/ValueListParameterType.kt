// Stand-in for the platform's ValueListParameterType: a parameter that takes a list of values.
package com.e1c.g5.treesql

import com.e1c.g5rt.types.IG5Type

class ValueListParameterType(types: Set<IG5Type>) : ParameterType(types)
