// Stand-in for the IME server, which is another program: just enough of it to run this client against.
// Usage: java stubs/ImeServer.java PORT MESSAGE...   (byte:N sends packet 10001 with byte N, other text 10002)
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class ImeServer {

    public static void main(String[] args) throws Exception {
        try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 1, InetAddress.getLoopbackAddress());
             Socket client = server.accept()) {
            DataInputStream in = new DataInputStream(client.getInputStream());
            DataOutputStream out = new DataOutputStream(client.getOutputStream());
            int type = readPacket(in);
            for (int i = 1; i < args.length; i++) {
                boolean isByte = args[i].startsWith("byte:");
                byte[] body = isByte
                        ? new byte[] {(byte) Integer.parseInt(args[i].substring(5))}
                        : args[i].getBytes(StandardCharsets.UTF_8);
                out.writeInt(isByte ? 10001 : 10002);
                out.writeInt(body.length);
                out.write(body);
                out.flush();
            }
            while (type != 10003) {
                type = readPacket(in);
            }
            while (in.read() >= 0) {
                // wait for the client to close
            }
            System.out.println("client closed");
        } catch (EOFException e) {
            System.out.println("client closed before 10003");
        }
    }

    private static int readPacket(DataInputStream in) throws Exception {
        int type = in.readInt();
        int bodyLen = in.readInt();
        in.readFully(new byte[bodyLen]);
        System.out.println("received packet " + type + ", body length " + bodyLen);
        return type;
    }
}
