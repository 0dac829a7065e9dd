// Stand-in for the platform's AccessControlService: the host's access-control service.
package com.e1c.g5rt.appengine.core.accesscontrol.runtime

interface AccessControlService {
    /** Told of each access that was denied. */
    fun handleAccessDenied(exception: Exception)
}
