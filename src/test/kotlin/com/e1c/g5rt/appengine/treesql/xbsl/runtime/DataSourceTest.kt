/*
 * Checks how collections are read as query tables. It covers a holder with declared columns, a raw
 * collection whose columns are inferred from its elements, and the lookup of one value in one
 * item. Each query binds its collection under the name Src with setPropertySource, which matches
 * &Src in the text, and then resolves the query in the shared test process. Rows are read by
 * column name through the base class's property helper.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime

import com.e1c.g5.datalayer.misc.ShortName
import com.e1c.g5.datalayer.types.TypeDomain
import com.e1c.g5.treesql.customsource.ValueBasedSourceDescription
import com.e1c.g5.treesql.customsource.ValueBasedSourceField
import com.e1c.g5.treesql.ParameterType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.DataSourceType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.QueryRowType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.TextType
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.IDataSourceMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.IQueryMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.QueryRowSet
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.TextQuery
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.ValueBasedSourceHolder
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.ValueSourceDataGetter
import com.e1c.g5rt.types.base.NumberG5Type
import com.e1c.g5rt.types.base.StringG5Type
import com.e1c.g5rt.types.base.TypeG5Type
import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap
import com.e1c.g5rt.types.collections.impl.G5ReadableArray
import com.e1c.g5rt.types.collections.impl.G5ReadableMap
import com.e1c.g5rt.types.struct.G5Structure
import com.e1c.g5rt.xbsl.api.exceptions.IllegalArgumentBslException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.math.BigDecimal

class DataSourceTest : TreeSqlTestBase() {
    private val texts = metaObject<IQueryMetaObject<TextQuery, QueryRowSet, ParameterType>>(TextType)
    private val sources =
        metaObject<IDataSourceMetaObject<ValueBasedSourceHolder, IG5ReadableCollection<Any>, IG5ReadableMap<String, TypeDomain>>>(DataSourceType)
    /**
     * Row layout with fields Name then Price; createInstance fills these fields by position from
     * an array.
     */
    private val layout = host.hostServices.getLayout(QueryRowType(listOf("Name", "Price")))

    /**
     * Readable map with string keys, used both for data items and for column declarations.
     */
    private fun map(vararg entries: Pair<String, Any>) =
        G5ReadableMap.wrapItems(StringG5Type.typeSet(), TypeG5Type.typeSet(), mapOf(*entries))

    /**
     * Creates the query, binds the source to Src, and resolves the query into rows.
     */
    private fun query(text: String, source: Any) =
        texts.create(text).also { texts.setPropertySource(it, "Src", source) }.let { texts.resolve(it, process) }

    @Test
    fun `a source with declared columns is read as a table`() {
        val data = G5ReadableArray.wrapItems(TypeG5Type.typeSet(), listOf<Any>(map("Name" to "Tea", "Extra" to "x"), map("Name" to "Coffee")))
        // Declares only Name, as a string of length 10; the cast is unchecked.
        val columns = map("Name" to TypeDomain.string(10)) as IG5ReadableMap<String, TypeDomain>
        val holder = sources.create(data, columns)
        assertSame(data, sources.getDataSource(holder))
        assertSame(columns, sources.getColumns(holder))
        val result = query("SELECT * FROM &Src ORDER BY Name", holder)
        // Extra appears only in the data, so it is not a column: the declared columns alone shape
        // the result.
        assertEquals(listOf("Name"), result.columns.map { it.name.namePlain })
        // ORDER BY Name puts Coffee before Tea.
        assertEquals(listOf("Coffee", "Tea"), result.map { property(it, "Name") })

        // An empty column map is refused when the holder is created, before any query runs.
        val e = assertThrows<IllegalArgumentBslException> { sources.create(data, map() as IG5ReadableMap<String, TypeDomain>) }
        assertEquals(IMessageList.messages.column_list_should_be_filled(), e.message)
    }

    @Test
    fun `a raw collection's fields, lengths and digits come from its elements`() {
        val structure = layout.runtimeSupport().createInstance(layout, arrayOf("Coffee", BigDecimal("12.5")))
        // Mixes a map that has an extra Note key with a structure that has Name and Price.
        val items = listOf(map("Name" to "Tea", "Price" to BigDecimal("0.05"), "Note" to "x"), structure)
        val result = query("SELECT * FROM &Src ORDER BY Name", items)
        // Note is absent from the structure and does not become a column.
        assertEquals(listOf("Name", "Price"), result.columns.map { it.name.namePlain })
        // The length 6 comes from the longest Name: Coffee has 6 characters and Tea has 3.
        assertEquals(TypeDomain.string(6), result.columns[0].typeDomain)
        // 12.5 needs 2 integer digits and 0.05 needs 2 fraction digits, which gives number(2, 2).
        assertEquals(TypeDomain.number(2, 2), result.columns[1].typeDomain)
        // Values come back at the column's scale, so 12.5 reads as 12.50; Coffee sorts first.
        assertEquals(listOf(BigDecimal("12.50"), BigDecimal("0.05")), result.map { property(it, "Price") })

        // An empty raw collection has no element to infer columns from, so the query fails with
        // this message.
        val e = assertThrows<QueryBslException> { query("SELECT * FROM &Src", emptyList<Any>()) }
        assertTrue(e.message!!.contains(IMessageList.messages.selection_from_empty_collections_without_explicit_description_not_supported()))
    }

    @Test
    fun `a map key wins over a property, and a missing property names field, item and source`() {
        // Acts as a structure whose Name property comes from the array, and also as a map whose
        // Name key holds key.
        class MapStructure(values: Array<Any?>, key: String) :
            G5Structure(layout, values), IG5ReadableMap<String, Any> by map("Name" to key)

        val name = ValueBasedSourceField(ShortName.unqualified("Name"), ShortName.unqualified("Name"), TypeDomain.string(10))
        // Builds the getter directly over a description with one field, without going through a
        // query.
        val getter = ValueSourceDataGetter(process, ValueBasedSourceDescription(listOf(name)), "Src")
        // When an item has both a key and a property, the key's value is returned.
        assertEquals("from key", getter.getValue(MapStructure(arrayOf("from property", BigDecimal.ONE), "from key"), 0, 0))
        // A plain structure gives its property value; the null Price is not read here.
        assertEquals("from property", getter.getValue(layout.runtimeSupport().createInstance(layout, arrayOf("from property", null)), 0, 0))

        // The second item has no Name, although Name is declared as a column.
        val holder = sources.create(
            G5ReadableArray.wrapItems(TypeG5Type.typeSet(), listOf<Any>(map("Name" to "Tea"), map("Price" to BigDecimal.ONE))),
            map("Name" to TypeDomain.string(10)) as IG5ReadableMap<String, TypeDomain>,
        )
        val e = assertThrows<QueryBslException> { query("SELECT * FROM &Src", holder) }
        // The item number 1 refers to the second element, so items are counted from zero; the
        // message also names the field and &Src.
        val missing = IMessageList.messages.property_not_found_in_custom_data_source(ShortName.unqualified("Name"), 1, "&Src")
        assertTrue(e.message!!.contains(missing), e.message)
    }
}
