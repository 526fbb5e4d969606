/*
 * Opens a socket to the given host and port and wraps it in an ImeConnection, whose constructor
 * already sends the handshake; any failure is logged and returned as null instead of thrown, so
 * callers must check for null.
 */
package com.solravia.app.ime.net;

import com.solravia.app.ime.FileLogger;

import java.io.IOException;
import java.net.Socket;

public class ConnectionFactory {

    private static ConnectionFactory instance;

    public static ConnectionFactory getInstance() {
        if (instance == null) {
            synchronized (ConnectionFactory.class) {
                instance = new ConnectionFactory();
            }
        }
        return instance;
    }

    public ImeConnection connect(String host, int port) {
        ImeConnection connection = null;
        Socket socket = null;
        try {
            socket = new Socket(host, port);
            connection = new ImeConnection(socket);
        }
        catch (Exception e) {
            FileLogger.log("IME_EXCEPTION", e.getCause() + " - " + e.getMessage());
            // The socket is non-null here only when it opened but the ImeConnection constructor
            // then failed, so it is closed rather than left open.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ce) {
                    FileLogger.log("IME_EXCEPTION", ce.getMessage());
                }
            }
        }

        return connection;
    }
}
