// Stand-in for the platform's RuntimeApiSpi: an extension of the runtime API that builds T from metadata M.
package com.e1c.g5rt.appengine.core.runtime.api.spi

interface RuntimeApiSpi<M, T>
