// Stand-in for the platform's BslOperations: the script engine's lookup of a value's type and meta object.
package com.e1c.g5rt.xbsl.engine.runtime

import com.e1c.g5rt.bytes.ByteString
import com.e1c.g5rt.types.G5TypeSpec
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.base.BooleanG5Type
import com.e1c.g5rt.types.base.BytesG5Type
import com.e1c.g5rt.types.base.NumberG5Type
import com.e1c.g5rt.types.base.StringG5Type
import com.e1c.g5rt.types.struct.G5Structure
import com.e1c.g5rt.types.utils.Namespace
import com.e1c.g5rt.types.utils.QNames
import com.e1c.g5rt.types.vals.IG5TypeHolder
import com.e1c.g5rt.xbsl.api.IBslProcess
import com.e1c.g5rt.xbsl.api.ICompileEnvironment
import com.e1c.g5rt.xbsl.api.IMetaObject
import com.e1c.g5rt.xbsl.api.IMetaProperty
import java.math.BigDecimal

object BslOperations {
    private val objectType = G5TypeSpec("Object")

    /** The value's own type, else the one a provider resolves, else a built-in type. */
    fun getObjectType(environment: ICompileEnvironment, value: Any): IG5Type =
        (value as? IG5TypeHolder)?.getG5Type()
            ?: environment.metaObjectProviders.firstNotNullOfOrNull { it.resolveG5TypeOfValue(value) }
            ?: when (value) {
                is String -> StringG5Type
                is BigDecimal -> NumberG5Type
                is ByteString -> BytesG5Type
                is Boolean -> BooleanG5Type
                else -> objectType
            }

    /** The first provider's meta object for the type's spec, then for its supertypes; else a built-in one. */
    fun getMetaObject(process: IBslProcess, value: Any): IMetaObject {
        val environment = process.environment
        val spec = getObjectType(environment, value).spec
        return (listOf(spec) + spec.supertypes).firstNotNullOfOrNull { type ->
            environment.metaObjectProviders.firstNotNullOfOrNull { it.getMetaObject(type, environment) }
        } ?: if (value is G5Structure) StructureMetaObject else PlainMetaObject
    }

    private object PlainMetaObject : IMetaObject

    /** A structure's fields as properties, by their names in its layout. */
    private object StructureMetaObject : IMetaObject {
        override fun getMetaProperties(value: Any): List<IMetaProperty<*>> =
            (value as G5Structure).layout.type.fieldNames.mapIndexed { index, name ->
                object : IMetaProperty<G5Structure> {
                    override val qNames = QNames.create(Namespace.create(""), name, name)

                    override fun get(value: Any, bslProcess: IBslProcess) = (value as G5Structure).get(index)
                }
            }
    }
}
