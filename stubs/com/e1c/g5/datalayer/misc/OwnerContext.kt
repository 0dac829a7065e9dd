// Stand-in for the platform's OwnerContext: the module that owns a query, and its visibility scope.
package com.e1c.g5.datalayer.misc

import com.e1c.g5rt.types.utils.QNames

data class OwnerContext(val ownerName: QNames, val visibilityScope: String?)
