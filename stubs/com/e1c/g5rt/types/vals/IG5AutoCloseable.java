// Stand-in for the platform's IG5AutoCloseable: a typed value that can be closed.
package com.e1c.g5rt.types.vals;

public interface IG5AutoCloseable extends IG5TypeHolder, AutoCloseable {
    boolean isClosed();

    @Override
    void close();
}
