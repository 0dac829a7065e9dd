/*
 * Tests text queries made through the meta object for TextType, run against a Goods table created
 * before each test. A query's text can be replaced before it runs. Its parameters are set as
 * properties, and their types are inferred from where they stand in the text. Resolving it yields
 * rows read as properties or by column name. Its result describes each column's name and type
 * domain and stays a process resource until closed.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime

import com.e1c.g5.datalayer.types.TypeDomain
import com.e1c.g5.treesql.ParameterType
import com.e1c.g5.treesql.execution.ColumnInfo
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.StringValueType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.TextType
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.IParameterTypeMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.IQueryMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.IStringValueMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.MetaObjectColumnInfo
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.MetaObjectColumns
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.AbstractTreeSqlQuery
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.QueryResult
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.QueryRowSet
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.TextQuery
import com.e1c.g5rt.types.base.NumberG5Type
import com.e1c.g5rt.types.base.StringG5Type
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.math.BigDecimal

class TextQueryTest : TreeSqlTestBase() {
    private val texts = metaObject<IQueryMetaObject<TextQuery, QueryRowSet, ParameterType>>(TextType)

    @BeforeEach
    fun goods() {
        sql("CREATE TABLE Goods(Name VARCHAR(20), Price DECIMAL(10, 2))")
        // Of these rows, only Coffee is above the 3 set as Min in the first test.
        sql("INSERT INTO Goods VALUES ('Tea', 2.50), ('Coffee', 4.75)")
    }

    @Test
    fun `text query runs with its parameters and its rows read by column name`() {
        val query = texts.create("SELECT Name FROM Goods")
        // setText replaces the text given to create, so getText and the run both use the new one;
        // the old text would give two rows and single() would fail.
        texts.setText(query, "SELECT Name, Price FROM Goods WHERE Price > &Min")
        assertEquals("SELECT Name, Price FROM Goods WHERE Price > &Min", texts.getText(query))
        texts.setProperty(query, "Min", BigDecimal(3))
        val row = texts.resolve(query, process).single()
        val rowMetaObject = metaObjectOf<RuntimeMetaObject<*>>(row)
        // The property is found by the lower-case name "name" although the column is Name.
        assertEquals("Coffee", property(row, "name"))
        assertEquals(BigDecimal("4.75"), rowMetaObject.indexGet(row, "Price", process))
        sql("INSERT INTO Goods(Name) VALUES ('Salt')")
        // Salt alone has no price, and its Price reads back null both as a property and by index.
        val salt = texts.resolve(texts.create("SELECT Name, Price FROM Goods WHERE Price IS NULL"), process).single()
        assertNull(property(salt, "Price"))
        assertNull(rowMetaObject.indexGet(salt, "Price", process))
        // A column the result lacks is an error naming that column, not a null.
        val e = assertThrows<QueryBslException> { rowMetaObject.indexGet(row, "Weight", process) }
        assertEquals(IMessageList.messages.result_does_not_have_column("Weight"), e.message)
        assertEquals("SELECT Name, Price FROM Goods WHERE Price > &Min",
            metaObject<IStringValueMetaObject<AbstractTreeSqlQuery>>(StringValueType).getText(query))
    }

    @Test
    fun `parameter types come from the query text`() {
        // Min is compared with Price, so it is a number; Not is compared with Name, so it is a
        // string; Names stands inside IN, so it is a value list.
        val query = texts.create("SELECT Name FROM Goods WHERE Price > &Min AND Name <> &Not OR Name IN (&Names)")
        val types = texts.getProperties(query, process)
        val parameterTypes = metaObjectOf<IParameterTypeMetaObject<ParameterType>>(types.get("Min")!!)
        assertEquals(setOf(NumberG5Type), parameterTypes.getTypes(types.get("Min")!!).asCollection())
        assertEquals(setOf(StringG5Type), parameterTypes.getTypes(types.get("Not")!!).asCollection())
        assertFalse(parameterTypes.isValueList(types.get("Not")!!))
        assertTrue(parameterTypes.isValueList(types.get("Names")!!))

        // Unparsable text fails, and the message is checked only up to where find_parameters_error
        // with an empty argument ends.
        val e = assertThrows<QueryBslException> { texts.getProperties(texts.create("SELECT FROM WHERE &A"), process) }
        assertTrue(e.message!!.startsWith(IMessageList.messages.find_parameters_error("")))
    }

    @Test
    fun `result columns give names and type domains, and closing the result unregisters it`() {
        sql("CREATE TABLE Stock(Quantity INT)")
        // Stock stays empty, so the cross join has no rows, yet its columns are still described.
        val result = texts.resolve(texts.create("SELECT Name, Price, Quantity FROM Goods, Stock"), process)
        val columns = metaObjectOf<MetaObjectColumns<QueryResult<*>, ColumnInfo>>(result)
        val (name, price, quantity) = columns.getColumns(result).toList()
        val columnInfo = metaObjectOf<MetaObjectColumnInfo<ColumnInfo, TypeDomain>>(name)
        assertEquals(listOf("Name", "Price"), listOf(name, price).map { columnInfo.getColumnName(it) })
        assertEquals(TypeDomain.string(20), columnInfo.getColumnType(name))
        // DECIMAL(10, 2) gives 10 - 2 = 8 integer digits and 2 fractional; INT is expected as 10
        // integer digits and none fractional.
        assertEquals(TypeDomain.number(8, 2), columnInfo.getColumnType(price))
        assertEquals(TypeDomain.number(10, 0), columnInfo.getColumnType(quantity))
        // The open result is held among the process's resources until closeResult closes it and
        // removes it.
        assertTrue(result in process.registeredResources)
        columns.closeResult(result, process)
        assertTrue(result.isClosed)
        assertFalse(result in process.registeredResources)
    }
}
