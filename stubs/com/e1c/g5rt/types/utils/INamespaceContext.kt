// Stand-in for the platform's INamespaceContext: the namespaces a query's names resolve in.
package com.e1c.g5rt.types.utils

interface INamespaceContext
