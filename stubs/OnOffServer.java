import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Stand-in for the ad on/off server, which is not to be had; not part of the MIDlet. Started by
 * hand, `java stubs/OnOffServer.java Yes [port]`, it answers every POST on this machine with the
 * word it was started with (Yes or No). The port is 8123, as the descriptor's STATS expects, unless
 * given (0 takes a free one).
 */
public class OnOffServer {
    public static void main(String[] args) throws Exception {
        final byte[] word = args[0].getBytes("UTF-8");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8123;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                exchange.close();
                return;
            }
            System.out.println("POST " + exchange.getRequestURI() + " -> " + args[0]);
            exchange.sendResponseHeaders(200, word.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(word);
            }
        });
        server.start();
        System.out.println("on/off server on port " + server.getAddress().getPort() + " answers " + args[0]);
    }
}
