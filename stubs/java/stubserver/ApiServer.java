/*
 * Stand-in for the product API servers that the app calls, written for this project from its
 * callers: the haodanku v2 API, the zhetaoke item detail API and the taobao item detail request
 * made by NewPurchaseActivity. It listens on the loopback address
 * only and answers from the data file stubs/data/api-data.json (items, categories, subjects, hot
 * keywords, posts and store details). The OkHttpUtils stand-in rewrites
 * "scheme://host[:port]/path?query" to "<zhongcao.api>/host[:port]/path?query" when the system
 * property zhongcao.api is set, so the first path segment here names the original host:
 * /v2.api.haodanku.com/<endpoint>/<key>/<value>/...   (plus form or query fields)
 * /api.zhetaoke.com[:port]/api/api_detail.ashx?tao_id=...
 * /acs.m.taobao.com/h5/mtop.taobao.detail.getdetail/6.0/?data={itemNumId:...}
 * Anything else answers 404. Requests are POSTs with url-encoded form fields.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the app's shopping-API requests from one JSON data file read at start, on the loopback
 * address and a free port, so every answer is canned data rather than the live services'
 * catalogue, and the same request always gets the same result. A request runs serve, then
 * Request.read (path segments plus query and form fields), then route, which picks a handler by
 * the first segment (the original host), and then send writes the JSON. List answers go through
 * page, and items through itemView, which strips the store details. Only POST is served and only
 * the three hosts are known; anything else gets 405 or 404. The apikey segment of a haodanku path
 * is read as an ordinary field and never checked, unlike the live service, which requires a valid
 * key.
 */
public class ApiServer {

    /** System property naming the data file; without it the file is read relative to the working directory. */
    public static final String DATA_PROPERTY = "zhongcao.api.data";
    public static final String DEFAULT_DATA_FILE = "stubs/data/api-data.json";

    private static final String HAODANKU = "v2.api.haodanku.com";
    private static final String ZHETAOKE = "api.zhetaoke.com";
    private static final String TAOBAO_ACS = "acs.m.taobao.com";

    /** Page sizes used when a request sends no "back". */
    private static final int SEARCH_PAGE = 20;
    private static final int FASTBUY_PAGE = 20;
    private static final int SALES_PAGE = 50;
    private static final int HOME_PAGE = 20;
    private static final int POSTS_PAGE = 5;
    private static final int MAX_PAGE = 100;
    private static final int HOME_STRIP = 8;
    private static final int SIMILAR_COUNT = 8;

    private static final Pattern ITEM_NUM_ID = Pattern.compile("itemNumId\"?\\s*:\\s*\"?(\\d+)");

    private final HttpServer server;
    private final ExecutorService executor;
    private final Data data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private ApiServer(Data data) throws IOException {
        this.data = data;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "api-server-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.setExecutor(executor);
    }

