// Stand-in for the host of the file the client downloads to measure its bandwidth (ConnectionMonitor's
// speed test, AppConfig.speedTestUrl): a tiny HTTP server on 127.0.0.1, so the measurement never
// leaves this machine.
package gameserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Answers every GET with a block of the given size.
 */
public class SpeedTestFile implements Runnable {
    private final ServerSocket serverSocket;
    private final byte[] file;

    public SpeedTestFile(int size) throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        file = new byte[size];
        Thread thread = new Thread(this, "speed-test-file");
        thread.setDaemon(true);
        thread.start();
    }

    /** The address of the file. */
    public String url() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/m100_hubble_4060.jpg";
    }

    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
                String line;
                while ((line = in.readLine()) != null && !line.isEmpty()) {
                    // the request line and headers are read and not needed
                }
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.0 200 OK\r\nContent-Type: image/jpeg\r\nContent-Length: " + file.length
                        + "\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
                out.write(file);
                out.flush();
            } catch (IOException e) {
                // a client that went away; the next one is served
            }
        }
    }
}
