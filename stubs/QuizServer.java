/*
 * Stand-in for the quiz server, which cannot be reached here. It listens on 127.0.0.1 port 80,
 * where stubs/hosts points the app's server host, and answers the app's two form POSTs from the
 * competition and questions in stubs/quiz.txt. The tests start it in-process; alone it runs with
 * `java stubs/QuizServer.java` from the project folder.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuizServer {
    private static final Charset TURKISH = Charset.forName("ISO-8859-9");
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Quiz server stand-in on http://127.0.0.1:80/services/");
    }

    /** Starts the server once in this JVM; later calls find it running. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Path.of("stubs", "quiz.txt"), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                rows.add(line.split("\\|"));
            }
        }
        String competitions = competitionList(rows.get(0));
        String questions = questionList(rows.subList(1, rows.size()));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/services/competitionlist", exchange -> answer(exchange, "key", "anonymous", competitions));
        server.createContext("/services/anonymous", exchange -> answer(exchange, "gameid", "1", questions));
        server.start();
    }

    /** Stops the server, as if the quiz server were down; start() starts it again. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static String competitionList(String[] competition) {
        return "[{\"id\":1,\"name\":" + quote(competition[0]) + ",\"duration\":" + competition[1]
                + ",\"jokercount\":" + competition[2] + "}]";
    }

    /**
     * Answer ids are the question id times ten plus 1 to 4. agbs, the answer key, is the Base64 of
     * the right answer's id plus the sum of the squares of the four answer ids.
     */
    private static String questionList(List<String[]> questions) {
        StringBuilder json = new StringBuilder("[");
        for (int q = 0; q < questions.size(); q++) {
            String[] row = questions.get(q);
            int qid = q + 1;
            json.append(q == 0 ? "{" : ",{").append("\"qid\":").append(qid).append(",\"q\":").append(quote(row[0]));
            long squares = 0;
            for (int a = 0; a < 4; a++) {
                int aid = qid * 10 + a + 1;
                squares += (long) aid * aid;
                char letter = (char) ('a' + a);
                json.append(",\"").append(letter).append("id\":").append(aid)
                        .append(",\"").append(letter).append("\":").append(quote(row[a + 1]));
            }
            int right = qid * 10 + row[5].trim().toLowerCase().charAt(0) - 'a' + 1;
            String key = Base64.getEncoder().encodeToString(String.valueOf(right + squares).getBytes(StandardCharsets.US_ASCII));
            json.append(",\"agbs\":\"").append(key).append("\"}");
        }
        return json.append("]").toString();
    }

    /** Sends the JSON in ISO-8859-9 when the form field has the one known value, else 404. */
    private static void answer(HttpExchange exchange, String field, String known, String json) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        if (!known.equals(form.get(field))) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = json.getBytes(TURKISH);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=ISO-8859-9");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
