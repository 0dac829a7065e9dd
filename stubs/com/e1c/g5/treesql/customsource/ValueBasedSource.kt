// Stand-in for the platform's ValueBasedSource: a collection with declared fields.
package com.e1c.g5.treesql.customsource

class ValueBasedSource(override val data: Collection<Any>, override val description: ValueBasedSourceDescription) :
    IValueBasedSource {
    companion object {
        fun createNotNullable(data: Collection<Any>, description: ValueBasedSourceDescription) =
            ValueBasedSource(data, description)
    }
}
