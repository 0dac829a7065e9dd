// Stand-in for the platform's BigDecimalUtil.
package com.e1c.g5rt.utils.common

import java.math.BigDecimal

object BigDecimalUtil {
    /** Drops trailing zeros of the fraction, keeping the scale at zero or more: 1.50 gives 1.5, 100 stays 100. */
    fun normalize(value: BigDecimal): BigDecimal =
        value.stripTrailingZeros().let { if (it.scale() < 0) it.setScale(0) else it }
}
