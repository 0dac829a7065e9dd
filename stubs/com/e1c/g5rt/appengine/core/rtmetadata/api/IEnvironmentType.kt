// Stand-in for the platform's IEnvironmentType: the kind of environment scripts run in.
package com.e1c.g5rt.appengine.core.rtmetadata.api

interface IEnvironmentType
