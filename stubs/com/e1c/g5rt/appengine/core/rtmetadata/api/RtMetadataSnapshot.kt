// Stand-in for the platform's RtMetadataSnapshot: the compiled metadata at one moment.
package com.e1c.g5rt.appengine.core.rtmetadata.api

interface RtMetadataSnapshot
