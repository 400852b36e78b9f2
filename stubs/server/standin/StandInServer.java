/*
 * Stand-in for the app's API server (the ApiClient host). A small local HTTP server on 127.0.0.1,
 * started in-process by the tests and the start command. It has its own RSA key pair, speaks the
 * app's envelope (RSA-wrapped AES key, AES body, see ApiClient) and keeps accounts in memory.
 * Endpoints are looked up by name ("emsignin" for ".../appver100/emsignin.aspx") in one table;
 * other work adds its endpoints with on(name, endpoint) and plain paths (content host) with onPath.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class StandInServer {

    /** Answers one endpoint: the decrypted request JSON in, the reply JSON out. */
    public interface Endpoint {
        JsonObject answer(JsonObject request, StandInServer server) throws Exception;
    }

    /** One account, as the endpoints keep it. */
    public static final class Account {
        public final String uid;
        public final String email;
        public String password;
        public String nickname;
        public String imagename = "";
        public JsonObject settings = new JsonObject();
        public String learningHistory = "";
        public final Map<String, String> srsRecords = new ConcurrentHashMap<>();
        public JsonElement progress;

        Account(String uid, String email, String password, String nickname) {
            this.uid = uid;
            this.email = email;
            this.password = password;
            this.nickname = nickname;
        }
    }

    private static StandInServer instance;

    private final HttpServer http;
    private final KeyPair keyPair;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, HttpHandler> paths = new ConcurrentHashMap<>();
    private final Map<String, Account> byEmail = new ConcurrentHashMap<>();
    private final Map<String, Account> byUid = new ConcurrentHashMap<>();
    private final Map<String, Account> byOpenId = new ConcurrentHashMap<>();
    private final AtomicInteger nextUid = new AtomicInteger(100001);

    /**
     * Starts the one server of this class loader (or returns it) and points the app's settings
     * ("api.host", "api.pubkey", "web.host") at it.
     */
    public static synchronized StandInServer start() throws IOException {
        if (instance == null) {
            instance = new StandInServer();
            System.setProperty("api.host", instance.baseUrl());
            System.setProperty("api.pubkey", instance.publicKey());
            System.setProperty("web.host", "http://127.0.0.1:" + instance.port());
        }
        return instance;
    }

    private StandInServer() throws IOException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keyPair = generator.generateKeyPair();
        } catch (Exception e) {
            throw new IOException(e);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::dispatch);
        accountEndpoints();
        ProfileEndpoints.install(this);
        BillingEndpoints.register(this);
        HttpDnsStandIn.install(this);
        OssStandIn.install(this);
        SignInEndpoints.install(this);
        WebPages.install(this);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The RSA modulus, Base64, as ApiClient.PUB_MOD holds it (exponent 65537 = "AQAB"). */
    public String publicKey() {
        BigInteger modulus = ((RSAPublicKey) keyPair.getPublic()).getModulus();
        byte[] bytes = modulus.toByteArray();
        if (bytes[0] == 0) bytes = java.util.Arrays.copyOfRange(bytes, 1, bytes.length);
        return Base64.getEncoder().encodeToString(bytes);
    }

    /** Adds or replaces the endpoint answering ".../<name>.aspx". */
    public void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** Adds a plain handler for every path starting with prefix (e.g. the content host's "/res/"). */
    public void onPath(String prefix, HttpHandler handler) {
        paths.put(prefix, handler);
    }

    public Account account(String email) {
        return email == null ? null : byEmail.get(email);
    }

    public Account accountByUid(String uid) {
        return uid == null ? null : byUid.get(uid);
    }

    /** Creates an account; null when the address is taken. */
    public synchronized Account addAccount(String email, String password, String nickname) {
        if (byEmail.containsKey(email)) return null;
        Account account = new Account(String.valueOf(nextUid.getAndIncrement()), email, password, nickname);
        byEmail.put(email, account);
        byUid.put(account.uid, account);
        return account;
    }

    /** The account of an outside identity ("<provider>:<id>"), made on first use. */
    public synchronized Account openIdAccount(String identity, String email, String nickname) {
        return byOpenId.computeIfAbsent(identity, key -> {
            Account account = new Account(String.valueOf(nextUid.getAndIncrement()), email, null, nickname);
            byUid.put(account.uid, account);
            return account;
        });
    }

    /** Binds an outside identity to an account; returns the account it is bound to. */
    public Account bindOpenId(String identity, Account account) {
        Account bound = byOpenId.putIfAbsent(identity, account);
        return bound == null ? account : bound;
    }

    public static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        return reply;
    }

    public static JsonObject fail(String error) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("error", error);
        return reply;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            for (Map.Entry<String, HttpHandler> entry : paths.entrySet()) {
                if (path.startsWith(entry.getKey())) {
                    entry.getValue().handle(exchange);
                    return;
                }
            }
            String name = path.substring(path.lastIndexOf('/') + 1).replace(".aspx", "");
            Endpoint endpoint = endpoints.get(name);
            if (endpoint == null) {
                send(exchange, 404, "no endpoint " + name);
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
            byte[] aesKey = openKey(envelope.get("enKey").getAsString());
            JsonObject request = JsonParser.parseString(openContent(envelope.get("enContent").getAsString(), aesKey))
                    .getAsJsonObject();
            JsonObject reply = endpoint.answer(request, this);
            send(exchange, 200, seal(reply.toString(), aesKey));
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e));
        }
    }

    /** enKey = Base64(RSA(Base64(aesKey))) */
    private byte[] openKey(String enKey) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        byte[] keyBase64 = rsa.doFinal(Base64.getMimeDecoder().decode(enKey));
        return Base64.getMimeDecoder().decode(new String(keyBase64, StandardCharsets.UTF_8));
    }

    /** enContent = Base64(AES(Base64(json))) */
    private static String openContent(String enContent, byte[] aesKey) throws Exception {
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
        byte[] inner = aes.doFinal(Base64.getMimeDecoder().decode(enContent));
        return new String(Base64.getMimeDecoder().decode(inner), StandardCharsets.UTF_8);
    }

    /** reply = Base64(AES(json)) */
    private static String seal(String json, byte[] aesKey) throws Exception {
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
        return Base64.getEncoder().encodeToString(aes.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    public static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String str(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** Per-field maximum of two JSON trees (numbers: larger wins; objects: merged key by key). */
    static JsonElement mergeMax(JsonElement stored, JsonElement incoming) {
        if (stored == null || stored.isJsonNull()) return incoming;
        if (incoming == null || incoming.isJsonNull()) return stored;
        if (stored.isJsonObject() && incoming.isJsonObject()) {
            JsonObject merged = stored.getAsJsonObject().deepCopy();
            for (Map.Entry<String, JsonElement> e : incoming.getAsJsonObject().entrySet()) {
                merged.add(e.getKey(), mergeMax(merged.get(e.getKey()), e.getValue()));
            }
            return merged;
        }
        if (stored.isJsonPrimitive() && incoming.isJsonPrimitive()
                && ((JsonPrimitive) stored).isNumber() && ((JsonPrimitive) incoming).isNumber()) {
            return stored.getAsDouble() >= incoming.getAsDouble() ? stored : incoming;
        }
        return incoming;
    }

    /** Learning history "day:seconds_coins;..." merged per day, the larger value of each field. */
    static String mergeHistory(String stored, String incoming) {
        java.util.TreeMap<String, long[]> days = new java.util.TreeMap<>();
        for (String text : new String[]{stored, incoming}) {
            if (text == null) continue;
            for (String day : text.trim().split(";")) {
                int colon = day.indexOf(':');
                if (colon < 0) continue;
                String[] values = day.substring(colon + 1).split("_");
                long[] kept = days.computeIfAbsent(day.substring(0, colon), k -> new long[2]);
                kept[0] = Math.max(kept[0], Long.parseLong(values[0]));
                kept[1] = Math.max(kept[1], Long.parseLong(values[1]));
            }
        }
        StringBuilder merged = new StringBuilder();
        for (Map.Entry<String, long[]> day : days.entrySet()) {
            if (merged.length() > 0) merged.append(';');
            merged.append(day.getKey()).append(':').append(day.getValue()[0]).append('_').append(day.getValue()[1]);
        }
        return merged.toString();
    }

    /** Of two word records "id:lastStudyTime:...", the one studied last. */
    static String newerRecord(String stored, String incoming) {
        return studyTime(incoming) >= studyTime(stored) ? incoming : stored;
    }

    private static long studyTime(String record) {
        String[] fields = record.split(":", -1);
        return fields.length > 1 && !fields[1].isEmpty() ? Long.parseLong(fields[1]) : 0L;
    }

    /** Sign-up, sign-in, reset, settings, profile and the sync calls that follow a sign-in. */
    private void accountEndpoints() {
        on("emsignup", (req, s) -> {
            Account account = addAccount(str(req, "email"), str(req, "password"), str(req, "nickname"));
            if (account == null) return fail("fail@email already registered");
            JsonObject reply = ok();
            reply.addProperty("uid", account.uid);
            reply.addProperty("nickname", account.nickname);
            return reply;
        });
        on("emsignin", (req, s) -> {
            Account account = account(str(req, "email"));
            if (account == null) return fail("fail@unregistered user");
            if (!account.password.equals(str(req, "password"))) return fail("fail@password incorrect");
            JsonObject reply = ok();
            reply.addProperty("uid", account.uid);
            reply.addProperty("nickname", account.nickname);
            return reply;
        });
        on("emresetpwd", (req, s) -> account(str(req, "email")) == null ? fail("fail@Can't find this email.") : ok());
        on("settings_sync_get", (req, s) -> {
            Account account = accountByUid(str(req, "uid"));
            if (account == null) return fail("fail@unregistered user");
            JsonObject settings = account.settings.deepCopy();
            if (!settings.has("lan_from_learn")) settings.addProperty("lan_from_learn", "");
            JsonObject reply = ok();
            reply.add("settings", settings);
            return reply;
        });
        on("settings_sync_set", (req, s) -> {
            Account account = accountByUid(str(req, "uid"));
            if (account == null) return fail("fail@unregistered user");
            if (req.has("settings")) account.settings = req.getAsJsonObject("settings");
            return ok();
        });
        on("profile_getnickname", (req, s) -> {
            Account account = accountByUid(str(req, "uid"));
            if (account == null) return fail("fail@unregistered user");
            JsonObject reply = ok();
            reply.addProperty("newnickname", account.nickname);
            return reply;
        });
        on("profile_getimage", (req, s) -> {
            Account account = accountByUid(str(req, "uid"));
            if (account == null) return fail("fail@unregistered user");
            JsonObject reply = ok();
            reply.addProperty("imagename", account.imagename);
            return reply;
        });
        on("progress_learn_sync", (req, s) -> {
            Account account = accountByUid(str(req, "uid"));
            if (account == null) return fail("fail@unregistered user");
            account.progress = mergeMax(account.progress, req.get("progress"));
            JsonObject reply = ok();
            reply.add("progress", account.progress);
            return reply;
        });
        on("progress_learninghistory_sync_get", (req, s) -> {
            Account account = accountByUid(str(req, "uid"));
            if (account == null) return fail("fail@unregistered user");
            JsonObject reply = ok();
            reply.addProperty("learning_history", account.learningHistory);
            return reply;
        });
        on("progress_learninghistory_sync_set", (req, s) -> {
            Account account = accountByUid(str(req, "uid"));
            if (account == null) return fail("fail@unregistered user");
            account.learningHistory = mergeHistory(account.learningHistory, str(req, "learning_history"));
            return ok();
        });
        on("progress_record_sync_get", (req, s) -> {
            Account account = accountByUid(str(req, "uid"));
            if (account == null) return fail("fail@unregistered user");
            JsonObject reply = ok();
            reply.addProperty("srs_record", String.join("#", account.srsRecords.values()));
            return reply;
        });
        on("progress_record_sync_set", (req, s) -> {
            Account account = accountByUid(str(req, "uid"));
            if (account == null) return fail("fail@unregistered user");
            for (String record : str(req, "srs_record").split("#")) {
                if (!record.isEmpty()) account.srsRecords.merge(record.split(":")[0], record, StandInServer::newerRecord);
            }
            return ok();
        });
        // a tense's progress reset (verb game): its word records ("<lan_game_head>-...") and its
        // level (lan_game_key) are dropped
        on("progress_reset_gamelevel", (req, s) -> {
            Account account = accountByUid(str(req, "uid"));
            if (account == null) return fail("fail@unregistered user");
            String head = str(req, "lan_game_head") + "-";
            account.srsRecords.keySet().removeIf(id -> id.startsWith(head));
            if (account.progress != null && account.progress.isJsonObject()) {
                account.progress.getAsJsonObject().remove(str(req, "lan_game_key"));
            }
            return ok();
        });
        // membership: this stand-in keeps no purchases, so every user is unpaid
        on("retrival_userstatus", (req, s) -> {
            JsonObject reply = ok();
            reply.add("user_purchase_status", new JsonObject());
            return reply;
        });
    }
}
