// Stand-in for the platform's HostParameterContainer: a query's parameter values by name.
package com.e1c.g5.treesql.dsl

import com.e1c.g5.datalayer.misc.ShortName

class HostParameterContainer(val values: Map<String, Any?>) {
    companion object {
        fun from(values: Map<ShortName, Any?>) = HostParameterContainer(values.mapKeys { it.key.namePlain })
    }
}
