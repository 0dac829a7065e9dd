// Stand-in for the platform's MetadataValue: a value described by the compiled metadata.
package com.e1c.g5rt.appengine.core.mdd.common.value

interface MetadataValue
