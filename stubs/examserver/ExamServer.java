// Stand-in for the exam API server https://api.exam-server.example/exams/api/v1/ (cannot be had):
// a small HTTPS server on loopback that answers ExamService's calls (clients/register, subjects,
// questions) from exam-data.json beside this file, with a certificate made when it starts.
package examserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.conscrypt.Conscrypt;

public final class ExamServer {

    public static final String URL_PROPERTY = "exam.api.url";
    private static final String ROOT = "/exams/api/v1/";

    // one certificate for every server of this JVM (keytool takes seconds), removed at exit
    private static File keyStore;
    private static final String PASSWORD = UUID.randomUUID().toString();

    private final JsonObject data;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final HttpsServer server;
    private volatile String failing;

    private ExamServer() throws Exception {
        try (InputStream in = ExamServer.class.getResourceAsStream("exam-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        makeKeyStore();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, PASSWORD.toCharArray());
        }
        // Conscrypt on this side too: once the app (or Robolectric) has put it first, the JDK's own
        // TLS engine fails to start (its EC groups cannot be read through Conscrypt)
        Provider conscrypt = Conscrypt.newProvider();
        KeyManagerFactory keys = KeyManagerFactory.getInstance("PKIX", conscrypt);
        keys.init(store, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS", conscrypt);
        context.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext(ROOT, this::handle);
    }

    private static synchronized void makeKeyStore() throws Exception {
        if (keyStore != null) {
            return;
        }
        File dir = File.createTempFile("examserver", "");
        dir.delete();
        dir.mkdir();
        dir.deleteOnExit();
        File file = new File(dir, "examserver.p12");
        file.deleteOnExit();
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "examserver", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "2", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true).start();
        InputStream out = process.getInputStream();
        while (out.read() != -1) {
            // keytool's output is not needed
        }
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed to make the certificate");
        }
        keyStore = file;
    }

    /** Starts a server on a free loopback port. */
    public static ExamServer start() throws Exception {
        ExamServer examServer = new ExamServer();
        examServer.server.start();
        return examServer;
    }

    public String baseUrl() {
        return "https://localhost:" + server.getAddress().getPort() + ROOT;
    }

    /** PKCS12 key store holding this server's certificate (a trust store for the client). */
    public String keyStorePath() {
        return keyStore.getPath();
    }

    public String keyStorePassword() {
        return PASSWORD;
    }

    /** Points the app at this server: exam.api.url and the JVM's trust store. */
    public void setSystemProperties() {
        System.setProperty(URL_PROPERTY, baseUrl());
        System.setProperty("javax.net.ssl.trustStore", keyStorePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** Requests whose path and query contain this text get HTTP 500 (null: none). */
    public void failRequests(String pathAndQueryPart) {
        failing = pathAndQueryPart;
    }

    public void stop() {
        if (baseUrl().equals(System.getProperty(URL_PROPERTY))) {
            System.clearProperty(URL_PROPERTY);
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
            System.clearProperty("javax.net.ssl.trustStoreType");
        }
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(ROOT.length());
            String method = exchange.getRequestMethod();
            String query = exchange.getRequestURI().getRawQuery();
            String failOn = failing;
            if (failOn != null && (path + "?" + query).contains(failOn)) {
                reply(exchange, 500, error(500, "Internal Server Error"));
            } else if (method.equals("POST") && path.equals("clients/register")) {
                register(exchange);
            } else if (method.equals("GET") && (path.equals("subjects") || path.equals("questions"))) {
                if (!tokens.contains(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")))) {
                    reply(exchange, 401, error(401, "Unauthorized"));
                } else if (path.equals("subjects")) {
                    subjects(exchange);
                } else {
                    questions(exchange, query);
                }
            } else {
                reply(exchange, 404, error(404, "Not Found"));
            }
        } finally {
            exchange.close();
        }
    }

    private void register(HttpExchange exchange) throws IOException {
        JsonElement device;
        try {
            device = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            device = null;
        }
        if (device == null || !device.isJsonObject()) {
            reply(exchange, 400, error(400, "Bad Request"));
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject body = new JsonObject();
        body.addProperty("message", "Client registered");
        body.addProperty("status", 200);
        body.addProperty("token", token);
        reply(exchange, 200, body);
    }

    private void subjects(HttpExchange exchange) throws IOException {
        JsonArray subjects = data.getAsJsonArray("subjects");
        reply(exchange, 200, page(subjects, subjects.size()));
    }

    private void questions(HttpExchange exchange, String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        int limit;
        int skip;
        try {
            limit = Integer.parseInt(params.containsKey("limit") ? params.get("limit") : "10");
            skip = Integer.parseInt(params.containsKey("skip") ? params.get("skip") : "0");
        } catch (NumberFormatException e) {
            reply(exchange, 400, error(400, "Bad Request"));
            return;
        }
        JsonArray matching = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            if (question.get("subject").getAsString().equals(params.get("subject"))
                    && question.get("chapter").getAsString().equals(params.get("chapter"))) {
                matching.add(question);
            }
        }
        JsonArray questions = new JsonArray();
        for (int i = Math.max(skip, 0); i < matching.size() && i < skip + limit; i++) {
            // the file names subject and chapter by _id; the API sends them whole
            JsonObject question = matching.get(i).getAsJsonObject().deepCopy();
            JsonObject subject = find(data.getAsJsonArray("subjects"), params.get("subject")).deepCopy();
            question.add("chapter", find(subject.remove("chapters").getAsJsonArray(), params.get("chapter")));
            question.add("subject", subject);
            questions.add(question);
        }
        reply(exchange, 200, page(questions, matching.size()));
    }

    private static JsonObject find(JsonArray array, String id) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get("_id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject page(JsonArray items, int total) {
        JsonObject body = new JsonObject();
        body.add("data", items);
        body.addProperty("message", "OK");
        body.addProperty("status", 200);
        body.addProperty("total", total);
        return body;
    }

    private static JsonObject error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        body.addProperty("status", status);
        return body;
    }

    private static void reply(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server alone until the process is stopped; prints what a client needs. */
    public static void main(String[] args) throws Exception {
        ExamServer examServer = start();
        Runtime.getRuntime().addShutdownHook(new Thread(examServer::stop));
        System.out.println(URL_PROPERTY + "=" + examServer.baseUrl());
        System.out.println("javax.net.ssl.trustStore=" + examServer.keyStorePath());
        System.out.println("javax.net.ssl.trustStorePassword=" + examServer.keyStorePassword());
        System.out.println("javax.net.ssl.trustStoreType=PKCS12");
        new CountDownLatch(1).await();
    }
}
