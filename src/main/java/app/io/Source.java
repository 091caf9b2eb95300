/*
 * Read side of the stream types: a Closeable whose read takes an okio Buffer and a byte count and
 * returns a long, and which also exposes a Timeout.
 */
package app.io;

import java.io.Closeable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

public interface Source extends Closeable {
    @Override
    void close() throws IOException;

    long read(Buffer buffer, long byteCount) throws IOException;

    Timeout timeout();
}
