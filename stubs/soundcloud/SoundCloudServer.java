// Stand-in for the SoundCloud API (a server that can't be reached here): a small local HTTP server
// answering the calls SoundCloudApiService makes, computed from a data file of users, tokens and
// follow relations. Followers, followings and every count come from the relations; PUT and DELETE
// on me/followings change them (in memory). Each call needs "Authorization: OAuth <known token>".
//
//   java soundcloud.SoundCloudServer <port> <data.json>
//
// data.json: {"users": [{"id", "username", "permalink_url", "avatar_url", "track_count"}...],
//             "tokens": {"<token>": "<user id>"...}, "follows": [["<follower id>", "<followed id>"]...]}
package soundcloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SoundCloudServer {

  private static final int DEFAULT_PAGE_SIZE = 50;
  private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
  private static final Pattern PAGE = Pattern.compile("/(me|users/([^/]+))/(followers|followings)");
  private static final Pattern USER = Pattern.compile("/users/([^/]+)");
  private static final Pattern FOLLOWING = Pattern.compile("/me/followings/([^/]+)");

  private final Map<String, JsonObject> users = new LinkedHashMap<>();
  private final Map<String, String> tokens = new HashMap<>();
  /** Each relation is {follower id, followed id}, in the data file's order. */
  private final List<String[]> follows = new ArrayList<>();
  private final HttpServer server;

  private SoundCloudServer(Reader data, int port) throws IOException {
    JsonObject root = JsonParser.parseReader(data).getAsJsonObject();
    for (JsonElement user : root.getAsJsonArray("users")) {
      users.put(user.getAsJsonObject().get("id").getAsString(), user.getAsJsonObject());
    }
    for (Map.Entry<String, JsonElement> token : root.getAsJsonObject("tokens").entrySet()) {
      tokens.put(token.getKey(), token.getValue().getAsString());
    }
    for (JsonElement follow : root.getAsJsonArray("follows")) {
      JsonArray pair = follow.getAsJsonArray();
      follows.add(new String[] {pair.get(0).getAsString(), pair.get(1).getAsString()});
    }
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
  }

  /** Starts a server on the loopback address; port 0 takes a free one. */
  public static SoundCloudServer start(int port, Reader data) throws IOException {
    SoundCloudServer soundCloudServer = new SoundCloudServer(data, port);
    soundCloudServer.server.start();
    return soundCloudServer;
  }

  public static void main(String[] args) throws IOException {
    SoundCloudServer soundCloudServer = start(Integer.parseInt(args[0]), Files.newBufferedReader(Paths.get(args[1])));
    System.out.println("SoundCloud stand-in on " + soundCloudServer.getBaseUrl());
  }

  public String getBaseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public void stop() {
    server.stop(0);
  }

  private synchronized void handle(HttpExchange exchange) throws IOException {
    try {
      String authorization = exchange.getRequestHeaders().getFirst("Authorization");
      String me = authorization != null && authorization.startsWith("OAuth ") ? tokens.get(authorization.substring(6)) : null;
      if (me == null) {
        send(exchange, 401, "{\"error\":\"unauthorized\"}");
        return;
      }
      String method = exchange.getRequestMethod();
      String path = exchange.getRequestURI().getPath();
      Matcher matcher;
      if (method.equals("GET") && path.equals("/me")) {
        send(exchange, 200, user(me));
      } else if (method.equals("GET") && (matcher = PAGE.matcher(path)).matches()) {
        String id = matcher.group(2) == null ? me : matcher.group(2);
        if (!users.containsKey(id)) {
          send(exchange, 404, "{\"error\":\"not found\"}");
          return;
        }
        send(exchange, 200, page(path, id, matcher.group(3).equals("followers"), query(exchange)));
      } else if (method.equals("GET") && (matcher = USER.matcher(path)).matches()) {
        String id = matcher.group(1);
        send(exchange, users.containsKey(id) ? 200 : 404, users.containsKey(id) ? user(id) : "{\"error\":\"not found\"}");
      } else if ((method.equals("PUT") || method.equals("DELETE")) && (matcher = FOLLOWING.matcher(path)).matches()) {
        String id = matcher.group(1);
        if (!users.containsKey(id)) {
          send(exchange, 404, "{\"error\":\"not found\"}");
          return;
        }
        follows.removeIf(pair -> pair[0].equals(me) && pair[1].equals(id));
        if (method.equals("PUT")) {
          follows.add(new String[] {me, id});
        }
        send(exchange, 200, user(id));
      } else {
        send(exchange, 404, "{\"error\":\"not found\"}");
      }
    } catch (RuntimeException e) {
      send(exchange, 500, "{\"error\":\"" + e + "\"}");
    }
  }

  /** A user as the API shows it, with its counts taken from the relations. */
  private String user(String id) {
    return GSON.toJson(userJson(id));
  }

  private JsonObject userJson(String id) {
    JsonObject user = users.get(id).deepCopy();
    user.addProperty("followers_count", related(id, true).size());
    user.addProperty("followings_count", related(id, false).size());
    return user;
  }

  /** The followers of id, or the accounts id follows. */
  private List<String> related(String id, boolean followers) {
    List<String> ids = new ArrayList<>();
    for (String[] pair : follows) {
      if (pair[followers ? 1 : 0].equals(id)) {
        ids.add(pair[followers ? 0 : 1]);
      }
    }
    return ids;
  }

  /** One page from the cursor on; next_href carries the next cursor while more remain. */
  private String page(String path, String id, boolean followers, Map<String, String> query) {
    List<String> ids = related(id, followers);
    int from = query.containsKey("cursor") ? Integer.parseInt(query.get("cursor")) : 0;
    int size = query.containsKey("page_size") ? Integer.parseInt(query.get("page_size")) : DEFAULT_PAGE_SIZE;
    int to = Math.min(ids.size(), from + size);
    JsonArray collection = new JsonArray();
    for (String userId : ids.subList(Math.min(from, to), to)) {
      collection.add(userJson(userId));
    }
    JsonObject page = new JsonObject();
    page.add("collection", collection);
    page.addProperty("next_href", to < ids.size() ? getBaseUrl() + path.substring(1) + "?cursor=" + to + "&page_size=" + size : null);
    return GSON.toJson(page);
  }

  private static Map<String, String> query(HttpExchange exchange) {
    Map<String, String> query = new HashMap<>();
    String raw = exchange.getRequestURI().getRawQuery();
    if (raw != null) {
      for (String parameter : raw.split("&")) {
        String[] keyValue = parameter.split("=", 2);
        query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
      }
    }
    return query;
  }

  private static void send(HttpExchange exchange, int status, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
