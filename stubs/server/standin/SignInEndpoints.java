/*
 * Stand-in server endpoint of the outside sign-ins (openid2): Google and Facebook send the user's
 * id with the provider ("gg", "fb"); WeChat sends its sign-in code ("wx"), which this stand-in takes
 * as the WeChat user (the real server exchanges it with WeChat). The account is made on first use.
 * wechat_bind_email binds such a WeChat user to a signed-in account (uid).
 * Installed into the stand-in server's table by StandInServer's constructor.
 */
package standin;

import com.google.gson.JsonObject;

public final class SignInEndpoints {

    private SignInEndpoints() {
    }

    public static void install(StandInServer server) {
        server.on("openid2", (req, s) -> {
            String from = StandInServer.str(req, "from");
            String id = StandInServer.str(req, req.has("code") ? "code" : "openId");
            if (from == null || id == null || id.isEmpty()) return StandInServer.fail("fail@no open id");
            String nickname = StandInServer.str(req, "nickName");
            StandInServer.Account account = s.openIdAccount(from + ":" + id, StandInServer.str(req, "email"),
                    nickname == null || nickname.isEmpty() ? from + id : nickname);
            JsonObject reply = StandInServer.ok();
            reply.addProperty("uid", account.uid);
            reply.addProperty("nickname", account.nickname);
            reply.addProperty("image", account.imagename);
            return reply;
        });
        server.on("wechat_bind_email", (req, s) -> {
            StandInServer.Account account = s.accountByUid(StandInServer.str(req, "uid"));
            String code = StandInServer.str(req, "code");
            if (account == null || code == null || code.isEmpty()) return StandInServer.fail("fail@unregistered user");
            if (s.bindOpenId("wx:" + code, account) != account) return StandInServer.fail("fail@wechat already bound");
            JsonObject reply = StandInServer.ok();
            reply.addProperty("uid", account.uid);
            reply.addProperty("nickname", account.nickname);
            return reply;
        });
    }
}
