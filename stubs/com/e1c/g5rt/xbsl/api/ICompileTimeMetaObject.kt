// Stand-in for the platform's ICompileTimeMetaObject: the meta object the compiler sees.
package com.e1c.g5rt.xbsl.api

interface ICompileTimeMetaObject : IMetaObject {
    /** The object that does the work at run time. */
    val runtimeObject: Any get() = this
}
