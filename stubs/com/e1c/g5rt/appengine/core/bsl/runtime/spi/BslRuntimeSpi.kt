// Stand-in for the platform's BslRuntimeSpi: an extension of the script runtime.
package com.e1c.g5rt.appengine.core.bsl.runtime.spi

interface BslRuntimeSpi
