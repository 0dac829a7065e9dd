// Stand-in for the platform's ICompileEnvironment: the environment scripts are compiled and run in.
package com.e1c.g5rt.xbsl.api

import com.e1c.g5rt.appengine.core.bsl.runtime.spi.MetaObjectProvider

interface ICompileEnvironment {
    /** The language of names shown to the user: "en" or "ru". */
    val defaultAlias: String

    val metaObjectProviders: List<MetaObjectProvider>
}
