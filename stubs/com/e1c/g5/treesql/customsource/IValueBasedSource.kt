// Stand-in for the platform's IValueBasedSource: a collection of values that a query reads as a table.
package com.e1c.g5.treesql.customsource

interface IValueBasedSource {
    val data: Collection<Any>

    /** The declared fields, or null when they are to be derived from the data. */
    val description: ValueBasedSourceDescription?
}