    /** Binds the loopback address on a free port, loads the data file and starts serving. */
    public static ApiServer start() {
        try {
            ApiServer apiServer = new ApiServer(Data.load(dataFile()));
            apiServer.server.start();
            return apiServer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    static Path dataFile() {
        String file = System.getProperty(DATA_PROPERTY);
        if (file == null || file.trim().isEmpty()) {
            file = DEFAULT_DATA_FILE;
        }
        return Paths.get(file);
    }

    // ------------------------------------------------------------------ dispatch

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            if (!"POST".equals(method)) {
                exchange.getResponseHeaders().set("Allow", "POST");
                send(exchange, 405, error(405, "method not allowed"));
                return;
            }
            Request request = Request.read(exchange);
            JsonObject answer = route(request);
            if (answer == null) {
                send(exchange, 404, error(404, "not found: " + request.rawPath));
            } else {
                send(exchange, 200, answer);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, error(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private JsonObject route(Request request) {
        List<String> segments = request.segments;
        if (segments.isEmpty()) {
            return null;
        }
        String host = segments.get(0).toLowerCase(Locale.ROOT);
        int colon = host.indexOf(':');
        String hostName = colon >= 0 ? host.substring(0, colon) : host;
        List<String> rest = segments.subList(1, segments.size());
        if (HAODANKU.equals(hostName)) {
            return haodanku(rest, request);
        } else if (ZHETAOKE.equals(hostName)) {
            return zhetaoke(rest, request);
        } else if (TAOBAO_ACS.equals(hostName)) {
            return taobaoDetail(rest, request);
        }
        return null;
    }

    /** haodanku: "/endpoint/key/value/key/value..." plus form and query fields. */
    private JsonObject haodanku(List<String> path, Request request) {
        if (path.isEmpty()) {
            return null;
        }
        Map<String, String> p = new HashMap<>(request.params);
        for (int i = 1; i + 1 < path.size(); i += 2) {
            p.put(path.get(i), path.get(i + 1));
        }
        switch (path.get(0)) {
            case "super_classify":
                return superClassify();
            case "hot_key":
                return hotKey();
            case "supersearch":
                return supersearch(p);
            case "get_keyword_items":
                return keywordItems(p);
            case "sales_list":
                return salesList(p);
            case "fastbuy":
                return fastbuy(p);
            case "get_subject":
                return subjects();
            case "get_subject_item":
                return subjectItems(p);
            case "selected_item":
                return selectedItems(p);
            case "item_detail":
                return itemDetail(p);
            case "get_similar_info":
                return similar(p);
            case "ratesurl":
                return ratesUrl(p);
            case "home_items":
                return homeItems(p);
            // Only the endpoints listed above are answered; any other haodanku endpoint gets null
            // and so a 404 here, although the live haodanku API offers more endpoints than these.
            default:
                return null;
        }
    }

    /** zhetaoke: "/api/<name>.ashx?..." */
    private JsonObject zhetaoke(List<String> path, Request request) {
        // Only api_detail.ashx is answered; any other zhetaoke endpoint gets a 404 here, although
        // the live service has more endpoints.
        if (path.size() != 2 || !"api".equals(path.get(0))) {
            return null;
        }
        String name = path.get(1).toLowerCase(Locale.ROOT);
        if ("api_detail.ashx".equals(name)) {
            return storeDetail(request.params.get("tao_id"));
        }
        return null;
    }

    // ------------------------------------------------------------------ haodanku endpoints

    private JsonObject superClassify() {
        JsonObject out = ok();
        out.add("general_classify", data.categories.deepCopy());
        return out;
    }

    private JsonObject hotKey() {
        JsonArray list = new JsonArray();
        for (String keyword : data.hotKeys) {
            JsonObject o = new JsonObject();
            o.addProperty("keyword", keyword);
            list.add(o);
        }
        JsonObject out = ok();
        out.add("data", list);
        return out;
    }

    /**
     * Keyword search over all items. Sort codes (as the results screen sends them per tab):
     * 0 comprehensive = data order, 1 popularity = two-hour sales, 2 sales = monthly sales,
     * 6 subsidy = tkmoney; each descending. is_tmall=1 keeps Tmall shops, is_coupon=1 keeps
     * items with a coupon. Paged by min_id (page number, from 1) and back (page size).
     */
    private JsonObject supersearch(Map<String, String> p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : data.items) {
            if (!matches(item, p.get("keyword"))) {
                continue;
            }
            if (intParam(p, "is_tmall", 0) == 1 && !"B".equals(str(item, "shoptype"))) {
                continue;
            }
            if (intParam(p, "is_coupon", 0) == 1 && num(item, "couponmoney") <= 0) {
                continue;
            }
            found.add(item);
        }
        switch (intParam(p, "sort", 0)) {
            case 1:
                sortDesc(found, "itemsale2");
                break;
            case 2:
                sortDesc(found, "itemsale");
                break;
            case 6:
                sortDesc(found, "tkmoney");
                break;
            default:
                break;
        }
        JsonObject out = page(found, intParam(p, "min_id", 1), size(p, SEARCH_PAGE));
        // tb_p follows the same page cursor as min_id.
        out.addProperty("tb_p", out.get("min_id").getAsInt());
        return out;
    }

    /**
     * Keyword search inside one category (cid 0 = all). Sort codes of the same tabs:
     * 0 comprehensive = data order, 4 sales, 13 popularity (two-hour sales), 5 subsidy (tkmoney).
     */
    private JsonObject keywordItems(Map<String, String> p) {
        String cid = cidParam(p);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : data.items) {
            if (inCategory(item, cid) && matches(item, p.get("keyword"))) {
                found.add(item);
            }
        }
        switch (intParam(p, "sort", 0)) {
            case 4:
                sortDesc(found, "itemsale");
                break;
            case 13:
                sortDesc(found, "itemsale2");
                break;
            case 5:
                sortDesc(found, "tkmoney");
                break;
            default:
                break;
        }
        return page(found, intParam(p, "min_id", 1), size(p, SEARCH_PAGE));
    }

    /** Ranking of one category (cid 0 = all): sale_type 1 by two-hour sales, 2 by today's sales, else by monthly sales. */
    private JsonObject salesList(Map<String, String> p) {
        String cid = cidParam(p);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : data.items) {
            if (inCategory(item, cid)) {
                found.add(item);
            }
        }
        int saleType = intParam(p, "sale_type", 1);
        sortDesc(found, saleType == 1 ? "itemsale2" : saleType == 2 ? "todaysale" : "itemsale");
        return page(found, intParam(p, "min_id", 1), size(p, SALES_PAGE));
    }

    /** Items of one fast-buy time slot (hour_type 1..15). */
    private JsonObject fastbuy(Map<String, String> p) {
        String hourType = p.get("hour_type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : data.items) {
            if (hourType == null || hourType.equals(str(item, "hour_type"))) {
                found.add(item);
            }
        }
        return page(found, intParam(p, "min_id", 1), size(p, FASTBUY_PAGE));
    }

    private JsonObject subjects() {
        JsonArray list = new JsonArray();
        for (JsonObject subject : data.subjects) {
            JsonObject o = subject.deepCopy();
            o.remove("itemids");
            list.add(o);
        }
        JsonObject out = ok();
        out.add("data", list);
        return out;
    }

    private JsonObject subjectItems(Map<String, String> p) {
        String id = p.get("id");
        JsonObject subject = null;
        for (JsonObject s : data.subjects) {
            if (str(s, "id").equals(id)) {
                subject = s;
            }
        }
        if (subject == null) {
            JsonObject out = fail("no subject");
            out.add("data", new JsonArray());
            return out;
        }
        JsonArray list = new JsonArray();
        JsonArray ids = subject.getAsJsonArray("itemids");
        for (JsonElement e : ids) {
            JsonObject item = data.itemsById.get(e.getAsString());
            if (item != null) {
                list.add(itemView(item));
            }
        }
        JsonObject out = ok();
        out.add("data", list);
        return out;
    }

    /** Feed posts, newest first, paged by min_id. */
    private JsonObject selectedItems(Map<String, String> p) {
        List<JsonObject> posts = new ArrayList<>(data.posts);
        sortDesc(posts, "show_time");
        return page(posts, intParam(p, "min_id", 1), size(p, POSTS_PAGE));
    }

    /**
     * One item. An unknown id answers code 0 with an empty-valued item: NewPurchaseActivity reads
     * data's fields without a null check, so data must be an object.
     */
    private JsonObject itemDetail(Map<String, String> p) {
        String itemid = p.get("itemid");
        JsonObject item = itemid == null ? null : data.itemsById.get(itemid);
        if (item == null) {
            JsonObject blank = new JsonObject();
            blank.addProperty("itemid", itemid == null ? "" : itemid);
            blank.addProperty("itemtitle", "宝贝不存在或已下架");
            for (String key : new String[]{"itemshorttitle", "itemdesc", "itempic", "taobao_image", "shopname", "sellernick"}) {
                blank.addProperty(key, "");
            }
            for (String key : new String[]{"itemprice", "itemendprice", "couponmoney", "tkmoney", "tkrates", "itemsale",
                    "itemsale2", "todaysale", "couponstarttime", "couponendtime"}) {
                blank.addProperty(key, "0");
            }
            blank.addProperty("shoptype", "C");
            JsonObject out = fail("no item");
            out.add("data", blank);
            return out;
        }
        JsonObject out = ok();
        out.add("data", itemView(item));
        return out;
    }

    /** Items like the given one: same category first, then the best sellers of the others (today's sales). */
    private JsonObject similar(Map<String, String> p) {
        String itemid = p.get("itemid");
        JsonObject item = itemid == null ? null : data.itemsById.get(itemid);
        JsonArray list = new JsonArray();
        if (item == null) {
            JsonObject out = fail("no item");
            out.add("data", list);
            return out;
        }
        List<JsonObject> same = new ArrayList<>();
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject other : data.items) {
            if (other == item) {
                continue;
            }
            (str(other, "cid").equals(str(item, "cid")) ? same : others).add(other);
        }
        sortDesc(same, "todaysale");
        sortDesc(others, "todaysale");
        same.addAll(others);
        for (int i = 0; i < same.size() && i < SIMILAR_COUNT; i++) {
            list.add(itemView(same.get(i)));
        }
        JsonObject out = ok();
        out.add("data", list);
        return out;
    }

