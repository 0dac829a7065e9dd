// Stand-in for the script host's own services: access control (records denials), namespaces, metadata and structure layouts.
package com.e1c.g5rt.host

import com.e1c.g5.datalayer.types.misc.ns.UserNamespaceContext
import com.e1c.g5rt.appengine.core.accesscontrol.runtime.AccessControlService
import com.e1c.g5rt.appengine.core.mdd.common.types.NamespaceContextResolver
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot
import com.e1c.g5rt.types.struct.G5Structure
import com.e1c.g5rt.types.struct.IG5StructuralType
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider
import com.e1c.g5rt.types.utils.INamespaceContext

class HostServices : AccessControlService, NamespaceContextResolver, RtMetadataSnapshot, IStructureLayoutExProvider {
    val deniedAccesses = mutableListOf<Exception>()

    override fun handleAccessDenied(exception: Exception) {
        deniedAccesses.add(exception)
    }

    override fun resolve(ownerFullName: String, snapshot: RtMetadataSnapshot): INamespaceContext = UserNamespaceContext

    override fun getLayout(type: IG5StructuralType): IStructureLayoutEx = StructureLayout(type)

    private data class StructureLayout(override val type: IG5StructuralType) :
        IStructureLayoutEx, IStructureLayoutEx.RuntimeSupport {
        override fun runtimeSupport() = this

        override fun createInstance(layout: IStructureLayoutEx, values: Array<Any?>) = G5Structure(layout, values)
    }

    val asServices: Map<Class<*>, Any> = listOf(
        AccessControlService::class.java, NamespaceContextResolver::class.java,
        RtMetadataSnapshot::class.java, IStructureLayoutExProvider::class.java,
    ).associateWith { this }
}
