// Stand-in for the platform's IValueBasedSourceDataGetterFactory.
package com.e1c.g5.treesql.customsource

interface IValueBasedSourceDataGetterFactory {
    fun create(description: ValueBasedSourceDescription, presentation: String): IValueBasedSourceDataGetter
}
