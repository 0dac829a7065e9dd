// Stand-in for the platform's BslException: an exception that a script can catch.
package com.e1c.g5rt.xbsl.api

import com.e1c.g5rt.types.vals.IG5TypeHolder

abstract class BslException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause), IG5TypeHolder
