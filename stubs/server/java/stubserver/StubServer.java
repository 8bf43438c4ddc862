// Stand-in for the app's server (the API of ir.allanex.mygerash.rest.ApiService): in-memory, seeded from
// seed.json on the class path, with the seed images, the update file and an RSS feed. State lasts for the
// server object's life. Tests: StubServer.start(0); runs: java stubserver.StubServer [port].
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer implements HttpHandler {
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");
    private static final String[] CONTACT_FIELDS = {"phone", "email", "website", "telegram", "instagram", "address"};
    private static final String NOT_OWNER = "شما به این مورد دسترسی ندارید";
    private static final String NAME_TAKEN = "این نام قبلا ثبت شده است";

    public final List<JsonObject> users, categories, shops, items, slides, tickets, notifications, phones, news;
    public final List<JsonObject> comments = new ArrayList<>(), errors = new ArrayList<>(), phoneSubmissions = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private final Map<List<JsonObject>, Long> lastIds = new IdentityHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final HttpServer http;
    private final String url;
    private final JsonObject seed;
    private long lastStamp;

    // The request being handled (handle() is synchronized).
    private Map<String, List<String>> params;
    private Map<String, byte[]> files;
    private Map<String, String> fileNames;
    private JsonObject user;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://localhost:" + http.getAddress().getPort() + "/";
        seed = JsonParser.parseString(new String(resource("seed.json"), UTF_8).replace("{img}", url + "images/").replace("{base}", url)).getAsJsonObject();
        users = list("users");
        categories = list("categories");
        shops = list("shops");
        items = list("items");
        slides = list("slides");
        tickets = list("tickets");
        notifications = list("notifications");
        phones = list("phones");
        news = list("news");
        for (JsonObject u : users) codes.put(s(u, "mobile"), s(u, "code"));
        for (JsonObject o : shops) lastStamp = Math.max(lastStamp, o.get("stamp").getAsLong());
        for (JsonObject o : items) lastStamp = Math.max(lastStamp, o.get("stamp").getAsLong());
        for (List<JsonObject> l : Arrays.asList(shops, items)) {
            long id = 0;
            for (JsonObject o : l) id = Math.max(id, o.get("id").getAsLong());
            lastIds.put(l, id);
        }
        http.createContext("/", this);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).getUrl());
    }

    public String getUrl() {
        return url;
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String getActivationCode(String mobile) {
        return codes.get(mobile);
    }

    public synchronized int requestCount(String path) {
        Integer c = counts.get(path);
        return c == null ? 0 : c;
    }

    public synchronized void setAppVersionCode(int code) {
        seed.getAsJsonObject("app_version").addProperty("version_code", code);
    }

    public synchronized void setPhoneBookVersion(int version) {
        seed.addProperty("phone_version", version);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        counts.put(path, requestCount(path) + 1);
        try {
            readParams(ex);
            user = find(users, "token", ex.getRequestHeaders().getFirst("token"));
            Object out = route(path);
            if (out == null) {
                send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            } else if (out instanceof byte[]) {
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, 200, type == null ? "application/octet-stream" : type, (byte[]) out);
            } else if (out instanceof String) {
                send(ex, 200, "application/rss+xml; charset=utf-8", ((String) out).getBytes(UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson((JsonElement) out).getBytes(UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    private Object route(String path) {
        if (path.startsWith("images/")) {
            String name = path.substring(7);
            return uploads.containsKey(name) ? uploads.get(name) : name.isEmpty() || name.contains("/") ? null : resource(path);
        }
        switch (path) {
            case "files/mygerash.apk":
                return resource(path);
            case "rss":
                return rss();
            case "user/request_code": {
                String code = String.valueOf(10000 + random.nextInt(90000));
                codes.put(p("mobile"), code);
                System.out.println("activation code for " + p("mobile") + ": " + code);
                return ok("کد فعال سازی برای شما ارسال شد");
            }
            case "user/token": {
                if (!p("code").equals(codes.get(p("mobile")))) return no("کد وارد شده صحیح نیست");
                JsonObject u = find(users, "mobile", p("mobile"));
                if (u == null) {
                    u = new JsonObject();
                    u.addProperty("mobile", p("mobile"));
                    u.addProperty("fullname", "");
                    users.add(u);
                }
                u.addProperty("token", UUID.randomUUID().toString());
                return result("1", "شماره شما تایید شد", s(u, "token"));
            }
            case "user/fullname":
                if (user == null) return no("کاربر شناخته نشد");
                user.addProperty("fullname", p("fullname"));
                if (files.containsKey("image_avatar")) user.addProperty("avatar_url", store("image_avatar"));
                return ok("نام شما ثبت شد");
            case "user/login": {
                JsonObject u = find(users, "mobile", "+98" + p("mobile"));
                if (u == null || !p("password").equals(codes.get(s(u, "mobile"))))
                    return no("شماره موبایل یا کد فعال سازی صحیح نیست");
                JsonObject r = ok("خوش آمدید");
                r.add("user", pick(u, "mobile", "fullname"));
                return r;
            }
            case "contact/send": {
                JsonObject t = form();
                t.remove("token");
                t.addProperty("tag", UUID.randomUUID().toString().substring(0, 8));
                t.addProperty("owner", s(user, "mobile"));
                t.addProperty("date", new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(new Date()));
                t.addProperty("status", 0);
                t.addProperty("answer", "");
                tickets.add(t);
                return result("1", "پیام شما ارسال شد", s(t, "tag"));
            }
            case "contact/list": {
                List<String> tags = params.get("tag");
                JsonArray a = new JsonArray();
                for (int i = tickets.size() - 1; i >= 0; i--) {
                    JsonObject t = tickets.get(i);
                    if ((tags != null && tags.contains(s(t, "tag"))) || (user != null && s(user, "mobile").equals(s(t, "owner"))))
                        a.add(pick(t, "title", "content", "date", "status", "answer"));
                }
                return a;
            }
            case "shop/comment":
                if (find(items, "id", p("item_id")) == null) return no("این آگهی یافت نشد");
                comments.add(form());
                return ok("نظر شما ثبت شد");
            case "notification/list": {
                JsonArray a = new JsonArray();
                for (JsonObject n : sorted(notifications, "id", 1000)) if (n.get("id").getAsLong() > num("last_id")) a.add(n);
                return a;
            }
            case "app/error":
                errors.add(form());
                return ok("گزارش خطا ارسال شد");
            case "app/version":
                return seed.get("app_version");
            case "phone/version":
                return result("1", null, seed.get("phone_version").getAsString());
            case "phone/list":
                return gson.toJsonTree(phones);
            case "phone/send":
                phoneSubmissions.add(form());
                return ok("اطلاعات شما ارسال شد");
            case "shop/main": {
                JsonObject m = new JsonObject();
                m.add("slides", gson.toJsonTree(slides));
                m.add("top_shops", shopsJson(sorted(active(shops), "views", 10)));
                m.add("top_items", itemsJson(sorted(active(items), "views", 10)));
                m.add("last_shops", shopsJson(sorted(active(shops), "stamp", 10)));
                m.add("last_items", itemsJson(sorted(active(items), "stamp", 10)));
                return m;
            }
            case "shop/categories":
                return categoryTree(num("parent_id"));
            case "shop/search":
            case "shop/items/search": {
                boolean isShop = path.equals("shop/search");
                String text = p("text").toLowerCase(Locale.ROOT);
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject o : active(isShop ? shops : items)) {
                    if (inCategory(o.get("category_id").getAsLong(), num("category_id"))
                            && (s(o, "title").toLowerCase(Locale.ROOT).contains(text) || s(o, "description").toLowerCase(Locale.ROOT).contains(text)))
                        r.add(o);
                }
                r = sorted(r, num("query_id") == 2 || num("query_id") == 3 ? "views" : "stamp", 1000);
                return isShop ? shopsJson(r) : itemsJson(r);
            }
            case "shop/items": {
                boolean owner = owns(find(shops, "id", p("shop_id")));
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject i : items) if (s(i, "shop_id").equals(p("shop_id")) && (owner || isActive(i))) r.add(i);
                return itemsJson(sorted(r, "stamp", 1000));
            }
            case "shop/mine": {
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject o : shops) if (owns(o)) r.add(o);
                return shopsJson(sorted(r, "stamp", 1000));
            }
            case "shop/check_name":
                return nameTaken(p("shopname")) ? no(NAME_TAKEN) : ok("این نام آزاد است");
            case "shop/new": {
                if (user == null) return no("ابتدا حساب خود را فعال کنید");
                if (p("title").trim().isEmpty() || p("shopname").trim().isEmpty())
                    return no("لطفا عنوان و نام فروشگاه را وارد کنید");
                if (nameTaken(p("shopname"))) return no(NAME_TAKEN);
                JsonObject shop = form();
                shop.addProperty("id", nextId(shops));
                shop.addProperty("owner", s(user, "mobile"));
                shop.addProperty("state", "pending");
                shop.addProperty("category_id", num("category_id"));
                shop.addProperty("views", 0);
                shop.addProperty("stamp", now());
                shop.addProperty("icon_url", files.containsKey("image_icon") ? store("image_icon") : url + "images/gray.png");
                shop.addProperty("image_url", files.containsKey("image_shop") ? store("image_shop") : url + "images/gray.png");
                shops.add(shop);
                return result("1", "فروشگاه شما ثبت شد و پس از بررسی فعال می شود", s(shop, "id"));
            }
            case "shop/item/save": {
                boolean isNew = num("item_id") == 0;
                JsonObject item = isNew ? null : find(items, "id", p("item_id"));
                if ((!isNew && item == null) || !owns(find(shops, "id", isNew ? p("shop_id") : s(item, "shop_id"))))
                    return no(NOT_OWNER);
                if (isNew) {
                    item = new JsonObject();
                    item.addProperty("id", nextId(items));
                    item.addProperty("shop_id", num("shop_id"));
                    item.addProperty("views", 0);
                    item.addProperty("stamp", now());
                    item.add("images", new JsonArray());
                    items.add(item);
                }
                for (String k : new String[]{"title", "description", "price_type"}) item.addProperty(k, p(k));
                for (String k : new String[]{"price", "category_id"}) item.addProperty(k, num(k));
                item.addProperty("state", isNew ? "pending" : "edit");
                JsonArray images = item.getAsJsonArray("images");
                for (int i = 1; i <= 5; i++) {
                    if (!files.containsKey("image_" + i)) continue;
                    JsonObject image = new JsonObject();
                    image.addProperty("url", store("image_" + i));
                    image.addProperty("thumbnail", s(image, "url"));
                    if (i <= images.size()) images.set(i - 1, image);
                    else images.add(image);
                }
                return result("1", "آگهی ذخیره شد", s(item, "id"));
            }
            case "shop/move_top":
            case "shop/item/move_top":
            case "shop/item/delete": {
                boolean isShop = path.equals("shop/move_top");
                JsonObject o = isShop ? find(shops, "id", p("shop_id")) : find(items, "id", p("item_id"));
                if (!owns(isShop ? o : find(shops, "id", s(o, "shop_id")))) return no(NOT_OWNER);
                if (path.endsWith("delete")) {
                    items.remove(o);
                    return ok("آگهی حذف شد");
                }
                o.addProperty("stamp", now());
                return ok("به بالای لیست منتقل شد");
            }
            default:
                return null;
        }
    }

    private String rss() {
        JsonObject channel = seed.getAsJsonObject("rss");
        StringBuilder b = new StringBuilder(String.format("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>"
                + "<title>%s</title><link>%s</link><description>%s</description>\n", s(channel, "title"), url, s(channel, "description")));
        for (JsonObject n : news) {
            b.append(String.format("<item><title>%s</title><link>%s</link><description><![CDATA[%s]]></description><pubDate>%s</pubDate>"
                    + "<enclosure url=\"%simages/%s\" length=\"0\" type=\"image/png\"/></item>\n", s(n, "title"), s(n, "link"),
                    s(n, "description"), s(n, "pubDate"), url, s(n, "image")));
        }
        return b.append("</channel></rss>\n").toString();
    }

    private JsonArray categoryTree(long parentId) {
        JsonArray a = new JsonArray();
        for (JsonObject c : categories) {
            if (c.get("parent_id").getAsLong() != parentId) continue;
            JsonObject o = c.deepCopy();
            o.add("childs", categoryTree(c.get("id").getAsLong()));
            a.add(o);
        }
        return a;
    }

    private boolean inCategory(long id, long categoryId) {
        if (categoryId == 0) return true;
        while (id != 0) {
            if (id == categoryId) return true;
            JsonObject c = find(categories, "id", String.valueOf(id));
            id = c == null ? 0 : c.get("parent_id").getAsLong();
        }
        return false;
    }

    private JsonArray shopsJson(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        List<JsonObject> newestItems = sorted(items, "stamp", 1000);
        for (JsonObject shop : list) {
            JsonObject o = shop.deepCopy();
            o.remove("owner");
            JsonArray images = new JsonArray();
            for (JsonObject i : newestItems) {
                if (images.size() < 3 && isActive(i) && s(i, "shop_id").equals(s(shop, "id")) && i.getAsJsonArray("images").size() > 0)
                    images.add(i.getAsJsonArray("images").get(0));
            }
            o.add("items_image_urls", images);
            a.add(o);
        }
        return a;
    }

    private JsonArray itemsJson(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject item : list) {
            JsonObject o = item.deepCopy();
            JsonObject shop = find(shops, "id", s(item, "shop_id"));
            for (String k : CONTACT_FIELDS) o.addProperty(k, s(shop, k));
            a.add(o);
        }
        return a;
    }

    private boolean owns(JsonObject shop) {
        return shop != null && user != null && s(user, "mobile").equals(s(shop, "owner"));
    }

    private boolean nameTaken(String shopname) {
        for (JsonObject o : shops) if (s(o, "shopname").equalsIgnoreCase(shopname.trim())) return true;
        return false;
    }

    private static boolean isActive(JsonObject o) {
        return "active".equals(s(o, "state"));
    }

    private static List<JsonObject> active(List<JsonObject> list) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : list) if (isActive(o)) r.add(o);
        return r;
    }

    /** Highest value of key first, at most max. */
    private static List<JsonObject> sorted(List<JsonObject> list, final String key, int max) {
        List<JsonObject> r = new ArrayList<>(list);
        Collections.sort(r, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get(key).getAsLong(), a.get(key).getAsLong());
            }
        });
        return r.size() > max ? r.subList(0, max) : r;
    }

    private long now() {
        return lastStamp = Math.max(lastStamp + 1, System.currentTimeMillis());
    }

    // Ids come from a counter per list that never goes back, so a deleted id is not given again.
    private long nextId(List<JsonObject> list) {
        long id = lastIds.get(list) + 1;
        lastIds.put(list, id);
        return id;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject o : list) if (value.equals(s(o, key))) return o;
        return null;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.add(k, o.get(k));
        return r;
    }

    private static JsonObject ok(String message) {
        return result("1", message, null);
    }

    private static JsonObject no(String message) {
        return result("0", message, null);
    }

    private static JsonObject result(String status, String message, String tag) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        r.addProperty("tag", tag);
        return r;
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private static byte[] resource(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("/" + name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- request parsing ----

    private String p(String key) {
        List<String> l = params.get(key);
        return l == null ? "" : l.get(0);
    }

    private long num(String key) {
        try {
            return Long.parseLong(p(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The request's text fields as an object. */
    private JsonObject form() {
        JsonObject o = new JsonObject();
        for (String k : params.keySet()) o.addProperty(k, p(k));
        return o;
    }

    /** Keeps an uploaded file part and returns the url it is served at. */
    private String store(String part) {
        String fileName = fileNames.get(part);
        int dot = fileName.lastIndexOf('.');
        String name = "upload" + (uploads.size() + 1) + (dot >= 0 ? fileName.substring(dot).toLowerCase(Locale.ROOT) : ".png");
        uploads.put(name, files.get(part));
        return url + "images/" + name;
    }

    private void readParams(HttpExchange ex) throws IOException {
        params = new HashMap<>();
        files = new HashMap<>();
        fileNames = new HashMap<>();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (ex.getRequestURI().getRawQuery() != null) parseForm(ex.getRequestURI().getRawQuery());
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher name = NAME.matcher(h < 0 ? "" : part.substring(0, h));
                if (!name.find()) continue;
                byte[] data = part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1);
                Matcher file = FILE.matcher(part.substring(0, h));
                if (file.find()) {
                    files.put(name.group(1), data);
                    fileNames.put(name.group(1), file.group(1));
                } else {
                    add(name.group(1), new String(data, UTF_8));
                }
            }
        } else if (body.length > 0) {
            parseForm(new String(body, UTF_8));
        }
    }

    private void parseForm(String s) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            add(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
    }

    private void add(String key, String value) {
        List<String> l = params.get(key);
        if (l == null) params.put(key, l = new ArrayList<>());
        l.add(value);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
