// Stand-in for the platform's MetaObjectProvider: gives the meta objects of a module's types.
package com.e1c.g5rt.appengine.core.bsl.runtime.spi

import com.e1c.g5rt.types.G5TypeSpec
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.xbsl.api.BslException
import com.e1c.g5rt.xbsl.api.IBslProcess
import com.e1c.g5rt.xbsl.api.ICompileEnvironment
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject
import com.e1c.g5rt.xbsl.api.IMetaObject

interface MetaObjectProvider {
    fun getMetaObject(type: G5TypeSpec, env: ICompileEnvironment): IMetaObject?

    fun resolveG5TypeOfValue(value: Any): IG5Type?

    fun wrapException(exception: RuntimeException, process: IBslProcess): BslException?

    fun getMetaObjectWithoutModuleMethods(spec: G5TypeSpec, environment: ICompileEnvironment): ICompileTimeMetaObject?
}
