// Stand-in for the platform's IllegalStateBslException.
package com.e1c.g5rt.xbsl.api.exceptions

import com.e1c.g5rt.types.G5TypeSpec
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.xbsl.api.BslException

class IllegalStateBslException(message: String?) : BslException(message) {
    override fun getG5Type(): IG5Type = TYPE

    companion object {
        val TYPE = G5TypeSpec("IllegalStateException")
    }
}
