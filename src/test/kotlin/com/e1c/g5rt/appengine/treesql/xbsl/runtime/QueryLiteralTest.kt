/*
 * Checks query literals made by the host's two factories: one for literals without parameters, and
 * one that binds parameter values by position. Rows come from the session meta object as
 * structures of the literal's row type. A literal with no row type is scalar and gives a number
 * through the result-size meta object. A literal also reads as its original text. Before each test
 * the Goods table is created with Tea at 2.50 and Coffee at 4.75.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime

import com.e1c.g5.datalayer.misc.ShortName
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.MetadataValueFactory
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProvider
import com.e1c.g5rt.appengine.core.runtime.api.spi.RuntimeObjectFactory
import com.e1c.g5rt.appengine.treesql.xbsl.common.IQueryLiteralValueRtMetadata
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.QueryRowType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.ScalarQueryType
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.StringValueType
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.IStringValueMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.MetaObjectResultSize
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.MetaObjectSession
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.AbstractTreeSqlQuery
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.StructureRowSet
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.TreeSqlQuery
import com.e1c.g5rt.host.QueryLiteralMetadata
import com.e1c.g5rt.host.QueryLiteralMetadata.Parameter
import com.e1c.g5rt.types.collections.impl.G5ReadableMap
import com.e1c.g5rt.types.base.StringG5Type
import com.e1c.g5rt.utils.common.MutableBoolean
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.math.BigDecimal

class QueryLiteralTest : TreeSqlTestBase() {
    /**
     * Row type shared by the literals, with fields Name then Price.
     */
    private val rowType = QueryRowType(listOf("Name", "Price"))

    /**
     * The host's only runtime-API SPI, used for literals without parameters; the cast is
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private val simpleFactory =
        host.runtimeApiSpis.single() as RuntimeObjectFactory<IQueryLiteralValueRtMetadata, TreeSqlQuery>

    /**
     * The host's only runtime SPI, used for literals whose parameter values are supplied.
     */
    @Suppress("UNCHECKED_CAST")
    private val paramsFactory = host.runtimeSpis.single() as MetadataValueFactory<IQueryLiteralValueRtMetadata>

    /**
     * Metadata provider that overrides nothing.
     */
    private val mdProvider = object : IRtMetadataProvider {}

    @BeforeEach
    fun goods() {
        sql("CREATE TABLE Goods(Name VARCHAR(20), Price DECIMAL(10, 2))")
        sql("INSERT INTO Goods VALUES ('Tea', 2.50), ('Coffee', 4.75)")
    }

    private fun literal(md: IQueryLiteralValueRtMetadata) =
        simpleFactory.create(md, host.hostServices, object : RuntimeObjectFactory.Services {})

    /**
     * Values follow the order of md.parameters(). The flag starts as true; the last check of the
     * parameter test shows it cleared when no values are given.
     */
    private fun withParams(md: IQueryLiteralValueRtMetadata, vararg values: Any) =
        paramsFactory.createValue(mdProvider, md, MutableBoolean(true), *values) as TreeSqlQuery

    /**
     * Opens the literal in the test process through the literal's own session meta object.
     */
    private fun rows(query: TreeSqlQuery) =
        metaObjectOf<MetaObjectSession<TreeSqlQuery, StructureRowSet>>(query).createSession(query, process)

    @Test
    fun `literal without parameters gives structures in one pass and closes itself`() {
        // The SQL sorts by Name, so the rows come back as Coffee then Tea.
        val result = rows(literal(QueryLiteralMetadata("SELECT Name, Price FROM Goods ORDER BY Name", rowType)))
        val rows = result.toList()
        assertEquals(listOf("Coffee", "Tea"), rows.map { property(it, "Name") })
        // rows[1] is Tea, and the lower-case name still finds the Price field.
        assertEquals(BigDecimal("2.50"), property(rows[1], "price"))
        // Reading the result to the end closes it.
        assertTrue(result.isClosed)
        // A second iteration is refused.
        val e = assertThrows<QueryBslException> { result.iterator() }
        assertEquals(IMessageList.messages.query_result_can_be_iterated_only_once(), e.message)
        // This factory rejects metadata that declares parameters.
        assertThrows<IllegalArgumentException> {
            literal(QueryLiteralMetadata("SELECT 1", rowType, listOf(Parameter(ShortName.unqualified("A")))))
        }
    }

    @Test
    fun `literal with parameters binds values by position and reads a source parameter as a table`() {
        val md = QueryLiteralMetadata(
            "SELECT Name, Price FROM Goods WHERE Price > &Min AND Name <> &Not",
            rowType,
            listOf(Parameter(ShortName.unqualified("Min")), Parameter(ShortName.unqualified("Not"))),
        )
        // Min = 1 keeps both rows, and Not = Tea drops Tea, which leaves Coffee.
        assertEquals(listOf("Coffee"), rows(withParams(md, BigDecimal.ONE, "Tea")).map { property(it, "Name") })
        // One value for two parameters is rejected.
        assertThrows<IllegalArgumentException> { withParams(md, BigDecimal.ONE) }

        val sourceMd = QueryLiteralMetadata(
            "SELECT Name, Price FROM &Src ORDER BY Price",
            rowType,
            listOf(Parameter(ShortName.unqualified("Src"), isSource = true)),
        )
        // Builds the items N3 at price 3 and N1 at price 1 as maps with string keys.
        val items = listOf(BigDecimal("3"), BigDecimal("1")).map {
            G5ReadableMap.wrapItems(StringG5Type.typeSet(), StringG5Type.typeSet(), mapOf("Name" to "N$it", "Price" to it))
        }
        // ORDER BY Price puts N1 first.
        assertEquals(listOf("N1", "N3"), rows(withParams(sourceMd, items)).map { property(it, "Name") })
        // A source parameter needs a collection, so a string is rejected.
        assertThrows<IllegalArgumentException> { withParams(sourceMd, "not a collection") }

        val notConstant = MutableBoolean(true)
        // With no values, the factory gives null and clears the flag.
        assertNull(paramsFactory.createValue(mdProvider, md, notConstant))
        assertFalse(notConstant.value)
    }

    @Test
    fun `scalar literal gives a count or an update count`() {
        // A null row type makes the literal scalar; its size comes from the result-size meta
        // object.
        val size = { text: String -> literal(QueryLiteralMetadata(text, null)).let {
            metaObjectOf<MetaObjectResultSize<TreeSqlQuery>>(it).getSize(it, process)
        } }
        // Goods holds two rows.
        assertEquals(2, size("SELECT COUNT(*) FROM Goods"))
        // The update matches only Tea, so one row is changed.
        assertEquals(1, size("UPDATE Goods SET Price = 3 WHERE Name = 'Tea'"))
        val withRows = literal(QueryLiteralMetadata("SELECT COUNT(*) FROM Goods", rowType))
        // The meta object is taken by type rather than from the value, so a literal with a row
        // type reaches getSize and fails.
        assertThrows<IllegalStateException> { metaObject<MetaObjectResultSize<TreeSqlQuery>>(ScalarQueryType).getSize(withRows, process) }
    }

    @Test
    fun `a literal reads as its original text`() {
        // The original text selects only Name, while the work text also selects Price.
        val query = literal(QueryLiteralMetadata("SELECT Name FROM Goods", rowType, workText = "SELECT Name, Price FROM Goods"))
        assertTrue(StringValueType in query.getG5Type().spec.supertypes)
        // Reading the literal as text gives the original text, not the work text.
        assertEquals("SELECT Name FROM Goods", metaObject<IStringValueMetaObject<AbstractTreeSqlQuery>>(StringValueType).getText(query))
        // Neither text orders the rows, so the names are sorted before the comparison.
        assertEquals(listOf("Coffee", "Tea"), rows(query).map { property(it, "Name").toString() }.sorted())
    }
}
