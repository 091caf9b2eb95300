/*
 * Write side of the buffered stream pair: a Sink that is also a java.nio WritableByteChannel and
 * exposes its okio Buffer. It offers typed writes of bytes, shorts, ints, decimal or hexadecimal
 * longs, byte arrays, ByteStrings and UTF-8 text. Each of these returns BufferedSink so calls can
 * be chained, and emit, emitCompleteSegments, writeAll and flush complete the set.
 */
package app.io;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

import okio.Buffer;
import okio.ByteString;

public interface BufferedSink extends Sink, WritableByteChannel {
    Buffer buffer();

    BufferedSink writeDecimalLong(long v) throws IOException;

    BufferedSink writeHexadecimalLong(long v) throws IOException;
    BufferedSink writeByteString(ByteString byteString) throws IOException;
    BufferedSink emit() throws IOException;
    BufferedSink writeByte(int value) throws IOException;
    BufferedSink writeShort(int value) throws IOException;
    BufferedSink writeInt(int value) throws IOException;
    BufferedSink write(byte[] source, int offset, int byteCount) throws IOException;
    BufferedSink write(byte[] source) throws IOException;
    BufferedSink writeUtf8(String string) throws IOException;

    BufferedSink emitCompleteSegments() throws IOException;
    long writeAll(Source source) throws IOException;
    @Override
    void flush() throws IOException;
}
