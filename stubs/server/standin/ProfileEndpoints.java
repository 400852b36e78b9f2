/*
 * Stand-in server endpoints of the account pages: nickname and picture change and the feedback form.
 * Installed into the stand-in server's table by StandInServer's constructor.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProfileEndpoints {

    /** Every feedback message received, in order. */
    public static final List<JsonObject> feedback = new CopyOnWriteArrayList<>();

    private ProfileEndpoints() {
    }

    static void install(StandInServer server) {
        server.on("profile_changenk", (req, s) -> {
            StandInServer.Account account = s.accountByUid(StandInServer.str(req, "uid"));
            if (account == null) return StandInServer.fail("fail@unregistered user");
            String nickname = StandInServer.str(req, "newnickname");
            if (nickname == null || nickname.trim().isEmpty()) return StandInServer.fail("fail@empty nickname");
            account.nickname = nickname;
            return StandInServer.ok();
        });
        server.on("profile_changeimage", (req, s) -> {
            StandInServer.Account account = s.accountByUid(StandInServer.str(req, "uid"));
            if (account == null) return StandInServer.fail("fail@unregistered user");
            String image = StandInServer.str(req, "imagename");
            if (image == null || !OssStandIn.objects.containsKey("uimage/" + image)) return StandInServer.fail("fail@no such image");
            account.imagename = image;
            return StandInServer.ok();
        });
        server.on("ufeedback", (req, s) -> {
            String text = StandInServer.str(req, "feedbcak");
            if (text == null || text.trim().isEmpty()) return StandInServer.fail("fail@empty feedback");
            feedback.add(req);
            return StandInServer.ok();
        });
    }
}
