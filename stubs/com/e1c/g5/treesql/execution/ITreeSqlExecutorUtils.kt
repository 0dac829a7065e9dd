// Stand-in for the platform's ITreeSqlExecutorUtils: analyses query texts.
package com.e1c.g5.treesql.execution

import com.e1c.g5.datalayer.misc.ShortName
import com.e1c.g5.treesql.ParameterType

interface ITreeSqlExecutorUtils {
    fun deduceParameterTypes(text: String): Map<ShortName, ParameterType>
}
