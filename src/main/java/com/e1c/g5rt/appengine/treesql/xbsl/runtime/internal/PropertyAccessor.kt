/*
 * Reads field values from runtime values by field position, first as map keys and then through
 * meta properties. Names with a namespace become qualified names, and qualified names are never
 * looked up in maps. The last value's meta object is reused while the same instance is passed
 * again.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal

import com.e1c.g5.datalayer.misc.ShortName
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap
import com.e1c.g5rt.types.utils.Name
import com.e1c.g5rt.types.utils.Namespace
import com.e1c.g5rt.types.utils.QName
import com.e1c.g5rt.xbsl.api.IBslProcess
import com.e1c.g5rt.xbsl.api.IMetaObject
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations

internal class PropertyAccessor(private val bslProcess: IBslProcess, propertyNames: List<ShortName>) {

  private val propertyNames = propertyNames.map {
    if (it.namespace.isEmpty()) Name(it.namePlain)
    else QName(Namespace.create(it.namespace), it.namePlain)
  }

  // Meta object of the last inspected value
  private var metaObjectCache: Pair<Any, IMetaObject>? = null

  fun getMapValue(value: Any, index: Int) =
    when (value) {
      is IG5ReadableMap<*, *> -> {
        // Map keys are plain strings, so a qualified name gives null here.
        when (val name = propertyNames[index]) {
          is QName -> null
          else -> value.get(name.name)
        }
      }

      else -> null
    }

  fun getMetaPropertyValue(value: Any, index: Int): Any? {
    val name = propertyNames[index]
    val metaObject = getMetaObjectCached(value)
    // A plain name can match several meta properties, and singleOrNull treats that the same as no
    // match, returning null.
    val metaProperty = when (name) {
      is QName ->
        metaObject.findMetaProperty(value, name)
      else ->
        metaObject.findMetaProperty(value, name).singleOrNull()
    } ?: return null
    return metaProperty.get(value, bslProcess)
  }

  private fun getMetaObjectCached(value: Any): IMetaObject {
    // The cache compares by identity, not equality, so an equal but distinct value is resolved
    // again.
    metaObjectCache
      ?.takeIf { it.first === value }
      ?.let { cache -> return cache.second }
    return BslOperations.getMetaObject(bslProcess, value).also { result ->
      metaObjectCache = value to result
    }
  }

}
