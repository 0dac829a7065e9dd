// Stand-in for the platform's NamespaceContextResolver: finds the namespaces a module's names resolve in.
package com.e1c.g5rt.appengine.core.mdd.common.types

import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot
import com.e1c.g5rt.types.utils.INamespaceContext

interface NamespaceContextResolver {
    fun resolve(ownerFullName: String, snapshot: RtMetadataSnapshot): INamespaceContext
}
