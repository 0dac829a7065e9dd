// Stand-in for the platform's EnvironmentTypes: the environments scripts run in; queries run on the server.
package com.e1c.g5rt.appengine.core.mdd.common.environments

import com.e1c.g5rt.appengine.core.rtmetadata.api.IEnvironmentType

enum class EnvironmentTypes : IEnvironmentType {
    SERVER, CLIENT;

    companion object {
        fun isSupported(environmentType: IEnvironmentType) = environmentType == SERVER
    }
}
