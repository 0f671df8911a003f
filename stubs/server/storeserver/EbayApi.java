/*
 * Working replacement for the eBay Finding API (JSON format), part of StoreServer. It serves the
 * items of stubs/data/ebay.json for GET .../FindingService/v1: findItemsByCategory (categoryId)
 * and findItemsByKeywords (every word of keywords in the title, case ignored), paged by
 * paginationInput.entriesPerPage and paginationInput.pageNumber. The answer has the Finding JSON
 * shape (every value wrapped in an array, prices under "__value__"); a missing categoryId or
 * keywords gives ack Failure. Picture links point at this server's /images/.
 */
package storeserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class EbayApi {
    private EbayApi() {
    }

    static void register(HttpServer server) {
        server.createContext("/services/search/FindingService/", EbayApi::finding);
    }

    private static void finding(HttpExchange exchange) throws IOException {
        Map<String, String> query = StoreServer.fields(exchange.getRequestURI().getRawQuery());
        // SECURITY-APPNAME and the other call parameters are never checked, whereas the real
        // Finding API refuses a call without a valid application id.
        String operation = query.getOrDefault("OPERATION-NAME", "");
        String categoryId = query.get("categoryId");
        String keywords = query.get("keywords");
        if (!exchange.getRequestURI().getPath().endsWith("/v1")
                || !(operation.equals("findItemsByCategory") || operation.equals("findItemsByKeywords"))) {
            StoreServer.send(exchange, 404, "text/plain", "unknown operation");
            return;
        }
        boolean byCategory = operation.equals("findItemsByCategory");
        String wanted = byCategory ? categoryId : keywords;
        JsonObject answer = new JsonObject();
        if (wanted == null || wanted.trim().isEmpty()) {
            answer.add("ack", wrap(value("Failure")));
            answer.add("errorMessage", wrap(error(byCategory ? "categoryId" : "keywords")));
        } else {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : new JsonParser().parse(StoreServer.data("ebay.json")).getAsJsonArray()) {
                JsonObject record = element.getAsJsonObject();
                if (byCategory ? record.get("categoryId").getAsString().equals(wanted)
                        : holdsAll(record.get("title").getAsString(), wanted)) {
                    found.add(record);
                }
            }
            int perPage = Math.max(1, Math.min(100, number(query.get("paginationInput.entriesPerPage"), 100)));
            int page = Math.max(1, number(query.get("paginationInput.pageNumber"), 1));
            boolean superSize = "PictureURLSuperSize".equalsIgnoreCase(query.get("outputSelector"));
            String base = StoreServer.baseOf(exchange);
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * perPage; i < Math.min(found.size(), page * perPage); i++) {
                items.add(item(found.get(i), base, superSize));
            }
            JsonObject result = new JsonObject();
            result.addProperty("@count", String.valueOf(items.size()));
            result.add("item", items);
            JsonObject pagination = new JsonObject();
            pagination.add("pageNumber", wrap(value(String.valueOf(page))));
            pagination.add("entriesPerPage", wrap(value(String.valueOf(perPage))));
            pagination.add("totalPages", wrap(value(String.valueOf((found.size() + perPage - 1) / perPage))));
            pagination.add("totalEntries", wrap(value(String.valueOf(found.size()))));
            answer.add("ack", wrap(value("Success")));
            answer.add("searchResult", wrap(result));
            answer.add("paginationOutput", wrap(pagination));
        }
        // The version is a fixed value and the answer has no timestamp, whereas the real service
        // fills in both on every call.
        answer.add("version", wrap(value("1.13.0")));
        JsonObject body = new JsonObject();
        body.add(operation + "Response", wrap(answer));
        StoreServer.send(exchange, 200, "application/json", new Gson().toJson(body));
    }

    /** One item of the answer, built from a data record. */
    private static JsonObject item(JsonObject record, String base, boolean superSize) {
        String id = record.get("itemId").getAsString();
        JsonObject price = new JsonObject();
        // Every price is given in USD and every item as Active, whatever the item is, whereas the
        // real service reports each item's own currency and selling state.
        price.addProperty("@currencyId", "USD");
        price.addProperty("__value__", record.get("price").getAsString());
        JsonObject selling = new JsonObject();
        selling.add("currentPrice", wrap(price));
        selling.add("sellingState", wrap(value("Active")));
        JsonObject category = new JsonObject();
        category.add("categoryId", wrap(record.get("categoryId")));
        JsonObject item = new JsonObject();
        item.add("itemId", wrap(value(id)));
        item.add("title", wrap(record.get("title")));
        item.add("primaryCategory", wrap(category));
        item.add("galleryURL", wrap(value(base + "/images/ebay-" + id + ".png")));
        if (superSize) {
            item.add("pictureURLSuperSize", wrap(value(base + "/images/ebay-" + id + "-large.png")));
        }
        item.add("viewItemURL", wrap(value("https://www.ebay.com/itm/" + id)));
        item.add("sellingStatus", wrap(selling));
        return item;
    }

    private static JsonObject error(String field) {
        JsonObject error = new JsonObject();
        error.add("severity", wrap(value("Error")));
        error.add("message", wrap(value("The " + field + " value is required.")));
        JsonObject message = new JsonObject();
        message.add("error", wrap(error));
        return message;
    }

    /** True when the title holds every word of the keywords, case ignored. */
    private static boolean holdsAll(String title, String keywords) {
        String lower = title.toLowerCase(Locale.ROOT);
        for (String word : keywords.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!lower.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonElement value(String text) {
        return new JsonPrimitive(text);
    }

    private static JsonArray wrap(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }
}
