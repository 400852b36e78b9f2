/*
 * Stand-in for the object store the avatar upload goes to (Aliyun OSS) and its credential endpoint
 * (OSS/oss_acl_cn.aspx). The app's real OSS client is pointed here by the "oss.endpoint" setting, a
 * "localhost" address that the client takes for a bucket's own domain: PUT /<key> stores the file
 * (only with a security token this server handed out), GET /<key> serves it back ("avatar.host"
 * points here). Only the avatar folder "uimage/" is served.
 * Installed into the stand-in server by StandInServer's constructor.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class OssStandIn {

    /** Stored objects by key ("uimage/<name>.png"). */
    public static final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** Keys served by GET, in any order. */
    public static final Set<String> served = ConcurrentHashMap.newKeySet();
    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();

    private OssStandIn() {
    }

    static void install(StandInServer server) {
        System.setProperty("oss.endpoint", "http://localhost:" + server.port());
        System.setProperty("avatar.host", server.baseUrl());
        server.on("oss_acl_cn", (req, s) -> {
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            JsonObject reply = new JsonObject();
            reply.addProperty("accessKeyId", "standin-" + token.substring(0, 8));
            reply.addProperty("accessKeySecret", UUID.randomUUID().toString());
            reply.addProperty("securityToken", token);
            reply.addProperty("expiration", System.currentTimeMillis() / 1000 + 3600);
            return reply;
        });
        server.onPath("/uimage/", exchange -> {
            String key = java.net.URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(1), "UTF-8");
            if ("PUT".equals(exchange.getRequestMethod())) {
                byte[] body = exchange.getRequestBody().readAllBytes();
                if (!tokens.contains(exchange.getRequestHeaders().getFirst("x-oss-security-token"))) {
                    StandInServer.send(exchange, 403, "<Error><Code>InvalidAccessKeyId</Code></Error>");
                    return;
                }
                objects.put(key, body);
                exchange.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
                exchange.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString());
                StandInServer.send(exchange, 200, "");
                return;
            }
            byte[] object = objects.get(key);
            if (object == null) {
                StandInServer.send(exchange, 404, "<Error><Code>NoSuchKey</Code></Error>");
                return;
            }
            served.add(key);
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, object.length);
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                out.write(object);
            }
        });
    }
}
