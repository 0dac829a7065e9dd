/*
 * Holds a collection of values and a map from column names to types, both supplied from script,
 * and turns them into a ValueBasedSource for TreeSql. The constructor rejects an empty column map
 * with a script-level argument error. Each map entry becomes a field whose two names are both the
 * unqualified key, typed by that entry's TypeDomain.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal

import com.e1c.g5.datalayer.misc.ShortName
import com.e1c.g5.datalayer.types.TypeDomain
import com.e1c.g5.treesql.customsource.ValueBasedSource
import com.e1c.g5.treesql.customsource.ValueBasedSourceDescription
import com.e1c.g5.treesql.customsource.ValueBasedSourceField
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.DataSourceType
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.IMessageList
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap
import com.e1c.g5rt.types.vals.IG5TypeHolder
import com.e1c.g5rt.xbsl.api.exceptions.IllegalArgumentBslException

class ValueBasedSourceHolder(
    val data: IG5ReadableCollection<Any>,
    val columns: IG5ReadableMap<String, TypeDomain>,
) : IG5TypeHolder {

    /**
     * An empty column map fails when the holder is created, before any conversion is attempted.
     */
    init {
        if (columns.isEmpty()) {
            throw IllegalArgumentBslException(IMessageList.messages.column_list_should_be_filled())
        }
    }

    override fun getG5Type(): IG5Type {
        return DataSourceType
    }

    /**
     * A new source and description are built on each call, from the current contents of the data
     * and columns.
     */
    fun toValueBasedSource(): ValueBasedSource {
        return ValueBasedSource.createNotNullable(
            data.asCollection(),
            buildDescription()
        )
    }

    /**
     * Field order follows the iteration order of the column map.
     */
    private fun buildDescription() = ValueBasedSourceDescription(
        columns.asMap().map { (name, type) ->
            ValueBasedSourceField(
                ShortName.unqualified(name),
                ShortName.unqualified(name),
                type
            )
        }
    )

}
