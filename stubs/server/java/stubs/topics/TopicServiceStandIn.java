// Stand-in for Google's Firebase topic service (the instance-id server behind FCM topics), which
// cannot be had here. One local HTTP server (the JDK's com.sun.net.httpserver) holding each FCM
// token's topic subscriptions:
//   POST   /iid/v1/{token}/rel/topics/{topic}   subscribe   (what the FirebaseMessaging stand-in sends)
//   DELETE /iid/v1/{token}/rel/topics/{topic}   unsubscribe
//   GET    /iid/info/{token}?details=true       the token's info with "rel":{"topics":{..}}, as
//                                               GoogleApiDispatcher asks for it; needs the
//                                               header "Authorization: key=<server key>".
// Point the app at it with the JVM system property peaky.googleApiUrl=url().
package stubs.topics;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TopicServiceStandIn implements AutoCloseable {

    /** The JVM system property the app reads the topic service's address from. */
    public static final String ADDRESS_PROPERTY = "peaky.googleApiUrl";

    private static final Pattern TOPIC_PATH = Pattern.compile("/iid/v1/([^/]+)/rel/topics/([^/]+)");
    private static final Pattern INFO_PATH = Pattern.compile("/iid/info/([^/]+)");
    /** FCM's rule for topic names. */
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    private final HttpServer server;
    private final Gson gson = new Gson();
    /** token -> (topic -> date added), topics in name order. */
    private final Map<String, Map<String, String>> subscriptions = new ConcurrentHashMap<>();

    private TopicServiceStandIn(HttpServer server) {
        this.server = server;
        server.createContext("/iid/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1 at a free port (port 0) or the given one. */
    public static TopicServiceStandIn start(int port) throws IOException {
        return new TopicServiceStandIn(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The topics the token is subscribed to, in name order. */
    public java.util.Set<String> topicsOf(String token) {
        Map<String, String> topics = subscriptions.get(token);
        if (topics == null) return Collections.emptySet();
        synchronized (topics) {
            return Collections.unmodifiableSet(new java.util.TreeSet<>(topics.keySet()));
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Matcher topic = TOPIC_PATH.matcher(path);
            Matcher info = INFO_PATH.matcher(path);
            if (topic.matches() && ("POST".equals(method) || "DELETE".equals(method))) {
                String token = topic.group(1);
                String name = topic.group(2);
                if (!TOPIC_NAME.matcher(name).matches()) {
                    respond(exchange, 400, error("InvalidTopicName"));
                    return;
                }
                Map<String, String> topics = subscriptions.computeIfAbsent(token, t -> new TreeMap<>());
                synchronized (topics) {
                    if ("POST".equals(method)) topics.putIfAbsent(name, LocalDate.now().toString());
                    else topics.remove(name);
                }
                respond(exchange, 200, "{}");
            } else if (info.matches() && "GET".equals(method)) {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                if (auth == null || !auth.startsWith("key=") || auth.length() == "key=".length()) {
                    respond(exchange, 401, error("Unauthorized"));
                    return;
                }
                respond(exchange, 200, gson.toJson(info(info.group(1))));
            } else {
                respond(exchange, 404, error("NotFound"));
            }
        } finally {
            exchange.close();
        }
    }

    /** A token with no subscription gets no "rel" part, as Google's answer has none then. */
    private Map<String, Object> info(String token) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("platform", "ANDROID");
        Map<String, String> topics = subscriptions.get(token);
        if (topics != null) {
            Map<String, Object> topicInfo = new LinkedHashMap<>();
            synchronized (topics) {
                topics.forEach((name, date) -> topicInfo.put(name, Collections.singletonMap("addDate", date)));
            }
            if (!topicInfo.isEmpty()) body.put("rel", Collections.singletonMap("topics", topicInfo));
        }
        return body;
    }

    private String error(String message) {
        return gson.toJson(Collections.singletonMap("error", message));
    }

    private static void respond(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in on its own: args[0] is the port (default: a free one). */
    public static void main(String[] args) throws IOException {
        TopicServiceStandIn service = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Topic service stand-in at " + service.url()
                + " (start the app with -D" + ADDRESS_PROPERTY + "=" + service.url() + ")");
    }
}
