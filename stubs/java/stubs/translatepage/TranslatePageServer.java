/*
 * Stand-in for the translate page that FloatActivity reads (stubs/): a small HTTP server on this
 * machine answering GET ?sl=..&tl=..&q=.. with a page whose div.result-container holds the text
 * translated word by word from words.tsv beside this class; unknown words stay as they are.
 */
package stubs.translatepage;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TranslatePageServer {
    private final HttpServer server;
    private final String[] languages;
    private final Map<String, String[]> rowsByWord = new HashMap<>();

    /**
     * Serves the page at /m on 127.0.0.1; port 0 takes a free one.
     */
    public TranslatePageServer(int port) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                TranslatePageServer.class.getResourceAsStream("words.tsv"), StandardCharsets.UTF_8))) {
            languages = reader.readLine().split("\t");
            String line;
            while ((line = reader.readLine()) != null) {
                String[] row = line.split("\t");
                for (int i = 0; i < row.length; i++) {
                    rowsByWord.put(languages[i] + ":" + row[i], row);
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/m", this::handle);
        server.start();
    }

    /**
     * The address to give the app's translate.page.url setting.
     */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/m";
    }

    public void stop() {
        server.stop(0);
    }

    public String translate(String text, String source, String target) {
        int column = Arrays.asList(languages).indexOf(target);
        StringBuilder out = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            String[] row = rowsByWord.get(source + ":" + word.toLowerCase(Locale.ROOT));
            // Each word is looked up on its own, lowercased, as a whole whitespace-separated
            // token, so a word with punctuation attached (as in "hello,") is not found and comes
            // back unchanged, and the output is always joined with single spaces whatever spacing
            // the input had; a real translation page translates the sentence as a whole.
            out.append(out.length() == 0 ? "" : " ").append(row != null && column >= 0 ? row[column] : word);
        }
        return out.toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String text = query.getOrDefault("q", "");
        String result = translate(text, query.getOrDefault("sl", ""), query.getOrDefault("tl", ""));
        byte[] page = ("<html><body><div class=\"result-container\">" + escape(result) + "</div></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, page.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(page);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
