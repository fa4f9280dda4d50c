/*
 * Stand-in for the analytics endpoint, a server we don't have: a small HTTP server on 127.0.0.1
 * that records each request it receives (its headers and JSON body) and answers as the endpoint
 * does, with a TrackEventResponse ({"message": ...}).
 */
package analyticsendpoint;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AnalyticsEndpoint
{
    /** A request as received: its headers (names in lower case) and its body. */
    public static final class Received
    {
        public final Map<String, String> headers;
        public final String body;

        Received(Map<String, String> headers, String body)
        {
            this.headers = headers;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final List<Received> received = new CopyOnWriteArrayList<>();

    public AnalyticsEndpoint() throws IOException
    {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/track", exchange -> {
            java.util.HashMap<String, String> headers = new java.util.HashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
            try (InputStream in = exchange.getRequestBody()) {
                received.add(new Received(headers, new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            }
            byte[] answer = ("{\"message\":\"" + received.size() + " received\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    /** The address the app posts to. */
    public String url()
    {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/track";
    }

    public List<Received> received()
    {
        return received;
    }

    public void stop()
    {
        server.stop(0);
    }
}