    /**
     * Promotion link for an item: the coupon page built from the item id and its coupon activity
     * id (and the caller's pid); an item without a coupon, or not in the data, gets its plain
     * item page.
     */
    private JsonObject ratesUrl(Map<String, String> p) {
        String itemid = p.get("itemid");
        JsonObject link = new JsonObject();
        if (itemid == null || itemid.trim().isEmpty()) {
            link.addProperty("coupon_click_url", "");
            JsonObject out = fail("itemid missing");
            out.add("data", link);
            return out;
        }
        itemid = itemid.trim();
        JsonObject item = data.itemsById.get(itemid);
        String activityId = item == null ? "" : str(item, "activityid");
        String pid = p.get("pid") == null ? "" : p.get("pid");
        String url;
        if (!activityId.isEmpty()) {
            url = "https://uland.taobao.com/coupon/edetail?activityId=" + encode(activityId)
                    + "&itemId=" + encode(itemid) + "&pid=" + encode(pid);
        } else {
            url = "https://item.taobao.com/item.htm?id=" + encode(itemid);
        }
        link.addProperty("coupon_click_url", url);
        link.addProperty("item_id", itemid);
        link.addProperty("couponmoney", item == null ? "0" : str(item, "couponmoney"));
        JsonObject out = item == null ? fail("no item") : ok();
        out.add("data", link);
        return out;
    }

