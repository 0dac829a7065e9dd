// Stand-in for the platform's UserNamespaceContext: the namespaces of a user's own query text.
package com.e1c.g5.datalayer.types.misc.ns

import com.e1c.g5rt.types.utils.INamespaceContext

object UserNamespaceContext : INamespaceContext
