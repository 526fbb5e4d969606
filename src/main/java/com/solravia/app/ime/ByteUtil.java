/*
 * Converts ints to and from 4-byte big-endian form and reads exact byte counts from streams.
 * readInt builds on readBytes, so it returns a full value or throws, never a partial one.
 */
package com.solravia.app.ime;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Byte helpers for the IME packets: ints travel as 4 bytes, big-endian.
 */
public final class ByteUtil {

    private ByteUtil() {
    }

    public static byte[] intToBytes(int value) {
        // ByteBuffer defaults to big-endian, so 10001 (0x2711) becomes 00 00 27 11.
        return ByteBuffer.allocate(Integer.BYTES).putInt(value).array();
    }

    public static int readInt(InputStream inputStream) throws IOException {
        return ByteBuffer.wrap(readBytes(inputStream, Integer.BYTES)).getInt();
    }

    public static byte[] readBytes(InputStream inputStream, int len) throws IOException {
        final byte[] bytes = new byte[len];
        int read = 0;
        // A single read may return fewer bytes than asked, so keep filling from the current
        // offset.
        while (read < len) {
            final int n = inputStream.read(bytes, read, len - read);
            // A negative count means end of stream; failing here stops a short array from being
            // returned.
            if (n < 0) {
                throw new EOFException("stream ended after " + read + " of " + len + " bytes");
            }
            read += n;
        }
        return bytes;
    }
}
