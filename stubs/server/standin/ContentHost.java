/*
 * Stand-in for the content host (the CDN the downloads use, AppSettings "content.host"). Joined to
 * the stand-in server under "/res/": "/res/<code>/z/<name>.zip" is a level zip built from the list
 * in stubs/content/zips.txt (one top folder, every listed file holds stubs/content/silence.mp3),
 * "/res/<code>/main/<file>.mp3" is that silent clip. A zip not in the list answers 404.
 * install(server) joins it to the API stand-in server.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ContentHost implements HttpHandler {

    private final byte[] silence;
    /** "<code>/z/<name>.zip" -> the file names it holds */
    private final Map<String, List<String>> zips = new HashMap<>();

    private ContentHost(Path dir) throws IOException {
        silence = Files.readAllBytes(dir.resolve("silence.mp3"));
        for (String line : Files.readAllLines(dir.resolve("zips.txt"), StandardCharsets.UTF_8)) {
            int colon = line.indexOf(':');
            if (line.startsWith("#") || colon < 0) continue;
            zips.put(line.substring(0, colon).trim(), Arrays.asList(line.substring(colon + 1).trim().split("\\s+")));
        }
    }

    /** The content host over the files under stubs/content. */
    public static ContentHost create() throws IOException {
        return new ContentHost(Paths.get(System.getProperty("user.dir"), "stubs", "content"));
    }

    /** Joins the content host to the stand-in server and points "content.host" at it. */
    public static void install(StandInServer server) throws IOException {
        server.onPath("/res/", create());
        String base = server.baseUrl();
        System.setProperty("content.host", base.substring(0, base.length() - 1));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/res/".length());
        byte[] body = null;
        if (path.endsWith(".mp3")) {
            body = silence;
        } else if (zips.containsKey(path)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (String name : zips.get(path)) {
                    zip.putNextEntry(new ZipEntry("pack/" + name));
                    zip.write(silence);
                    zip.closeEntry();
                }
            }
            body = bytes.toByteArray();
        }
        if (body == null) {
            byte[] text = ("no content " + path).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, text.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(text);
            }
            return;
        }
        // A ranged request (FileDownloader's trial and resumed downloads) gets that part and the
        // whole length, as a CDN answers.
        String range = exchange.getRequestHeaders().getFirst("Range");
        int status = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring("bytes=".length()).split("-", -1);
            int from = Integer.parseInt(ends[0]);
            int to = ends[1].isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(ends[1]), body.length - 1);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            body = Arrays.copyOfRange(body, from, to + 1);
            status = 206;
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
