/*
 * Stand-in for the SDK's server (sign-in, gifts, role reports and billing), which can't be had
 * here. Not a rebuild of it: a plain HTTPS server on 127.0.0.1:443 that answers the SDK's requests
 * from what they carry, keeping accounts, codes, orders and receipts in memory for the JVM's life.
 * Reached through stubs/hosts and stubs/server.jks; the README names it.
 */
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SdkServer {

    private static final String REQUEST_SIGN_KEY = "SIGN_KEY_PLACEHOLDER";
    private static final String RESPONSE_SIGN_KEY = "YOUR_SIGN_KEY";
    private static final String AES_KEY = "AES_KEY_16_BYTES";

    /** One account of the sign-in service. */
    public static class Account {
        public String uid;
        public String username;
        public String password;
        public String phone;
        public String token;
        public int realNameState;
        public String fullName = "";
        public String idCardNum = "";
        public int totalPay;
        public boolean giftsRead;
        public final List<JSONObject> cdks = new ArrayList<>();
    }

    /** One request as the server received it. */
    public static class Request {
        public final String ct;
        public final String ac;
        public final JSONObject params;

        Request(String ct, String ac, JSONObject params) {
            this.ct = ct;
            this.ac = ac;
            this.params = params;
        }
    }

    /** The function switches that user init answers. */
    public static final JSONObject config = new JSONObject();
    public static final Map<String, Account> accounts = Collections.synchronizedMap(new HashMap<>());
    public static final Map<String, String> codes = Collections.synchronizedMap(new HashMap<>());
    public static final Map<String, JSONObject> orders = Collections.synchronizedMap(new HashMap<>());
    public static final List<String> receipts = new CopyOnWriteArrayList<>();
    public static final List<Request> requests = new CopyOnWriteArrayList<>();
    /** Error codes to answer instead, by "ct/ac", as a failing server would. */
    public static final Map<String, Integer> failures = Collections.synchronizedMap(new HashMap<>());

    private static HttpsServer server;
    private static int nextUid = 10000;
    private static final Random random = new Random();

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        resetConfig();
        String keyStorePath = System.getProperty("javax.net.ssl.trustStore");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(keyStorePath)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", SdkServer::handle);
        server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        server.start();
    }

    public static void resetConfig() throws Exception {
        config.put("isLoginOpen", 1).put("isGiftOpen", 1).put("isFloatOpen", 1).put("isCenterOpen", 1)
                .put("floatName", "");
    }

    /** The most recent request with this ct/ac, or null. */
    public static Request lastRequest(String ct, String ac) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            Request r = requests.get(i);
            if (r.ct.equals(ct) && r.ac.equals(ac)) {
                return r;
            }
        }
        return null;
    }

    public static int count(String ct, String ac) {
        int n = 0;
        for (Request r : requests) {
            if (r.ct.equals(ct) && r.ac.equals(ac)) {
                n++;
            }
        }
        return n;
    }

    public static Account account(String name) {
        synchronized (accounts) {
            for (Account a : accounts.values()) {
                if (name.equals(a.username) || name.equals(a.phone)) {
                    return a;
                }
            }
        }
        return null;
    }

    private static Account byToken(String token) {
        synchronized (accounts) {
            for (Account a : accounts.values()) {
                if (token.equals(a.token)) {
                    return a;
                }
            }
        }
        return null;
    }

    public static synchronized Account addAccount(String username, String password, String phone) throws Exception {
        Account a = new Account();
        a.uid = String.valueOf(nextUid++);
        a.username = username;
        a.password = password;
        a.phone = phone;
        a.cdks.add(cdk(a.uid + "01", "新手礼包", "1"));
        a.cdks.add(cdk(a.uid + "02", "每日礼包", "0"));
        accounts.put(a.uid, a);
        return a;
    }

    private static JSONObject cdk(String id, String name, String exchanged) throws Exception {
        return new JSONObject().put("gift_id", id).put("cdk", "CDK" + id).put("cdk_name", name)
                .put("cdk_detail", name + "内容").put("is_exchange", exchanged)
                .put("start_time", 1700000000).put("end_time", 1900000000);
    }

    private static void handle(HttpExchange exchange) {
        String body;
        try {
            body = answer(exchange);
        } catch (Exception e) {
            body = "{\"code\":506,\"msg\":\"system internal error\"}";
        }
        try {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        } catch (Exception ignored) {
        } finally {
            exchange.close();
        }
    }

    private static String answer(HttpExchange exchange) throws Exception {
        String form = exchange.getRequestURI().getRawQuery();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(bo);
        form = form + "&" + bo.toString(StandardCharsets.UTF_8);
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "utf-8"));
            }
        }
        String ct = fields.getOrDefault("ct", "");
        String ac = fields.getOrDefault("ac", "");
        String data = fields.get("data");
        if (data == null) {
            return reply(507, "api no exist", null);
        }
        JSONObject params = new JSONObject(new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8));
        requests.add(new Request(ct, ac, params));
        if (!checkSign(params)) {
            return reply(1, "sign error", null);
        }
        Integer failure = failures.get(ct + "/" + ac);
        if (failure != null) {
            return reply(failure, "failure", null);
        }
        if (params.has("password")) {
            params.put("password", decrypt(params.getString("password")));
        }
        return route(ct + "/" + ac, params, fields);
    }

    private static String route(String api, JSONObject p, Map<String, String> fields) throws Exception {
        switch (api) {
            case "user/init":
                return ok(new JSONObject(config.toString()));
            case "user/activate":
            case "crash/":
            case "role/":
            case "cdk/receive":
                return ok(new JSONObject());
            case "user/send":
                return send(p);
            case "user/register":
                return register(p);
            case "user/login":
                return login(p);
            case "user/findpsw":
                return findPassword(p);
            case "user/bind":
                return bind(p);
            case "user/protocol":
                return ok(new JSONObject().put("title", "用户协议").put("url", "https://api.sdkvendor.example/terms.html"));
            case "user/getuid":
            case "user/detailinfo": {
                Account a = account(p.optString("username"));
                if (a == null) {
                    return reply(106, "account no exist", null);
                }
                return ok(new JSONObject().put("rid", a.uid).put("username", a.username).put("phone", str(a.phone)));
            }
            case "extend/userdetail": {
                Account a = accounts.get(p.optString("uid"));
                return ok(new JSONObject().put("totalpay", a == null ? 0 : a.totalPay));
            }
            case "extend/realname_state": {
                Account a = accounts.get(p.optString("uid"));
                if (a == null) {
                    return reply(106, "account no exist", null);
                }
                return ok(new JSONObject().put("state", a.realNameState).put("fullname", a.fullName)
                        .put("idcardnum", a.idCardNum));
            }
            case "extend/realname": {
                Account a = accounts.get(p.optString("uid"));
                if (a == null) {
                    return reply(106, "account no exist", null);
                }
                a.realNameState = 1;
                a.fullName = p.optString("fullname");
                a.idCardNum = p.optString("idcardnum");
                return ok(new JSONObject().put("state", 1));
            }
            case "QQVip/":
                return ok(new JSONObject().put("url", "https://api.sdkvendor.example/qqvip?roleid=" + p.optString("roleid")));
            case "cdk/gift":
                return gifts(p);
            case "cdk/giftRead": {
                Account a = accounts.get(p.optString("uid"));
                if (a != null) {
                    a.giftsRead = true;
                }
                return ok(new JSONObject());
            }
            case "cdk/exchange": {
                Account a = accounts.get(p.optString("uid"));
                if (a != null) {
                    for (JSONObject c : a.cdks) {
                        if (c.optString("gift_id").equals(p.optString("gift_id"))) {
                            c.put("is_exchange", "1");
                        }
                    }
                }
                return ok(new JSONObject());
            }
            case "/productList":
                return products(p);
            case "/sdkOrder":
                return order(p, fields);
            case "/sdkResponse": {
                if (!orders.containsKey(p.optString("cno"))) {
                    return reply(-1, "order no exist", null);
                }
                orders.get(p.optString("cno")).put("paid", true);
                receipts.add(p.optString("cno"));
                return ok(new JSONObject());
            }
            default:
                return reply(507, "api no exist", null);
        }
    }

    private static String send(JSONObject p) throws Exception {
        String phone = p.optString("phone");
        boolean known = account(phone) != null;
        String type = p.optString("type");
        if ("1".equals(type) && known) {
            return reply(104, "phone exist", null);
        }
        if ("2".equals(type) && known) {
            return reply(113, "phone already bound", null);
        }
        if ("3".equals(type) && !known) {
            return reply(114, "phone no exist", null);
        }
        codes.put(phone, String.valueOf(100000 + random.nextInt(900000)));
        return ok(new JSONObject().put("isnew", known ? "0" : "1"));
    }

    private static boolean useCode(String phone, String verify) {
        String code = codes.get(phone);
        if (code == null || !code.equals(verify)) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private static String register(JSONObject p) throws Exception {
        String username = p.optString("username");
        String password = p.optString("password");
        if (username.isEmpty() || password.isEmpty()) {
            return reply(109, "account or password null", null);
        }
        boolean byPhone = "phone".equals(p.optString("type"));
        if (account(username) != null) {
            return reply(byPhone ? 104 : 103, "account exist", null);
        }
        if (byPhone && !useCode(username, p.optString("verify"))) {
            return reply(1001, "code error", null);
        }
        Account a = addAccount(username, password, byPhone ? username : null);
        return loginAnswer(a, "1");
    }

    private static String login(JSONObject p) throws Exception {
        String type = p.optString("type");
        Account a;
        if ("r2".equals(type)) {
            String username = p.optString("username");
            String password = p.optString("password");
            if (username.isEmpty() || password.isEmpty()) {
                return reply(109, "account or password null", null);
            }
            a = account(username);
            if (a == null) {
                return reply(106, "account no exist", null);
            }
            if (!password.equals(a.password)) {
                return reply(107, "password error", null);
            }
        } else if ("open".equals(type)) {
            String guest = "guest_" + p.optString("openid");
            a = account(guest);
            if (a == null) {
                a = addAccount(guest, null, null);
                return loginAnswer(a, "1");
            }
        } else {
            a = byToken(p.optString("token"));
            if (a == null) {
                return reply(108, "token error", null);
            }
        }
        return loginAnswer(a, "0");
    }

    private static String loginAnswer(Account a, String isNew) throws Exception {
        a.token = "T" + Long.toHexString(random.nextLong());
        // A guest has no account name until a bind gives it a password: the SDK takes "" for a guest.
        String username = a.password == null ? "" : a.username;
        return ok(new JSONObject().put("token", a.token).put("rid", a.uid).put("username", username)
                .put("isnew", isNew).put("usertype", a.phone == null ? "0" : "1"));
    }

    private static String findPassword(JSONObject p) throws Exception {
        String phone = p.optString("phone");
        Account a = account(phone);
        if (a == null) {
            return reply(114, "phone no exist", null);
        }
        if (!useCode(phone, p.optString("verify"))) {
            return reply(1001, "code error", null);
        }
        a.password = p.optString("password");
        return ok(new JSONObject());
    }

    private static String bind(JSONObject p) throws Exception {
        Account a = byToken(p.optString("token"));
        if (a == null) {
            return reply(108, "token error", null);
        }
        String phone = p.optString("phone");
        if (account(phone) != null) {
            return reply(113, "phone already bound", null);
        }
        if (!useCode(phone, p.optString("verify"))) {
            return reply(1001, "code error", null);
        }
        a.phone = phone;
        if (!p.optString("password").isEmpty()) {
            a.password = p.optString("password");
        }
        return ok(new JSONObject().put("username", a.username).put("phone", phone));
    }

    private static String gifts(JSONObject p) throws Exception {
        Account a = accounts.get(p.optString("uid"));
        JSONArray giftList = new JSONArray();
        JSONArray warehouse = new JSONArray();
        if (a != null) {
            giftList.put(new JSONObject().put("gift_id", a.uid + "01").put("gift_name", "新手礼包")
                    .put("gift_detail", "新手礼包内容").put("is_get", false));
            for (JSONObject c : a.cdks) {
                warehouse.put(c);
            }
        }
        return ok(new JSONObject().put("has_new_gift", a != null && !a.giftsRead ? 1 : 0)
                .put("gift_list", giftList).put("warehouse_list", warehouse));
    }

    private static final JSONObject CATALOGUE = new JSONObject();

    static {
        try {
            CATALOGUE.put("gold60", new JSONObject().put("product_name", "60金币").put("price", "6").put("summary", "60金币").put("gold", "60"))
            .put("gold300", new JSONObject().put("product_name", "300金币").put("price", "30").put("summary", "300金币").put("gold", "300"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String products(JSONObject p) throws Exception {
        JSONObject found = new JSONObject();
        for (String id : p.optString("productids").replaceAll("[\\[\\]\"{}]", " ").split("[\\s,:]+")) {
            if (CATALOGUE.has(id)) {
                found.put(id, CATALOGUE.getJSONObject(id));
            }
        }
        if (found.length() == 0) {
            return reply(-9001, "product no exist", null);
        }
        return ok(new JSONObject().put("product", found.toString()));
    }

    private static String order(JSONObject p, Map<String, String> fields) throws Exception {
        String productId = p.optString("productid");
        if (!CATALOGUE.has(productId)) {
            return reply(-9002, "product no exist", null);
        }
        String channel = fields.getOrDefault("channel", p.optString("channel"));
        String cno = "NO" + System.nanoTime();
        orders.put(cno, new JSONObject(p.toString()).put("paid", false));
        return ok(new JSONObject().put("cno", cno).put("channel", channel).put("paycode", channel)
                .put("paydata", "https://payment.sdkvendor.example/pay?cno=" + cno));
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static String ok(JSONObject data) throws Exception {
        return reply(0, "success", data);
    }

    /** The answer, its data signed as ResponseData.validateSign checks it. */
    private static String reply(int code, String msg, JSONObject data) throws Exception {
        JSONObject out = new JSONObject().put("code", code).put("msg", msg);
        if (data != null) {
            data.put("time", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("sign", md5(joinValues(data) + RESPONSE_SIGN_KEY));
            out.put("data", data);
        }
        return out.toString();
    }

    private static String joinValues(JSONObject obj) {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!"sign".equals(key) && !obj.optString(key, "").isEmpty()) {
                keys.add(key);
            }
        }
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(obj.optString(key, ""));
        }
        return sb.toString();
    }

    private static boolean checkSign(JSONObject params) {
        return md5(joinValues(params) + REQUEST_SIGN_KEY).equals(params.optString("sign"));
    }

    private static String decrypt(String value) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.US_ASCII), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
