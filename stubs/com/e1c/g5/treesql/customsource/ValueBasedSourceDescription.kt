// Stand-in for the platform's ValueBasedSourceDescription: the fields of a value-based source.
package com.e1c.g5.treesql.customsource

data class ValueBasedSourceDescription(val fields: List<ValueBasedSourceField>)
