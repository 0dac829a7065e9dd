// Stand-in for the platform's RawValueBasedSource: a collection whose fields are derived from its elements.
package com.e1c.g5.treesql.customsource

class RawValueBasedSource(override val data: Collection<Any>) : IValueBasedSource {
    override val description: ValueBasedSourceDescription? get() = null

    companion object {
        fun create(data: List<Any?>) = RawValueBasedSource(data.filterNotNull())
    }
}
