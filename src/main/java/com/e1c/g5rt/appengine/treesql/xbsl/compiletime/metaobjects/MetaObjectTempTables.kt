/*
 * Opens a temporary-tables scope in a process, nested or not, and later closes it.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects

import com.e1c.g5rt.xbsl.api.IBslProcess

interface MetaObjectTempTables<S> {
    fun createScope(nested: Boolean, process: IBslProcess): S

    fun closeScope(receiver: S, process: IBslProcess)
}
