/*
 * Reads a body of the given length from a stream and decodes it as UTF-8 text; ImeConnection picks
 * this reader by header and calls read, which delegates to readString.
 */
package com.solravia.app.ime.net;

import com.solravia.app.ime.ByteUtil;

import java.io.IOException;
import java.io.InputStream;

public class StringResponseReader extends BaseResponseReader {

    private static StringResponseReader instance;

    private StringResponseReader() {
        super();
    }

    public static StringResponseReader getInstance() {
        if (instance == null) {
            synchronized (ConnectionFactory.class) {
                instance = new StringResponseReader();
            }
        }
        return instance;
    }

    public String readString(final InputStream inputStream, int bodyLen) throws IOException {
        String ret = null;
        // A null stream or a length of zero or less reads nothing and returns null, so an empty
        // body gives null, not an empty string.
        if (inputStream != null && bodyLen > 0) {
            final byte[] body = ByteUtil.readBytes(inputStream, bodyLen);
            if (body != null) {
                ret = new String(body, "UTF-8");
            }
        }
        return ret;
    }

    @Override
    public Object read(InputStream inputStream, int bodyLen) throws IOException {
        return readString(inputStream, bodyLen);
    }
}
