/*
 * Reads a body of the given length from a stream and keeps only its first byte as an Integer;
 * ImeConnection picks this reader by header and calls read, which delegates to readByte.
 */
package com.solravia.app.ime.net;

import com.solravia.app.ime.ByteUtil;

import java.io.IOException;
import java.io.InputStream;

public class ByteResponseReader extends BaseResponseReader {

    private static ByteResponseReader instance;

    private ByteResponseReader() {
        super();
    }

    public static ByteResponseReader getInstance() {
        if (instance == null) {
            synchronized (ConnectionFactory.class) {
                instance = new ByteResponseReader();
            }
        }
        return instance;
    }

    public Integer readByte(final InputStream inputStream, int bodyLen) throws IOException {
        Integer ret = null;
        if (inputStream != null && bodyLen > 0) {
            final byte[] body = ByteUtil.readBytes(inputStream, bodyLen);
            if (body != null && body.length != 0) {
                // Signed cast: a first byte of 0xFF gives -1, and the rest of the body is read and
                // dropped.
                ret = (int) body[0];
            }
        }
        return ret;
    }

    @Override
    public Object read(InputStream inputStream, int bodyLen) throws IOException {
        return readByte(inputStream, bodyLen);
    }
}
