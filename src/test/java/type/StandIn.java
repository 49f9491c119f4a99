/*
 * Gives tests the port of a local server process, which is launched on the first call and reused
 * after that. Because the method is synchronized and port stays 0 until start-up succeeds,
 * concurrent callers cannot start two servers.
 */
package type;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;

/** starts stubs/StandInServer once per test JVM, as the README starts it, on a free port */
public class StandIn {

    private static int port;

    public static synchronized int port() throws Exception
    {
        if (port == 0) {
            // Binding port 0 makes the OS pick a free port, which is closed again so the child
            // server can bind that number.
            ServerSocket socket = new ServerSocket(0);
            int p = socket.getLocalPort();
            socket.close();
            final Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", "target/classes", "stubs/StandInServer.java", "" + p).redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            // Blocks until the server prints its first line; with stderr merged, a start-up error
            // shows in the exception text.
            String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            if (line == null || !line.contains("listening"))
                throw new IllegalStateException("the stand-in did not start: " + line);
            port = p;
        }
        return port;
    }
}
