/*
 * Infers field names and type domains for a value source from a non-empty collection. Candidate
 * fields come from the first element: its string map keys, each meta property under its qualified
 * name and, marked as copies, its plain English and Russian names. Every element is then read
 * field by field, and any null drops that field. A map hit clears the copy mark. Surviving fields
 * are sorted by name and typed from the statistics gathered over all values read.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal

import com.e1c.g5.datalayer.misc.TreeSqlValidationException
import com.e1c.g5.treesql.customsource.IValueBasedSourceDescriptionGenerator
import com.e1c.g5.treesql.customsource.ValueBasedSourceDescription
import com.e1c.g5.treesql.customsource.ValueBasedSourceField
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.IMessageList
import com.e1c.g5rt.bytes.ByteString
import com.e1c.g5rt.types.base.BytesG5Type
import com.e1c.g5rt.types.base.NumberG5Type
import com.e1c.g5rt.types.base.StringG5Type
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap
import com.e1c.g5rt.utils.common.BigDecimalUtil
import com.e1c.g5rt.xbsl.api.IBslProcess
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations
import java.math.BigDecimal

internal class ValueSourceDescriptionGenerator(private val bslProcess: IBslProcess) :
  IValueBasedSourceDescriptionGenerator {

  override fun generate(collection: Collection<Any>): ValueBasedSourceDescription {
    // With no element there is nothing to take field names from.
    if (collection.isEmpty()) {
      throw TreeSqlValidationException(
        pathElement = null,
        message = IMessageList.messages.selection_from_empty_collections_without_explicit_description_not_supported()
      )
    }
    val fields = getFieldDataSet(collection)
    val propertyAccessor = PropertyAccessor(bslProcess, fields.map { it.name.enShortName })
    for (element in collection) {
      for ((index, field) in fields.withIndex()) {
        if (field.isSkip) continue
        // The Elvis operator tries meta lookup only when the map gives null. A map hit shows the
        // plain name is a real key, so the field is kept even if it was marked as a copy.
        val value = propertyAccessor.getMapValue(element, index)?.let { old -> field.isQualifiedCopy = false; old }
          ?: propertyAccessor.getMetaPropertyValue(element, index)
        // A field must be present and non-null in every element. One miss marks it skipped, and
        // later elements no longer read it.
        if (value == null) {
          field.isSkip = true
          continue
        }
        value.updateStatisticsWith(field)
      }
    }
    // Skipped fields and unconfirmed plain-name copies are left out. The remaining fields are
    // sorted so the order does not depend on property order.
    return ValueBasedSourceDescription(fields.asSequence()
      .filterNot { it.isSkip || it.isQualifiedCopy }
      .map { ValueBasedSourceField(it.name.enShortName, it.name.ruShortName, it.toTypeDomain()) }
      .sortedBy { it.name }
      .toList())
  }

  private fun getFieldDataSet(collection: Collection<*>): List<PropertyData> =
    checkNotNull(collection.first())
      .let { element ->
        mutableMapOf<PropertyName, PropertyData>()
          .apply {
            // Map keys are inserted before meta properties, so the containsKey checks below keep a
            // real key entry instead of replacing it with a copy.
            if (element is IG5ReadableMap<*, *>) {
              element.keys()
                .asSequence()
                .filterIsInstance<String>()
                .forEach { propName ->
                  put(PropertyName(propName), PropertyData(PropertyName(propName)))
                }
            }
            BslOperations.getMetaObject(bslProcess, element)
              .getMetaProperties(element)
              .forEach { prop ->
                val qNames = prop.qNames
                // A qualified name never equals a plain one, so this put does not collide with map
                // keys.
                put(PropertyName(qNames), PropertyData(PropertyName(qNames)))
                // Plain en/ru names duplicate the qualified property and are dropped unless found as map keys
                val qNameEn = prop.qNames.enName()
                PropertyName(qNameEn).let { translatedName ->
                  if (containsKey(translatedName).not()) {
                    put(translatedName, PropertyData(translatedName, isQualifiedCopy = true))
                  }
                }
                val qNameRu = prop.qNames.ruName()
                PropertyName(qNameRu).let { translatedName ->
                  if (containsKey(translatedName).not()) {
                    put(translatedName, PropertyData(translatedName, isQualifiedCopy = true))
                  }
                }
              }
          }
          .values.toList()
      }

  private fun Any.updateStatisticsWith(field: PropertyData) {
    val objectType = BslOperations.getObjectType(bslProcess.environment, this)
    field.types.add(objectType)
    // Only strings, bytes and numbers add length statistics; for other types, only the type is
    // recorded.
    when (objectType) {
      StringG5Type -> {
        // This throws IllegalStateException if the reported type and the actual class disagree.
        check(this is String)
        field.raiseStringLength(this.length)
      }

      BytesG5Type -> {
        check(this is ByteString)
        field.raiseBytesLength(this.size())
      }

      NumberG5Type -> {
        check(this is BigDecimal)
        val norm = BigDecimalUtil.normalize(this)
        // For example, 123.45 has precision 5 and scale 2, giving 3 integer digits and 2 fraction
        // digits. A normalized value such as 0.05 has precision 1 and scale 2, so the negative
        // integer count is clamped to 0.
        field.raiseNumberLengths(
          (norm.precision() - norm.scale()).let { entire ->
            if (entire > 0) entire
            else 0
          },
          norm.scale()
        )
      }

      else -> {}
    }
  }

}
