// Stand-in for the platform's SingleValueParameterType: a parameter that takes one value.
package com.e1c.g5.treesql

import com.e1c.g5rt.types.IG5Type

class SingleValueParameterType(types: Set<IG5Type>) : ParameterType(types)
