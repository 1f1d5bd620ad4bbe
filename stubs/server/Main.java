// Stands in for the app's backend, which can't be had: a small working replacement on the JDK's own
// HTTP server (with Json, Store and Routes in this folder). It routes by path and ignores the host.
//
// Usage: java -cp target/server-classes server.Main <dir> <pid>   (seed.txt and stubs/hosts on that class path)
//   Makes a self-signed certificate for every name of stubs/hosts with keytool, writes <dir>/keystore.jks,
//   <dir>/truststore.jks and <dir>/server.pem (password changeit), then listens on 127.0.0.1:80 (http)
//   and 127.0.0.1:443 (https), and exits once process <pid> is gone. stubs/server/start.sh runs it.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Main {
    static final String PASSWORD = "changeit";

    public static void main(String[] args) throws Exception {
        File dir = new File(args[0]);
        long watched = Long.parseLong(args[1]);
        dir.mkdirs();
        Files.write(new File(dir, "server.pid").toPath(), String.valueOf(ProcessHandle.current().pid()).getBytes());

        Routes routes = new Routes(new Store(resource("seed.txt")));
        makeCertificate(dir, hostNames(resource("hosts")));

        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = Files.newInputStream(new File(dir, "keystore.jks").toPath())) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpHandler handler = exchange -> serve(routes, exchange);
        // SERVER_ADDRESS lets several copies of the project run their servers side by side on
        // other loopback addresses (their hosts file then names that address).
        String address = System.getenv("SERVER_ADDRESS");
        InetAddress loopback = InetAddress.getByName(address == null || address.isEmpty() ? "127.0.0.1" : address);
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 64);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", handler);
            server.setExecutor(Executors.newFixedThreadPool(8));
            server.start();
        }
        System.out.println("listening on 80 and 443, watching pid " + watched);

        while (ProcessHandle.of(watched).map(ProcessHandle::isAlive).orElse(false)) {
            Thread.sleep(1000);
        }
        System.out.println("pid " + watched + " is gone, stopping");
        System.exit(0);
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = Main.class.getResourceAsStream("/" + name)) {
            if (in == null) {
                throw new IOException(name + " is not on the class path");
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The names of a hosts file ("address name name ..." lines). */
    private static List<String> hostNames(String hosts) {
        List<String> names = new ArrayList<>();
        for (String line : hosts.split("\n")) {
            String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
            names.addAll(Arrays.asList(words).subList(Math.min(1, words.length), words.length));
        }
        return names;
    }

    private static void makeCertificate(File dir, List<String> names) throws Exception {
        File keystore = new File(dir, "keystore.jks");
        File truststore = new File(dir, "truststore.jks");
        File pem = new File(dir, "server.pem");
        keystore.delete();
        truststore.delete();
        pem.delete();
        StringBuilder san = new StringBuilder("SAN=");
        for (String name : names) {
            san.append(san.length() > 4 ? "," : "").append("dns:").append(name);
        }
        keytool("-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=localhost", "-ext", san.toString(), "-storetype", "JKS",
                "-keystore", keystore.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD);
        keytool("-exportcert", "-rfc", "-alias", "server", "-keystore", keystore.getPath(),
                "-storepass", PASSWORD, "-file", pem.getPath());
        keytool("-importcert", "-noprompt", "-alias", "server", "-file", pem.getPath(), "-storetype", "JKS",
                "-keystore", truststore.getPath(), "-storepass", PASSWORD);
    }

    private static void keytool(String... args) throws Exception {
        File own = new File(System.getProperty("java.home"), "bin/keytool");
        List<String> command = new ArrayList<>();
        command.add(own.canExecute() ? own.getPath() : "keytool");
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("keytool " + args[0] + " failed: " + output);
        }
    }

    private static void serve(Routes routes, HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = routes.handle(new Req(exchange));
        } catch (Fail f) {
            reply = Reply.envelope(f.mCode, f.getMessage(), "");
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.envelope(500, "服务器错误", "");
        }
        exchange.getResponseHeaders().set("Content-Type", reply.mType);
        reply.mHeaders.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        exchange.sendResponseHeaders(reply.mStatus, reply.mBody.length == 0 ? -1 : reply.mBody.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.mBody);
        }
    }

    /** A refused request: answered as the envelope {code, message, data:""}. */
    static final class Fail extends RuntimeException {
        final int mCode;

        Fail(int code, String message) {
            super(message);
            mCode = code;
        }
    }

    /** What is sent back. */
    static final class Reply {
        final int mStatus;
        final String mType;
        final byte[] mBody;
        final Map<String, String> mHeaders = new HashMap<>();

        Reply(int status, String type, byte[] body) {
            mStatus = status;
            mType = type;
            mBody = body;
        }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply envelope(int code, String message, Object data) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", code);
            body.put("message", message);
            body.put("data", data);
            return json(code == 404 || code == 500 ? code : 200, body);
        }
    }

    /** An uploaded file part of a multipart body. */
    static final class Part {
        final String mName;
        final String mFileName;
        final String mType;
        final byte[] mData;

        Part(String name, String fileName, String type, byte[] data) {
            mName = name;
            mFileName = fileName;
            mType = type;
            mData = data;
        }
    }

    /** A request: query, JSON body and multipart text fields all land in one parameter map. */
    static final class Req {
        final String mMethod;
        final String mPath;
        final String mToken;
        /** The Range header ("bytes=FROM-[TO]") a download client sends, or "". */
        final String mRange;
        final Map<String, Object> mParams = new HashMap<>();
        final List<Part> mFiles = new ArrayList<>();
        Store.User mUser;

        Req(HttpExchange exchange) throws IOException {
            mMethod = exchange.getRequestMethod();
            mPath = exchange.getRequestURI().getPath();
            String token = exchange.getRequestHeaders().getFirst("AUTH");
            mToken = token == null ? "" : token.trim();
            String range = exchange.getRequestHeaders().getFirst("Range");
            mRange = range == null ? "" : range.trim();
            form(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.startsWith("multipart/")) {
                multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (text.startsWith("{")) {
                try {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) Json.parse(text)).entrySet()) {
                        mParams.put(String.valueOf(e.getKey()), e.getValue());
                    }
                } catch (RuntimeException e) {
                    throw new Fail(204, "参数错误");
                }
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                form(text);
            }
        }

        private void form(String text) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                mParams.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, mark, 0);
            while (at >= 0) {
                int start = at + mark.length + 2; // past the boundary line's CRLF
                int next = indexOf(body, mark, start);
                if (next < 0 || start >= body.length) {
                    break;
                }
                int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, split - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, split + 4, next - 2);
                String name = header(head, "name=\"([^\"]*)\"");
                String fileName = header(head, "filename=\"([^\"]*)\"");
                if (fileName != null) {
                    String type = header(head, "(?i)Content-Type:\\s*([^\\r\\n]+)");
                    mFiles.add(new Part(name, fileName, type == null ? "application/octet-stream" : type.trim(), data));
                } else if (name != null) {
                    mParams.put(name, new String(data, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        private static String header(String head, String regex) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile(regex).matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = from; i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) {
                    if (data[i + j] != what[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        /** A scalar parameter as text, whether it came as a number or a string ("" when absent). */
        String s(String key) {
            Object value = mParams.get(key);
            if (value == null) {
                return "";
            }
            if (value instanceof BigDecimal) {
                BigDecimal number = (BigDecimal) value;
                return number.signum() == 0 ? "0" : number.stripTrailingZeros().toPlainString();
            }
            return value instanceof String ? ((String) value).trim() : Json.write(value);
        }

        /** An integer parameter; a missing or malformed one is refused. */
        int i(String key) {
            try {
                return new BigDecimal(s(key)).intValueExact();
            } catch (RuntimeException e) {
                throw new Fail(204, "参数错误");
            }
        }

        int i(String key, int fallback) {
            return s(key).isEmpty() ? fallback : i(key);
        }

        double d(String key, double fallback) {
            try {
                return s(key).isEmpty() ? fallback : Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                throw new Fail(204, "参数错误");
            }
        }
    }
}
