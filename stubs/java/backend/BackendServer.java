// Stand-in for the app's backend: serves groups, channels and logos from the files in stubs/backend.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BackendServer {

    public static final String DIR = "stubs/backend";

    /** The paths asked, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    public final HttpServer server;

    private BackendServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on localhost; port 0 takes any free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer backend = new BackendServer(HttpServer.create(new InetSocketAddress("localhost", port), 0));
            backend.server.createContext("/", backend::handle);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        String type = "application/json; charset=utf-8";
        byte[] body = null;
        if (p.equals("/groups")) {
            body = groups().toJSONString().getBytes(StandardCharsets.UTF_8);
        } else if (p.startsWith("/channels/")) {
            JSONArray channels = channels(p.substring("/channels/".length()));
            if (channels != null) body = channels.toJSONString().getBytes(StandardCharsets.UTF_8);
        } else if (p.startsWith("/logos/")) {
            body = logo(p.substring("/logos/".length()));
            type = "image/png";
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private static JSONObject data() throws IOException {
        return JSON.parseObject(new String(Files.readAllBytes(Paths.get(DIR, "data.json")), StandardCharsets.UTF_8));
    }

    private static JSONObject name(String init) {
        JSONObject name = new JSONObject();
        name.put("init", init);
        return name;
    }

    private JSONArray groups() throws IOException {
        JSONArray out = new JSONArray();
        for (Object c : data().getJSONArray("categories")) {
            JSONObject category = (JSONObject) c;
            JSONArray items = new JSONArray();
            for (Object g : category.getJSONArray("groups")) {
                JSONObject group = (JSONObject) g;
                JSONObject item = new JSONObject();
                item.put("id", group.getIntValue("id"));
                item.put("name", name(group.getString("name")));
                item.put("url", baseUrl() + "channels/" + group.getIntValue("id"));
                item.put("restrictedAccess", group.getBooleanValue("restricted"));
                items.add(item);
            }
            items.sort((a, b) -> Integer.compare(((JSONObject) a).getIntValue("id"), ((JSONObject) b).getIntValue("id")));
            JSONObject entry = new JSONObject();
            entry.put("group_id", category.getIntValue("id"));
            entry.put("name", category.getString("name"));
            entry.put("items", items);
            out.add(entry);
        }
        return out;
    }

    /** The channels of group id (-10: the popular list), or null for an unknown group. */
    private JSONArray channels(String id) throws IOException {
        int groupId;
        try {
            groupId = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return null;
        }
        JSONObject data = data();
        List<Integer> popular = data.getJSONArray("popular").toJavaList(Integer.class);
        JSONObject[] picked = new JSONObject[popular.size()];
        JSONArray out = null;
        for (Object c : data.getJSONArray("categories")) {
            for (Object g : ((JSONObject) c).getJSONArray("groups")) {
                JSONObject group = (JSONObject) g;
                boolean match = group.getIntValue("id") == groupId;
                if (match) out = new JSONArray();
                for (Object ch : group.getJSONArray("channels")) {
                    JSONObject channel = (JSONObject) ch;
                    if (match) out.add(channel(channel));
                    int i = popular.indexOf(channel.getIntValue("chid"));
                    if (i >= 0) picked[i] = channel(channel);
                }
            }
        }
        if (groupId == -10) {
            out = new JSONArray();
            for (JSONObject p : picked) if (p != null) out.add(p);
        }
        return out;
    }

    private JSONObject channel(JSONObject c) {
        JSONObject image = new JSONObject();
        image.put("small", baseUrl() + "logos/" + c.getString("logo"));
        image.put("big", baseUrl() + "logos/" + c.getString("logo"));
        JSONObject logo = new JSONObject();
        logo.put("image", image);
        JSONArray sources = new JSONArray();
        for (Object s : c.getJSONArray("sources")) {
            JSONObject source = new JSONObject();
            source.put("name", s);
            sources.add(source);
        }
        JSONObject out = new JSONObject();
        out.put("chid", c.getIntValue("chid"));
        if (c.containsKey("name")) out.put("name", name(c.getString("name")));
        out.put("search", c.getString("search"));
        out.put("description", c.getString("description"));
        out.put("logo", logo);
        out.put("sources", sources);
        return out;
    }

    /** The bytes of a logo file, or null if there is none. */
    private static byte[] logo(String file) throws IOException {
        if (!file.matches("[A-Za-z0-9_-]+\\.png")) return null;
        Path path = Paths.get(DIR, file);
        return Files.exists(path) ? Files.readAllBytes(path) : null;
    }
}
