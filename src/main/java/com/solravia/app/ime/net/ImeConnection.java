/*
 * Runs one session over a socket: the constructor takes the socket's streams and writes the
 * handshake packet at once, receive reads a header and a body length and hands the body to the
 * reader the header selects, and disconnect writes the closing packet before closing everything.
 * Calls to receive and disconnect only make sense after construction, and the streams are closed
 * once disconnect has run.
 */
package com.solravia.app.ime.net;

import com.solravia.app.ime.ByteUtil;
import com.solravia.app.ime.FileLogger;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;

public class ImeConnection {

    private Socket socket;
    private InputStream input;
    private OutputStream output;

    private ResponseReader reader;

    public ImeConnection(Socket socket) throws IOException {
        this.socket = socket;
        input = this.socket.getInputStream();
        output = this.socket.getOutputStream();

        sendHandshake();
    }

    private void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            // nothing to do when object is null.
            return;
        }
        for (Closeable closeable : closeables) {
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (IOException e) {
                FileLogger.log("IME_EXCEPTION", e.getMessage());
            }
        }
    }

    // Packet layout: type followed by a zero body length
    private byte[] buildPacket(int type) {
        // The packet is the encoded type followed by the encoded zero length, so no body bytes
        // follow it.
        byte[] typeBytes = ByteUtil.intToBytes(type);
        byte[] bodyBytes = ByteUtil.intToBytes(0);
        byte[] packet = Arrays.copyOf(typeBytes, typeBytes.length + bodyBytes.length);
        System.arraycopy(bodyBytes, 0, packet, typeBytes.length, bodyBytes.length);
        return packet;
    }

    private void sendHandshake() throws IOException {
        // 10000: handshake
        output.write(buildPacket(10000));
        FileLogger.log("IME_SEND", "10000");
    }

    public Object receive() throws IOException {
        // Header and length are read in this order; the body after them is consumed only by the
        // chosen reader.
        final int header = ByteUtil.readInt(input);
        final int bodyLen = ByteUtil.readInt(input);
        FileLogger.log("IME_RECEIVE", "header: " + header + " - bodyLen: " + bodyLen);
        // 10001: byte body, 10002: string body
        if (header == 10001) {
            reader = ByteResponseReader.getInstance();
        } else if (header == 10002) {
            reader = StringResponseReader.getInstance();
        } else {
            // For any other header the body is not read, so its bytes stay in the stream ahead of
            // the next header.
            reader = null;
        }

        return reader != null ? reader.read(input, bodyLen) : null;
    }

    public void disconnect() throws IOException {
        try {
            // 10003: disconnect
            output.write(buildPacket(10003));
            FileLogger.log("IME_SEND", "10003");
        } finally {
            // Runs even if the write throws, and that exception still propagates after closing.
            closeQuietly(input, output, socket);
        }
    }
}
