// Stand-in for the platform's IG5Iterable: a typed value that a script iterates.
package com.e1c.g5rt.types.collections.iface

import com.e1c.g5rt.types.vals.IG5TypeHolder

interface IG5Iterable<T> : Iterable<T>, IG5TypeHolder
