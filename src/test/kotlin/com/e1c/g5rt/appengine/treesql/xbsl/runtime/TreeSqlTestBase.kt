package com.e1c.g5rt.appengine.treesql.xbsl.runtime

import com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal.TextQuery
import com.e1c.g5rt.host.TreeSqlHost
import com.e1c.g5rt.types.G5TypeSpec
import com.e1c.g5rt.types.utils.Name
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations
import org.junit.jupiter.api.AfterEach
import java.util.concurrent.atomic.AtomicInteger

/**
 * A host with its own in-memory database and one process, wired as the host wires the module.
 */
abstract class TreeSqlTestBase {
    /**
     * The counter gives each test instance its own in-memory database; JUnit makes a new instance
     * for each test by default, so no test sees another's tables.
     */
    val url = "jdbc:h2:mem:test${databases.incrementAndGet()}"
    val host = TreeSqlHost(url)
    val process = host.newProcess()

    /** The runtime meta object that the module's provider hands out for the type. */
    @Suppress("UNCHECKED_CAST")
    fun <T> metaObject(type: G5TypeSpec): T = host.environment.metaObjectProviders
        .firstNotNullOf { it.getMetaObject(type, host.environment) as ICompileTimeMetaObject? }.runtimeObject as T

    /** The runtime meta object that the host finds for the value's type. */
    @Suppress("UNCHECKED_CAST")
    fun <T> metaObjectOf(value: Any): T =
        (BslOperations.getMetaObject(process, value) as ICompileTimeMetaObject).runtimeObject as T

    /** Runs a text query as the module runs it and reads all its rows. */
    fun sql(text: String, vararg parameters: Pair<String, Any>) =
        TextQuery(text).apply { parameters.forEach { addParameter(it.first, it.second) } }.executeQuery(process).toList()

    /** A value's property, read through the meta object that the host finds for it. */
    fun property(value: Any, name: String) =
        BslOperations.getMetaObject(process, value).findMetaProperty(value, Name(name)).single().get(value, process)

    @AfterEach
    fun closeHost() {
        // Runs after each test, closing the process before the host that created it.
        process.close()
        host.close()
    }

    companion object {
        /**
         * Shared by every subclass in the JVM, so no two hosts get the same URL.
         */
        private val databases = AtomicInteger()
    }
}
