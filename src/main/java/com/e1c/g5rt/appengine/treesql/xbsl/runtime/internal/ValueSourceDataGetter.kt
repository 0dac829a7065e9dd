/*
 * Supplies one field of one collection item to a custom value source. It tries a map key first,
 * then a meta property, and fails the query if neither gives a value.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal

import com.e1c.g5.datalayer.misc.TreeSqlExecutionException
import com.e1c.g5.treesql.customsource.IValueBasedSourceDataGetter
import com.e1c.g5.treesql.customsource.ValueBasedSourceDescription
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.IMessageList
import com.e1c.g5rt.xbsl.api.IBslProcess

internal class ValueSourceDataGetter(
  private val bslProcess: IBslProcess,
  private val description: ValueBasedSourceDescription,
  private val sourcePresentation: String
) : IValueBasedSourceDataGetter {

  private val propertyAccessor = PropertyAccessor(bslProcess, description.fields.map { it.name })

  override fun getValue(item: Any, fieldIndex: Int, itemIndex: Int): Any {
    // fieldIndex must be a valid position in the description's fields; otherwise this throws
    // IllegalArgumentException.
    require(fieldIndex in description.fields.indices)

    propertyAccessor.getMapValue(item, fieldIndex)?.let { return it }

    propertyAccessor.getMetaPropertyValue(item, fieldIndex)?.let { return it }

    // A null from both lookups, including a meta property whose value is null, stops the query.
    // The message names the field, the item index and the source presentation.
    throw TreeSqlExecutionException(
      breakQuery = true,
      message = IMessageList.messages.property_not_found_in_custom_data_source(
        description.fields[fieldIndex].getName(bslProcess.environment.defaultAlias),
        itemIndex,
        sourcePresentation
      )
    )
  }

}
