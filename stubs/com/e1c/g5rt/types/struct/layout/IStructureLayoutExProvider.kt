// Stand-in for the platform's IStructureLayoutExProvider: the host service that lays out structural types.
package com.e1c.g5rt.types.struct.layout

import com.e1c.g5rt.types.struct.IG5StructuralType

interface IStructureLayoutExProvider {
    fun getLayout(type: IG5StructuralType): IStructureLayoutEx
}
