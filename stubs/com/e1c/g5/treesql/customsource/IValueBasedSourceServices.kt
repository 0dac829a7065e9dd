// Stand-in for the platform's IValueBasedSourceServices: what the engine needs to read value-based sources.
package com.e1c.g5.treesql.customsource

interface IValueBasedSourceServices {
    fun getDataGetterFactory(): IValueBasedSourceDataGetterFactory

    fun getDescriptionGenerator(): IValueBasedSourceDescriptionGenerator
}
