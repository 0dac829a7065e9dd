// Stand-in for the platform's IValueBasedSourceDataGetter: reads a field of a source's element.
package com.e1c.g5.treesql.customsource

interface IValueBasedSourceDataGetter {
    fun getValue(item: Any, fieldIndex: Int, itemIndex: Int): Any
}
