// Stand-in for the platform's IValueBasedSourceDescriptionGenerator: derives fields from a source's elements.
package com.e1c.g5.treesql.customsource

interface IValueBasedSourceDescriptionGenerator {
    fun generate(collection: Collection<Any>): ValueBasedSourceDescription
}
