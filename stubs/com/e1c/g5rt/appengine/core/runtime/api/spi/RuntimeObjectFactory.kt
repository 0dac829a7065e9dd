// Stand-in for the platform's RuntimeObjectFactory: builds runtime objects from their metadata.
package com.e1c.g5rt.appengine.core.runtime.api.spi

import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot

interface RuntimeObjectFactory<M, T> : RuntimeApiSpi<M, T> {
    fun create(md: M, mdSnapshot: RtMetadataSnapshot, services: Services): T

    /** What the runtime offers the factories. */
    interface Services
}
