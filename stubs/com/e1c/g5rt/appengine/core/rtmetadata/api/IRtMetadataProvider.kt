// Stand-in for the platform's IRtMetadataProvider: gives the compiled metadata.
package com.e1c.g5rt.appengine.core.rtmetadata.api

interface IRtMetadataProvider
