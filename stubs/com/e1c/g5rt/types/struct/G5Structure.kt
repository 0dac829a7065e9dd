// Stand-in for the platform's G5Structure: a structure value, its field values in layout order.
package com.e1c.g5rt.types.struct

import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx
import com.e1c.g5rt.types.vals.IG5TypeHolder

open class G5Structure(val layout: IStructureLayoutEx, private val values: Array<Any?>) : IG5TypeHolder {
    override fun getG5Type(): IG5Type = layout.type

    fun get(index: Int): Any? = values[index]
}
