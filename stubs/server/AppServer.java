// Replacement of the app's server: a small working server on the JDK's HTTP server that answers
// every call the app sends (the common endpoint "/" routed by CommandType, and the fixed
// /API/v1/... paths), keeping its state in memory for the life of the process.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Starts on the host and port of the {@code lannotia.server} setting (default
 * http://localhost:8088). {@code main(args)}: args[0] is an optional data file (default
 * stubs/server/data.json). Tests in the same JVM use {@link #start(int, String)} and {@link #stop()}.
 */
public class AppServer {

    static final String SETTING = "lannotia.server";
    static final String DEFAULT_SERVER = "http://localhost:8088";
    static final String DEFAULT_DATA = "stubs/server/data.json";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    /** Prefix of the picture paths this server hands out, e.g. http://localhost:8088. */
    final String base;
    final Shop shop;
    final Accounts accounts;
    final Orders orders;

    public static void main(String[] args) throws IOException {
        URI uri = URI.create(System.getProperty(SETTING, DEFAULT_SERVER));
        AppServer s = start(uri.getPort() < 0 ? 80 : uri.getPort(), args.length > 0 ? args[0] : null);
        System.out.println("App server replacement listening on " + s.base
                + " with data from " + (args.length > 0 ? args[0] : DEFAULT_DATA));
    }

    /** Starts a server on this port (0 = any free port) of the setting's host; null data = the default file. */
    public static AppServer start(int port, String dataFile) throws IOException {
        return new AppServer(port, dataFile == null ? DEFAULT_DATA : dataFile);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    private AppServer(int port, String dataFile) throws IOException {
        String host = URI.create(System.getProperty(SETTING, DEFAULT_SERVER)).getHost();
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(dataFile)), StandardCharsets.UTF_8)) {
            shop = new Shop(this, r);
        }
        accounts = new Accounts(this);
        orders = new Orders(this);
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        base = "http://" + host + ":" + getPort();
    }

    /** A reply: HTTP status and JSON body. */
    static final class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && (path.startsWith("/images/") || path.startsWith("/pictures/"))) {
                byte[] png;
                synchronized (this) {
                    png = path.startsWith("/images/") ? png(path) : accounts.picture(path);
                }
                send(ex, png == null ? 404 : 200, png == null ? new byte[0] : png, "image/png");
                return;
            }
            String body = readAll(ex.getRequestBody());
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            synchronized (this) {
                reply = route(ex.getRequestMethod(), path.toLowerCase(Locale.ROOT), query, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, obj("isError", true, "ErrorCode", 1, "ErrorMessage", "Server error: " + e,
                    "DisplayMessage", "Something went wrong on the server."));
        }
        send(ex, reply.status, GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private Reply route(String method, String path, Map<String, String> q, String body) {
        switch (path) {
            case "/api/v1/promotions/couponslist":
                return accounts.couponList(q);
            case "/api/v1/promotions/referralcoupon":
                return accounts.referralCoupon(q);
            default:
        }
        JsonObject o = parse(body);
        if (path.startsWith("/api/v1/") && o == null) {
            return v2Error(400, "The request could not be read.");
        }
        switch (path) {
            case "/api/v1/signup/facebook":
                return accounts.signUp(o, true);
            case "/api/v1/signup/mobile":
                return accounts.signUp(o, false);
            case "/api/v1/checkout/totalprice":
                return shop.totalPrice(o);
            case "/api/v1/checkout/creditcard":
                return orders.checkout(o, false);
            case "/api/v1/checkout/paypal":
                return orders.checkout(o, true);
            case "/api/v1/promotions/coupon":
                return accounts.redeemCoupon(o);
            case "/":
                return new Reply(200, o == null ? err("The request could not be read.") : command(o));
            default:
                return v2Error(404, "Unknown path " + path);
        }
    }

    /** The common endpoint, routed by CommandType (every request the app sends there has one). */
    private JsonObject command(JsonObject o) {
        String type = str(o, "CommandType") == null ? "" : str(o, "CommandType");
        switch (type.toLowerCase(Locale.ROOT)) {
            case "login": return accounts.login(o);
            case "createnewuser": return accounts.createUser(o);
            case "forgotpassword": return accounts.forgotPassword(o);
            case "updateuser": return accounts.updateUser(o);
            case "updateosversion": return accounts.updateOsVersion(o);
            case "getallnearestmerchantv4": return shop.nearby(o);
            case "getmerchantandlocationalldetails": return shop.details(o);
            case "locationopen": return shop.locationOpen(o);
            case "gettrendingmerchantlocationids": return shop.trendingMerchants(o);
            case "getcurrenthappyhours": return shop.happyHours(o);
            case "gettrendingproducts": return shop.trendingProducts(o);
            case "gettrendingbymerchantlocationid": return shop.trendingAt(o);
            case "getproductsbyproductcategoryid": return shop.productsOfCategory(o);
            case "getvariantandsubvariantlist": return shop.variants(o);
            case "orderconfirmation": return orders.confirm(o);
            case "customerorderdetail": return orders.detail(o);
            case "customerorderstatusindication": return orders.current(o);
            case "customerslastthreeordersv2": return orders.past(o);
            case "reorderdetails": return orders.reorderDetails(o);
            case "checkoutcreditcardv2": return orders.checkoutV2(o, false);
            case "checkoutpaypalv2": return orders.checkoutV2(o, true);
            case "getcustomercreditcardslist": return accounts.cards(o);
            case "addcustomercreditcard": return accounts.addCard(o);
            case "deletecustomercreditcard": return accounts.deleteCard(o);
            case "generatetoken": return accounts.clientToken(o);
            case "addpaypaltovaultv2": return accounts.addVault(o);
            case "userpaypalvaultlist": return accounts.vaults(o);
            case "deletepaypalvault": return accounts.deleteVault(o);
            case "getnewpromocodestatus": return accounts.promoCodeStatus(o);
            case "getpromocodehistory": return accounts.promoCodeHistory(o);
            case "getwallet": return accounts.wallet(o);
            case "addcodetowallet": return accounts.addCodeToWallet(o);
            case "contactfeedback": return accounts.feedback(o);
            case "getwelcomemessage": return accounts.welcome(o);
            default: return err("Unknown command " + type);
        }
    }

    // ---- replies ---------------------------------------------------------------------------

    /** The common envelope with a result (left out when null). */
    static JsonObject ok(JsonElement result) {
        JsonObject o = obj("isError", false, "ErrorCode", 0, "ErrorMessage", "");
        if (result != null) {
            o.add("Result", result);
        }
        return o;
    }

    static JsonObject err(String message) {
        return obj("isError", true, "ErrorCode", 1, "ErrorMessage", message);
    }

    /** Error body of the /API/v1 paths: DisplayMessage plus Error.Message. */
    static Reply v2Error(int status, String message) {
        return new Reply(status, obj("DisplayMessage", message, "Error", obj("Message", message)));
    }

    // ---- JSON helpers ----------------------------------------------------------------------

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        return new JsonPrimitive(v.toString());
    }

    static JsonObject parse(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A key of the request, its case ignored (the app spells some keys two ways). */
    static JsonElement get(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        if (e == null) {
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                if (en.getKey().equalsIgnoreCase(key)) {
                    e = en.getValue();
                }
            }
        }
        return e == null || e.isJsonNull() ? null : e;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    /** A number sent as a number or as a string; def when absent or not a number. */
    static double num(JsonObject o, String key, double def) {
        String s = str(o, key);
        try {
            return s == null ? def : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static long id(JsonObject o, String key) {
        return (long) num(o, key, 0);
    }

    static boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The request's time: dd/MM/yyyy HH:mm:ss, yyyy/MM/dd HH:mm:ss or yyyy-MM-ddTHH:mm[:ss][Z]; now if absent. */
    static LocalDateTime time(String s) {
        if (s != null) {
            String t = s.trim().replace("Z", "");
            String[] patterns = {"dd/MM/yyyy HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm"};
            for (String p : patterns) {
                try {
                    return LocalDateTime.parse(t, DateTimeFormatter.ofPattern(p));
                } catch (RuntimeException ignored) {
                }
            }
        }
        return LocalDateTime.now();
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A path of the data (starting with /) as a URL of this server; other text as it is. */
    String url(String path) {
        return path == null ? "" : path.startsWith("/") ? base + path : path;
    }

    // ---- HTTP plumbing ---------------------------------------------------------------------

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8").toLowerCase(Locale.ROOT),
                            URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- placeholder pictures --------------------------------------------------------------

    private static final int[] PALETTE = {0x2E7D32, 0x1565C0, 0xC62828, 0x6A1B9A, 0xEF6C00, 0x00838F, 0x4E342E, 0xAD1457};

    /** A plain square PNG of one colour chosen by the picture's name, so pictures tell apart. */
    static byte[] png(String name) {
        int rgb = PALETTE[Math.abs(name.hashCode() % PALETTE.length)];
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < 64; y++) {
                    z.write(0);
                    for (int x = 0; x < 64; x++) {
                        z.write(rgb >> 16);
                        z.write(rgb >> 8);
                        z.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, 64, 0, 0, 0, 64, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
