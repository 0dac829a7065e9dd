// Stand-in for the platform's ITreeSqlRowUnsafe: a row's raw values, in column order.
package com.e1c.g5.treesql.execution;

public interface ITreeSqlRowUnsafe extends ITreeSqlRow {
    Object[] getValues();
}
