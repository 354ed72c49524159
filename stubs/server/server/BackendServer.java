/*
 * Backend replacement for the rider app (stands in for its remote backend, which is not part of the
 * project). HTTP on port 80 and HTTPS on port 443 of the loopback address; the app's host names reach
 * it through stubs/hosts (-Djdk.net.hosts.file) and trust its certificate through stubs/backend.p12
 * (-Djavax.net.ssl.trustStore, password below). Every answer is {"code":1|0,"msg":…,"data":…} with
 * HTTP 200; the routes and the state are in Backend. Uploaded files are kept in memory and served at
 * <scheme>://<host>/uploads/<name>. SMS messages (sign-up codes, order completion codes) go to stdout.
 *
 * Run alone: java -cp <test classes>:<gson jar> server.BackendServer [data files…] (default: the seed).
 * In a test: new BackendServer(BackendServer.SEED, testData).start() … stop(); lastCode(mobile) and
 * orderCode(orderNo) read what the SMS stand-in sent; call(path, fields…) asks as the app does, orderPhoto(orderNo, key) reads a step photo.
 *
 * Data files (JSON, loaded in order; a later file appends to arrays, merges objects key by key and
 * replaces other values). stubs/server/seed.json holds what the server keeps; tests add their own:
 *   order_types {"1":"帮我买",…}          label of each order type 1-7
 *   earnest_money "200"                    deposit amount; referral_reward "5.00" credited to a referrer
 *   points_per_order 2; exam_pass 4        points per completed order; correct answers to pass the exam
 *   questions [{id,title,a,b,c,d,answer}]  exam; texts {mark:{title,content}}; ketang [{title,describe,content}]
 *   cities [{name,city:[{name,area:[{area_name,area_code}]}]}]   region tree, as City/index answers it
 *   shop_tels {"省/市/区"|"省/市"|"省"|"": phone}                   service phone by region, most specific first
 *   versions {"2":{promoter_no,down_url}}   app version by the promoter "type" parameter
 *   levels [{level,name,jie,haoping,tuijian}]  weekly level thresholds (orders, good reviews, referrals)
 *   riders [{rider_id,mobile,password,token?,true_name,nickname,driving_license,zhifubao_no,avatar_url,
 *            rider_info_check,face_recognition_check,earnest_money_state,earnest_money,exam_check,
 *            income "0.00",signed_today true,is_up 1,lat,lon,r_mobile,create_time,
 *            bank_cards[{bank_name,bank_card_no,mobile,username}],bills[{money,type_name,create_time}],
 *            points[{point,reason,create_time}],messages[{type,title,content,create_time}]}]
 *            (check flags default to "1"/"1"/"0"/"1": nothing done; approved = "4", paid = "1"; on duty needs
 *            is_up 1 and signed_today, i.e. today's face check. The seed has none: riders register through the app)
 *   orders [{order_no,type 1-7,price "25.00",add_price "a#b",is_yuyue "0"|"1",create_time,time (appointment
 *            or service time, default create_time),member_mobile,content,
 *            start{address,lat,lon,mobile},end{address,lat,lon,mobile}   (type 1 without start = buy nearby)
 *            extra{is_box,bao,weight,remarks,day,hour,minute}  (copied into order_info)
 *            rider_id (0 = waiting),flow_state 0-6,jiedan_time,finish_time,good true (a good review)}]
 * Times are Unix seconds, coordinates BD-09 lat/lon, addresses "place|details".
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {
    public static final Path SEED = Paths.get("stubs/server/seed.json");
    public static final String KEYSTORE = "stubs/backend.p12";
    public static final String KEYSTORE_PASSWORD = "rider-backend";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final Backend backend;
    private HttpServer http;
    private HttpsServer https;
    private final List<String> plainRequests = Collections.synchronizedList(new ArrayList<>());

    /** Loads the seed. */
    public BackendServer() throws IOException {
        this(SEED);
    }

    /** Loads the given data files in order (e.g. SEED and a test's own file). */
    public BackendServer(Path... dataFiles) throws IOException {
        JsonObject data = new JsonObject();
        for (Path file : dataFiles) {
            JsonObject more = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Entry<String, JsonElement> e : more.entrySet()) {
                JsonElement old = data.get(e.getKey());
                if (old != null && old.isJsonArray() && e.getValue().isJsonArray()) {
                    old.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                } else if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                    for (Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                        old.getAsJsonObject().add(f.getKey(), f.getValue());
                    }
                } else {
                    data.add(e.getKey(), e.getValue());
                }
            }
        }
        backend = new Backend(data);
    }

    public void start() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        http.createContext("/", ex -> handle(ex, "http"));
        https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.createContext("/", ex -> handle(ex, "https"));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", KEYSTORE))) {
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.start();
        https.start();
        System.out.println("[backend] listening on " + loopback.getHostAddress() + ":80 and :443");
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        http = null;
        https = null;
    }

    /** The last SMS code sent to a mobile (sign-up, password, mobile change), or null. */
    public String lastCode(String mobile) {
        return backend.lastCode(mobile);
    }

    /** The completion code last sent to the customer of an order, or null. */
    public String orderCode(String orderNo) {
        return backend.orderCode(orderNo);
    }

    /** The answer to a request as the app sends it (path, form fields as name/value pairs), for a test to read or change the state. */
    public Map<String, Object> call(String path, String... fields) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < fields.length; i += 2) params.put(fields[i], fields[i + 1]);
        return backend.call(path.toLowerCase(), params, new HashMap<>(), "http://localhost");
    }

    /** The paths of the requests that came over plain HTTP (files under /uploads/ aside). */
    public List<String> plainRequests() {
        return plainRequests;
    }

    /** The stored photo a step of the order uploaded under the key (pic, pic1), or null. */
    public byte[] orderPhoto(String orderNo, String key) {
        return backend.orderPhoto(orderNo, key);
    }

    private void handle(HttpExchange ex, String scheme) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) {
                byte[] file = backend.upload(path.substring("/uploads/".length()));
                reply(ex, file == null ? 404 : 200, "image/jpeg", file == null ? new byte[0] : file);
                return;
            }
            if (scheme.equals("http")) plainRequests.add(path);
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, Backend.Upload> files = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
                if (b.find()) multipart(body, b.group(1), params, files);
            } else {
                form(new String(body, StandardCharsets.UTF_8), params);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            Map<String, Object> answer = backend.call(path.toLowerCase().replaceAll("/+$", ""), params, files, scheme + "://" + host);
            System.out.println("[backend] " + ex.getRequestMethod() + " " + scheme + "://" + host + path + " -> " + answer.get("code") + " " + answer.get("msg"));
            reply(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // No kept-alive connections: a client must not hold one over a restart of the server (tests restart it).
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String raw, Map<String, String> params) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Splits a multipart body; ISO-8859-1 maps bytes to chars one to one, so file bytes survive. */
    private static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, Backend.Upload> files) {
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = NAME.matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            Matcher filename = FILENAME.matcher(head);
            if (filename.find()) {
                files.put(name.group(1), new Backend.Upload(filename.group(1), bytes));
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Path[] files = new Path[args.length];
        for (int i = 0; i < args.length; i++) files[i] = Paths.get(args[i]);
        new BackendServer(args.length == 0 ? new Path[]{SEED} : files).start();
    }
}
