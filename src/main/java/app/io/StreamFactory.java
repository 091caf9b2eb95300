/*
 * Static facade that turns files, sockets, java.io streams and a blackhole into this package's
 * Sink and Source types, and wraps a Sink or Source into its buffered form. Every method is a
 * single forward: blackholeSink, bufferSink and bufferSource go to Buffers, and all others go to
 * JvmStreams, which settles behavior, errors and what happens to the wrapped object.
 */
package app.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public final class StreamFactory {
    public static final Sink blackholeSink() {
        return Buffers.blackholeSink();
    }

    public static final Sink appendingFileSink(File file, boolean append) throws FileNotFoundException {
        return JvmStreams.appendingFileSink(file, append);
    }

    /**
     * Forwards all four arguments unchanged; what defaultsMask and marker select is decided inside
     * JvmStreams.
     */
    public static Sink appendingFileSinkDefaults(File file, boolean append, int defaultsMask, Object marker) throws FileNotFoundException {
        return JvmStreams.appendingFileSinkDefaults(file, append, defaultsMask, marker);
    }

    public static final BufferedSink bufferSink(Sink sink) {
        return Buffers.bufferSink(sink);
    }

    public static final BufferedSource bufferSource(Source source) {
        return Buffers.bufferSource(source);
    }

    public static final Sink fileSink(File file) throws FileNotFoundException {
        return JvmStreams.fileSink(file);
    }

    public static final Source fileSource(File file) throws FileNotFoundException {
        return JvmStreams.fileSource(file);
    }

    /**
     * Returns JvmStreams' answer for the given AssertionError unchanged.
     */
    public static final boolean isAndroidGetsocketError(AssertionError assertionError) {
        return JvmStreams.isAndroidGetsocketError(assertionError);
    }

    public static final Sink outputStreamSink(OutputStream outputStream) {
        return JvmStreams.outputStreamSink(outputStream);
    }

    /**
     * Declares IOException, passed up from JvmStreams.socketSink, as socketSource does below.
     */
    public static final Sink socketSink(Socket socket) throws IOException {
        return JvmStreams.socketSink(socket);
    }

    public static final Source socketSource(Socket socket) throws IOException {
        return JvmStreams.socketSource(socket);
    }

    public static final Source inputStreamSource(InputStream inputStream) {
        return JvmStreams.inputStreamSource(inputStream);
    }
}