    /**
     * Home data: "item_info" is a strip of the items selling best in the last two hours,
     * "data" the list by today's sales (paged by min_id/back).
     */
    private JsonObject homeItems(Map<String, String> p) {
        List<JsonObject> hot = new ArrayList<>(data.items);
        sortDesc(hot, "itemsale2");
        JsonArray strip = new JsonArray();
        for (int i = 0; i < hot.size() && i < HOME_STRIP; i++) {
            strip.add(itemView(hot.get(i)));
        }
        List<JsonObject> list = new ArrayList<>(data.items);
        sortDesc(list, "todaysale");
        JsonObject out = page(list, intParam(p, "min_id", 1), size(p, HOME_PAGE));
        out.add("item_info", strip);
        return out;
    }

    // ------------------------------------------------------------------ zhetaoke endpoints

    /** Store and item details for one tao_id; an unknown id answers status "301". */
    private JsonObject storeDetail(String taoId) {
        JsonObject out = new JsonObject();
        JsonArray content = new JsonArray();
        JsonObject item = taoId == null ? null : data.itemsById.get(taoId.trim());
        if (item == null) {
            out.addProperty("status", "301");
            out.add("content", content);
            return out;
        }
        JsonObject c = new JsonObject();
        c.addProperty("tao_id", str(item, "itemid"));
        c.addProperty("tao_title", str(item, "itemtitle"));
        c.addProperty("pict_url", str(item, "itempic"));
        c.addProperty("size", str(item, "itemprice"));
        c.addProperty("quanhou_jiage", str(item, "itemendprice"));
        c.addProperty("coupon_info_money", str(item, "couponmoney"));
        c.addProperty("shop_title", str(item, "shopname"));
        c.addProperty("volume", str(item, "itemsale"));
        c.addProperty("tkrate3", str(item, "tkrates"));
        c.addProperty("user_type", "B".equals(str(item, "shoptype")) ? "1" : "0");
        JsonObject store = item.has("store") ? item.getAsJsonObject("store") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : store.entrySet()) {
            c.add(e.getKey(), e.getValue().deepCopy());
        }
        content.add(c);
        out.addProperty("status", "200");
        out.add("content", content);
        return out;
    }

    // ------------------------------------------------------------------ taobao detail

    /** mtop item detail: "?data={itemNumId:<id>}" answers the item's title, images, prices, shop and detail images. */
    private JsonObject taobaoDetail(List<String> path, Request request) {
        if (path.size() < 2 || !"h5".equals(path.get(0))
                || !"mtop.taobao.detail.getdetail".equals(path.get(1).toLowerCase(Locale.ROOT))) {
            return null;
        }
        String param = request.params.get("data");
        String itemid = null;
        if (param != null) {
            Matcher m = ITEM_NUM_ID.matcher(param);
            if (m.find()) {
                itemid = m.group(1);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("api", "mtop.taobao.detail.getdetail");
        out.addProperty("v", path.size() > 2 ? path.get(2) : "6.0");
        JsonArray ret = new JsonArray();
        JsonObject body = new JsonObject();
        JsonObject item = itemid == null ? null : data.itemsById.get(itemid);
        if (item == null) {
            ret.add(itemid == null ? "FAIL_SYS_PARAM_MISSING::缺少参数itemNumId" : "FAIL_SYS_ITEM_NOT_FOUND::宝贝不存在");
            out.add("ret", ret);
            out.add("data", body);
            return out;
        }
        ret.add("SUCCESS::调用成功");

        JsonObject info = new JsonObject();
        info.addProperty("itemId", str(item, "itemid"));
        info.addProperty("title", str(item, "itemtitle"));
        info.addProperty("subtitle", str(item, "itemdesc"));
        info.add("images", split(str(item, "taobao_image"), ",", ""));
        info.addProperty("sellCount", str(item, "itemsale"));
        body.add("item", info);

        JsonObject price = new JsonObject();
        price.addProperty("priceText", str(item, "itemprice"));
        price.addProperty("couponPriceText", str(item, "itemendprice"));
        price.addProperty("couponMoney", str(item, "couponmoney"));
        body.add("price", price);

        JsonObject store = item.has("store") ? item.getAsJsonObject("store") : new JsonObject();
        JsonObject seller = new JsonObject();
        seller.addProperty("shopName", str(item, "shopname"));
        seller.addProperty("sellerNick", str(item, "sellernick"));
        seller.addProperty("shopType", "B".equals(str(item, "shoptype")) ? "B" : "C");
        seller.addProperty("shopIcon", str(store, "shopIcon"));
        JsonArray evaluates = new JsonArray();
        String[][] titles = {{"score1", "卖家服务"}, {"score2", "宝贝描述"}, {"score3", "物流服务"}};
        for (String[] t : titles) {
            JsonObject e = new JsonObject();
            e.addProperty("title", t[1]);
            e.addProperty("score", str(store, t[0]));
            evaluates.add(e);
        }
        seller.add("evaluates", evaluates);
        body.add("seller", seller);
        body.add("descImages", split(str(store, "pcDescContent"), "|", "https:"));

        out.add("ret", ret);
        out.add("data", body);
        return out;
    }

    // ------------------------------------------------------------------ helpers

    /** The item as answered: every stored field except the store details. */
    private static JsonObject itemView(JsonObject item) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : item.entrySet()) {
            if (!"store".equals(e.getKey())) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return o;
    }

    /**
     * One page of a list: min_id is the page number (from 1), back the page size. Answers the
     * page's entries and the next min_id; past the end, an empty list and the same min_id.
     */
    private static JsonObject page(List<JsonObject> list, int minId, int back) {
        int pageNo = Math.max(1, minId);
        long from = (long) (pageNo - 1) * back;
        JsonArray entries = new JsonArray();
        int next = pageNo;
        if (from < list.size()) {
            int end = (int) Math.min(list.size(), from + back);
            for (int i = (int) from; i < end; i++) {
                entries.add(itemView(list.get(i)));
            }
            next = pageNo + 1;
        }
        JsonObject out = entries.size() == 0 ? fail("no more data") : ok();
        out.addProperty("min_id", next);
        out.add("data", entries);
        return out;
    }

    /** Case-insensitive: every whitespace-separated word of the keyword is part of the title. */
    private static boolean matches(JsonObject item, String keyword) {
        if (keyword == null) {
            return false;
        }
        String title = str(item, "itemtitle").toLowerCase(Locale.ROOT);
        for (String word : keyword.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!title.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static boolean inCategory(JsonObject item, String cid) {
        return "0".equals(cid) || cid.equals(str(item, "cid"));
    }

    private static String cidParam(Map<String, String> p) {
        String cid = p.get("cid");
        if (cid == null || cid.trim().isEmpty()) {
            return "0";
        }
        try {
            return String.valueOf(Integer.parseInt(cid.trim()));
        } catch (NumberFormatException e) {
            return cid.trim();
        }
    }

    private static void sortDesc(List<JsonObject> list, final String field) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(num(b, field), num(a, field));
            }
        });
    }

    private static int size(Map<String, String> p, int fallback) {
        return Math.min(MAX_PAGE, Math.max(1, intParam(p, "back", fallback)));
    }

    private static int intParam(Map<String, String> p, String key, int fallback) {
        String value = p.get(key);
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray split(String value, String separator, String prefix) {
        JsonArray list = new JsonArray();
        for (String part : value.split(Pattern.quote(separator))) {
            if (!part.trim().isEmpty()) {
                list.add(part.startsWith("//") ? prefix + part : part);
            }
        }
        return list;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", "SUCCESS");
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject error(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", status);
        o.addProperty("msg", msg);
        return o;
    }

    private void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }

    // ------------------------------------------------------------------ request parsing

    /** Decoded path segments (empty ones kept) and the query and form fields of one request. */
    static final class Request {
        final String rawPath;
        final List<String> segments = new ArrayList<>();
        final Map<String, String> params = new HashMap<>();

        private Request(String rawPath) {
            this.rawPath = rawPath;
        }

        static Request read(HttpExchange exchange) throws IOException {
            String rawPath = exchange.getRequestURI().getRawPath();
            Request r = new Request(rawPath == null ? "/" : rawPath);
            String path = r.rawPath.startsWith("/") ? r.rawPath.substring(1) : r.rawPath;
            if (!path.isEmpty()) {
                String[] parts = path.split("/", -1);
                int n = parts.length;
                // A trailing slash ("/6.0/?data=") leaves one empty last segment: drop it.
                if (n > 1 && parts[n - 1].isEmpty()) {
                    n--;
                }
                for (int i = 0; i < n; i++) {
                    // "+" is literal in a path.
                    r.segments.add(decode(parts[i].replace("+", "%2B")));
                }
            }
            parseForm(exchange.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(exchange.getRequestBody());
            if (body.length > 0) {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
                if (lower.isEmpty() || lower.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(body, StandardCharsets.UTF_8), r.params);
                }
            }
            return r;
        }

        private static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = decode(eq >= 0 ? pair.substring(0, eq) : pair);
                String value = eq >= 0 ? decode(pair.substring(eq + 1)) : "";
                into.put(key, value);
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (IllegalArgumentException | UnsupportedEncodingException e) {
                return s;
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    // ------------------------------------------------------------------ data file

    /** The data file, read once: items, categories, hot keywords, subjects and posts. */
    static final class Data {
        final List<JsonObject> items = new ArrayList<>();
        final Map<String, JsonObject> itemsById = new LinkedHashMap<>();
        final List<String> hotKeys = new ArrayList<>();
        final List<JsonObject> subjects = new ArrayList<>();
        final List<JsonObject> posts = new ArrayList<>();
        JsonArray categories = new JsonArray();

        static Data load(Path file) throws IOException {
            JsonObject root;
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                root = new Gson().fromJson(reader, JsonObject.class);
            }
            if (root == null) {
                throw new IOException("empty data file: " + file);
            }
            Data d = new Data();
            if (root.has("categories")) {
                d.categories = root.getAsJsonArray("categories");
            }
            if (root.has("hot_keys")) {
                for (JsonElement e : root.getAsJsonArray("hot_keys")) {
                    d.hotKeys.add(e.getAsString());
                }
            }
            addObjects(root, "subjects", d.subjects);
            addObjects(root, "posts", d.posts);
            addObjects(root, "items", d.items);
            for (JsonObject item : d.items) {
                d.itemsById.put(str(item, "itemid"), item);
            }
            return d;
        }

        private static void addObjects(JsonObject root, String key, List<JsonObject> into) {
            if (root.has(key)) {
                for (JsonElement e : root.getAsJsonArray(key)) {
                    into.add(e.getAsJsonObject());
                }
            }
        }
    }
}
