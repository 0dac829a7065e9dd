// Stand-in for the platform's IG5Closeable: a closeable value that a script closes explicitly.
package com.e1c.g5rt.types.vals;

public interface IG5Closeable extends IG5AutoCloseable {
}
