/*
 * Gives each value-based source description its own data getter, all bound to the process this
 * factory was built with.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal

import com.e1c.g5.treesql.customsource.IValueBasedSourceDataGetter
import com.e1c.g5.treesql.customsource.IValueBasedSourceDataGetterFactory
import com.e1c.g5.treesql.customsource.ValueBasedSourceDescription
import com.e1c.g5rt.xbsl.api.IBslProcess

internal class ValueSourceDataGetterFactory(private val bslProcess: IBslProcess) : IValueBasedSourceDataGetterFactory {

  override fun create(
    description: ValueBasedSourceDescription,
    presentation: String
  ): IValueBasedSourceDataGetter = ValueSourceDataGetter(bslProcess, description, presentation)

}
