/*
 * Adapts ValueBasedSourceHolder to the data source meta-object contract. create packs a readable
 * collection of row values and a map from column name to TypeDomain into a holder. The two getters
 * hand those same parts back from the holder's data and columns.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.metaobjects

import com.e1c.g5.datalayer.types.TypeDomain
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.IDataSourceMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.ValueBasedSourceHolder
import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap

object DataSourceMetaObject :
    IDataSourceMetaObject<ValueBasedSourceHolder, IG5ReadableCollection<Any>, IG5ReadableMap<String, TypeDomain>> {
    override fun create(
        dataSource: IG5ReadableCollection<Any>,
        columns: IG5ReadableMap<String, TypeDomain>,
    ): ValueBasedSourceHolder =
        ValueBasedSourceHolder(dataSource, columns)

    override fun getDataSource(receiver: ValueBasedSourceHolder): IG5ReadableCollection<Any> =
        receiver.data

    override fun getColumns(receiver: ValueBasedSourceHolder): IG5ReadableMap<String, TypeDomain> =
        receiver.columns
}
