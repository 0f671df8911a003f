/*
 * Working replacement for the AliExpress portals API calls that the app makes, part of the
 * replacement server (StoreServer). It serves the products of stubs/data/aliexpress.json:
 *   POST .../api.listPromotionProduct/41279  products of categoryId and/or whose title holds
 *                                            keywords (case ignored), page pageNo of pageSize
 *                                            (10 unless given), only the fields asked for;
 *   POST .../api.listHotProducts/78491       the same over the products the data marks hot;
 *   POST .../api.getPromotionLinks/41279     for each of the comma-separated urls that the data
 *                                            knows, a promotion URL made from it and trackingId.
 * Each product's productUrl is made from its id, its images are /images/ali-ID-N.png of this server.
 */
package storeserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class AliExpressApi {
    private static final String PATH = "/openapi/param2/2/portals.open/";
    private static final int PAGE_SIZE = 10;

    private AliExpressApi() {
    }

    static void register(HttpServer server) {
        server.createContext(PATH, AliExpressApi::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring(PATH.length());
        if (!"POST".equals(exchange.getRequestMethod())) {
            StoreServer.send(exchange, 405, "text/plain", "POST only");
            return;
        }
        // Only the form fields read below are used, and no app key or signature is checked, so
        // every caller is answered, whereas the real portals API turns away calls from an app key
        // it does not know.
        Map<String, String> form = StoreServer.fields(StoreServer.body(exchange));
        JsonObject result;
        if (call.equals("api.listPromotionProduct/41279")) {
            result = products(exchange, form, false);
        } else if (call.equals("api.listHotProducts/78491")) {
            result = products(exchange, form, true);
        } else if (call.equals("api.getPromotionLinks/41279")) {
            result = promotionLinks(form);
        } else {
            StoreServer.send(exchange, 404, "text/plain", "no such call: " + call);
            return;
        }
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        // The errorCode is one fixed value for every call that gets this far, even when nothing
        // matches, whereas the real API answers a failed call with other codes.
        answer.addProperty("errorCode", 20010000);
        StoreServer.send(exchange, 200, "application/json;charset=UTF-8", answer.toString());
    }

    private static JsonObject products(HttpExchange exchange, Map<String, String> form, boolean hot) throws IOException {
        String category = form.get("categoryId");
        String keywords = form.get("keywords");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data()) {
            JsonObject product = element.getAsJsonObject();
            if ((!hot || product.has("hot"))
                    && (category == null || category.equals(product.get("cat").getAsString()))
                    && (keywords == null || product.get("title").getAsString().toLowerCase().contains(keywords.toLowerCase()))) {
                found.add(product);
            }
        }
        int size = form.containsKey("pageSize") ? Integer.parseInt(form.get("pageSize")) : PAGE_SIZE;
        int from = Math.min(found.size(), (Integer.parseInt(form.getOrDefault("pageNo", "1")) - 1) * size);
        String asked = form.get("fields");
        List<String> fields = asked == null ? null : Arrays.asList(asked.split(","));
        JsonArray products = new JsonArray();
        for (JsonObject product : found.subList(from, Math.min(found.size(), from + size))) {
            JsonObject out = new JsonObject();
            String id = product.get("id").getAsString();
            StringBuilder images = new StringBuilder();
            for (int i = 1; i <= product.get("images").getAsInt(); i++) {
                images.append(i > 1 ? "," : "").append(StoreServer.baseOf(exchange)).append("/images/ali-").append(id).append('-').append(i).append(".png");
            }
            put(out, fields, "productId", id);
            put(out, fields, "productTitle", product.get("title").getAsString());
            put(out, fields, "productUrl", productUrl(id));
            put(out, fields, "imageUrl", images.toString().split(",")[0]);
            put(out, fields, "allImageUrls", images.toString());
            put(out, fields, "salePrice", product.get("price").getAsString());
            put(out, fields, "evaluateScore", product.get("score").getAsString());
            products.add(out);
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalResults", found.size());
        result.add("products", products);
        return result;
    }

    private static void put(JsonObject out, List<String> fields, String name, String value) {
        if (fields == null || fields.contains(name)) {
            out.addProperty(name, value);
        }
    }

    private static JsonObject promotionLinks(Map<String, String> form) throws IOException {
        List<String> known = new ArrayList<>();
        for (JsonElement element : data()) {
            known.add(productUrl(element.getAsJsonObject().get("id").getAsString()));
        }
        JsonArray links = new JsonArray();
        for (String url : form.getOrDefault("urls", "").split(",")) {
            if (known.contains(url)) {
                JsonObject link = new JsonObject();
                link.addProperty("url", url);
                // The promotion URL is put together here from trackingId and the product link, and
                // the tracking id is never checked, whereas the real service issues its own
                // tracked link.
                link.addProperty("promotionUrl", "https://s.click.aliexpress.com/deep_link.htm?aff_short_key="
                        + URLEncoder.encode(form.getOrDefault("trackingId", ""), "UTF-8")
                        + "&dl_target_url=" + URLEncoder.encode(url, "UTF-8"));
                links.add(link);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalResults", links.size());
        result.add("promotionUrls", links);
        return result;
    }

    private static String productUrl(String id) {
        return "https://www.aliexpress.com/item/" + id + ".html";
    }

    private static JsonArray data() throws IOException {
        return new Gson().fromJson(StoreServer.data("aliexpress.json"), JsonArray.class);
    }
}
