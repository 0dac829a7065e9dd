// Stand-in for the platform's StdBaseNs: the standard namespaces.
package com.e1c.g5rt.types.base

import com.e1c.g5rt.types.utils.Namespace

object StdBaseNs {
    val STD: Namespace = Namespace.create("std")
}
