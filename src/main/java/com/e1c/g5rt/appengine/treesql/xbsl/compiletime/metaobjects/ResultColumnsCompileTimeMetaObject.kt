/*
 * Hands the result-columns meta object to compile time as its runtime object.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects

import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject

class ResultColumnsCompileTimeMetaObject(override val runtimeObject: MetaObjectColumns<*, *>) : ICompileTimeMetaObject
