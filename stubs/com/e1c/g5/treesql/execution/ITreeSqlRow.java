// Stand-in for the platform's ITreeSqlRow: a row of a query result.
package com.e1c.g5.treesql.execution;

import java.math.BigDecimal;

public interface ITreeSqlRow {
    /** The value of the named column; null for SQL NULL. */
    Object get(String columnName);

    BigDecimal getNumber(int columnIndex);
}
