/*
 * Runs ImeConnection against a local ServerSocket acting as the IME server. Setup opens a fresh
 * connection and checks the packet the client sends first. Each test then writes packets as type
 * int, length int and body, or reads what the client sends. Log checks look only past the length
 * ime.log had before the action, because the file keeps growing across runs.
 */
package com.solravia.app.ime.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ImeConnectionTest {

    private static final Path LOG = Paths.get("ime.log");

    private ServerSocket server;
    private ImeConnection connection;
    private DataInputStream in;
    private DataOutputStream out;

    @Before
    public void connect() throws Exception {
        // Port 0 lets the system pick a free port.
        server = new ServerSocket(0);
        connection = ConnectionFactory.getInstance().connect("localhost", server.getLocalPort());
        Socket client = server.accept();
        // A missing packet then fails the test instead of hanging it.
        client.setSoTimeout(5000);
        in = new DataInputStream(client.getInputStream());
        out = new DataOutputStream(client.getOutputStream());
        // The client's opening packet is type 10000 with an empty body.
        assertEquals(10000, in.readInt());
        assertEquals(0, in.readInt());
    }

    @After
    public void close() throws Exception {
        server.close();
    }

    private String log() throws Exception {
        return Files.exists(LOG) ? Files.readString(LOG) : "";
    }

    @Test
    public void receivesByteAndStringAndLogsThem() throws Exception {
        int before = log().length();
        // Non-ASCII text makes the byte length (10) differ from the char count (7), so the length
        // prefix must count bytes.
        byte[] text = "héllo ✓".getBytes(StandardCharsets.UTF_8);
        out.writeInt(10001);
        out.writeInt(1);
        out.writeByte(65);
        out.writeInt(10002);
        out.writeInt(text.length);
        out.write(text);
        assertEquals(65, connection.receive());
        assertEquals("héllo ✓", connection.receive());
        assertTrue(log().substring(before).contains("IME_RECEIVE header: 10002 - bodyLen: " + text.length));
    }

    @Test
    public void disconnectSendsPacketAndCloses() throws Exception {
        connection.disconnect();
        assertEquals(10003, in.readInt());
        assertEquals(0, in.readInt());
        // -1 shows the client closed its socket after the 10003 packet.
        assertEquals(-1, in.read());
    }

    @Test
    public void emptyStringBodyIsNull() throws Exception {
        out.writeInt(10002);
        out.writeInt(0);
        // A string packet with a zero-length body yields null, not an empty string.
        assertNull(connection.receive());
    }

    @Test
    public void connectToClosedPortReturnsNullAndLogs() throws Exception {
        int port = server.getLocalPort();
        // With the server closed, nothing listens on the port, so the factory's connect fails.
        server.close();
        int before = log().length();
        assertNull(ConnectionFactory.getInstance().connect("localhost", port));
        assertTrue(log().substring(before).contains("IME_EXCEPTION"));
    }
}
