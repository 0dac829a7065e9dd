// Stand-in for the platform's IndexOperatorInfo: the index operator of a type.
package com.e1c.g5rt.xbsl.api

import com.e1c.g5rt.types.IG5Type

data class IndexOperatorInfo(
    val ownerType: IG5Type,
    val readOnly: Boolean,
    val indexTypes: List<IG5Type>,
    val resultTypes: List<IG5Type>,
)
