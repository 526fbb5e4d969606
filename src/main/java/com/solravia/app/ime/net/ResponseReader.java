package com.solravia.app.ime.net;

import java.io.IOException;
import java.io.InputStream;

/**
 * This interface is used to define a response reader
 * to read response from inputstream
 *
 */
public interface ResponseReader {

    /**
     * This method returns a Object from an inputstream after
     * reading bodyLen bytes of data.
     *
     */
    Object read(final InputStream inputStream, int bodyLen) throws IOException;
}
