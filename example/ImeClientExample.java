// Example client: java -cp target/classes example/ImeClientExample.java HOST PORT COUNT
import com.solravia.app.ime.net.ConnectionFactory;
import com.solravia.app.ime.net.ImeConnection;

public class ImeClientExample {

    public static void main(String[] args) throws Exception {
        // HOST and PORT are the first two arguments; COUNT is the third.
        ImeConnection connection = ConnectionFactory.getInstance().connect(args[0], Integer.parseInt(args[1]));
        // The factory returns null when it cannot connect and writes the cause to ime.log.
        if (connection == null) {
            System.out.println("could not connect to " + args[0] + ":" + args[1] + " (see ime.log)");
            System.exit(1);
        }
        // receive blocks until a whole packet arrives, so this loop waits for COUNT packets.
        for (int i = 0; i < Integer.parseInt(args[2]); i++) {
            System.out.println(connection.receive());
        }
        connection.disconnect();
    }
}
