// Stand-in for the platform's IRuntimeSpi: an extension of the runtime for values of type T.
package com.e1c.g5rt.appengine.core.bsl.runtime.spi

interface IRuntimeSpi<T>
