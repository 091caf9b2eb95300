/*
 * Read side of the buffered stream pair: a Source that is also a java.nio ReadableByteChannel and
 * exposes its okio Buffer. It reads single bytes, shorts, ints and longs, with Le-suffixed twins
 * for the last three, plus byte arrays, ByteStrings, UTF-8 text and lines, and decimal longs. It
 * also provides skip, peek, select over okio Options, a charset read, an InputStream view, and the
 * queries request, require, bufferedByteCount and exhausted.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

public interface BufferedSource extends Source, ReadableByteChannel {

    Buffer getBuffer();

    BufferedSource peek();

    byte readByte() throws IOException;

    void readFully(byte[] target) throws IOException;

    InputStream inputStream();

    long readAll(Sink sink) throws IOException;

    String readUtf8LineOf(long position) throws IOException;
    String readUtf8Line() throws IOException;

    ByteString readByteStringOf(long byteCount) throws IOException;
    ByteString readByteString() throws IOException;
    long readDecimalLong() throws IOException;
    void skip(long byteCount) throws IOException;
    short readShort() throws IOException;
    int readInt() throws IOException;
    long readLong() throws IOException;
    void readInto(Buffer out, long byteCount) throws IOException;

    short readShortLe() throws IOException;
    int readIntLe() throws IOException;
    long readLongLe() throws IOException;
    boolean rangeEquals(long fromIndex, ByteString bytes) throws IOException;

    byte[] readByteArrayOf(long byteCount) throws IOException;
    /**
     * A second Buffer getter beside getBuffer, differing only in carrying the Marked annotation.
     */
    @util.annotations.Marked Buffer getBufferAnnotated();

    boolean request(long byteCount) throws IOException;
    void require(long byteCount) throws IOException;
    long bufferedByteCount() throws IOException;
    String readUtf8Of(long byteCount) throws IOException;

    int select(Options options) throws IOException;
    String readStringWithCharset(Charset charset) throws IOException;
    byte[] readByteArray() throws IOException;
    boolean exhausted() throws IOException;
}
