// Stand-in for the platform's ITreeSqlRowSet: the rows of a query result, read once.
package com.e1c.g5.treesql.execution;

import java.util.List;

public interface ITreeSqlRowSet extends Iterable<ITreeSqlRow> {
    List<ColumnInfo> getColumnsInfo();

    boolean isClosed();

    void close();
}
