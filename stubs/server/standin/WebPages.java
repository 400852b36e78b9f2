/*
 * Stand-in for the web pages the app's web views open (the FAQ, the terms and the privacy policy):
 * the "web.host" setting points at this server, which answers each with a small local page.
 * Installed by StandInServer's constructor.
 */
package standin;

import java.io.IOException;

public final class WebPages {

    private WebPages() {
    }

    static void install(StandInServer server) {
        page(server, "/en/support/", "FAQ");
        page(server, "/terms-conditions-html-special-cn", "Terms and conditions");
        page(server, "/privacypolicy-html-special-cn", "Privacy policy");
    }

    private static void page(StandInServer server, String path, String title) {
        server.onPath(path, exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            StandInServer.send(exchange, 200, "<html><head><title>" + title + "</title></head><body><h1>"
                    + title + "</h1><p>A local page of the stand-in server.</p></body></html>");
        });
    }
}
