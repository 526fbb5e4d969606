package com.solravia.app.ime.net;

/**
 * This class is used to define a response reader
 * to read response from inputstream
 *
 */
public abstract class BaseResponseReader implements ResponseReader {

    protected BaseResponseReader() {

    }
}
