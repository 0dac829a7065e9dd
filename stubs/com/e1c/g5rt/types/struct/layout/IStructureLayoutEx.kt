// Stand-in for the platform's IStructureLayoutEx: how a structural type's values are laid out.
package com.e1c.g5rt.types.struct.layout

import com.e1c.g5rt.types.struct.G5Structure
import com.e1c.g5rt.types.struct.IG5StructuralType

interface IStructureLayoutEx {
    val type: IG5StructuralType

    fun runtimeSupport(): RuntimeSupport

    interface RuntimeSupport {
        fun createInstance(layout: IStructureLayoutEx, values: Array<Any?>): G5Structure
    }
}
