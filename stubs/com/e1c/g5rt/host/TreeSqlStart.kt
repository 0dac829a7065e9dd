// Stand-in for the script host's part in running one text query: the module's example start.
package com.e1c.g5rt.host

import com.e1c.g5rt.appengine.treesql.xbsl.common.types.TextType
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.IQueryMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.IQueryPositionMetaObject
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.QueryBslException
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.QueryRowSet
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.TextQuery
import com.e1c.g5rt.appliedobjects.text.runtime.TextPosition
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject
import java.math.BigDecimal
import kotlin.system.exitProcess

/** Usage: URL "query text" [name=value ...]; a value that reads as a number is passed as a number. */
fun main(args: Array<String>) {
    require(args.size >= 2) { "usage: URL \"query text\" [name=value ...]" }
    val failed = TreeSqlHost(args[0]).use { host ->
        host.newProcess().use { process ->
            @Suppress("UNCHECKED_CAST")
            val textMetaObject = host.environment.metaObjectProviders
                .firstNotNullOf { it.getMetaObject(TextType, host.environment) as ICompileTimeMetaObject? }
                .runtimeObject as IQueryMetaObject<TextQuery, QueryRowSet, *>
            val query = textMetaObject.create(args[1])
            args.drop(2).forEach { parameter ->
                val (name, value) = parameter.split("=", limit = 2)
                textMetaObject.setProperty(query, name, value.toBigDecimalOrNull() ?: value)
            }
            try {
                val result = textMetaObject.resolve(query, process)
                val columns = result.columns.map { it.name.namePlain }
                println(columns.joinToString("\t"))
                for (row in result) {
                    val rowMetaObject = BslOperations.getMetaObject(process, row) as RuntimeMetaObject<*>
                    println(columns.joinToString("\t") { rowMetaObject.indexGet(row, it, process).toString() })
                }
                false
            } catch (e: QueryBslException) {
                @Suppress("UNCHECKED_CAST")
                val positionMetaObject = (BslOperations.getMetaObject(process, e) as ICompileTimeMetaObject)
                    .runtimeObject as IQueryPositionMetaObject<QueryBslException, TextPosition>
                println(e.message)
                positionMetaObject.getPosition(e)?.let { println("at line ${it.line + 1}, position ${it.char}") }
                true
            }
        }
    }
    if (failed) exitProcess(1)
}
