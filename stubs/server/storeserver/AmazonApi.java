/*
 * Working replacement for the Amazon Product Advertising SOAP service (ItemSearch, API version
 * 2011-08-01) and for the customer review pages that its items link to, serving the items of
 * stubs/data/amazon.json (one record per item: asin, browse node, title, prices in rupees, sales
 * rank, rating, review count, number of image sets, description).
 */
package storeserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

final class AmazonApi {
    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String SERVICE_NS = "http://webservices.amazon.com/AWSECommerceService/2011-08-01";
    private static final String SECURITY_NS = "http://security.amazonaws.com/doc/2007-01-01/";
    private static final int PAGE_SIZE = 10;

    /** One item of the data file. */
    static final class Record {
        String asin, node, title, text;
        Integer list, used;
        @com.google.gson.annotations.SerializedName("new")
        Integer lowestNew;
        int rank, reviews, images;
        double rating;
    }

    private AmazonApi() {
    }

    static void register(HttpServer server) {
        server.createContext("/onca/soap", AmazonApi::soap);
        server.createContext("/review/product/", AmazonApi::reviews);
    }

    static List<Record> records() throws IOException {
        return Arrays.asList(new Gson().fromJson(StoreServer.data("amazon.json"), Record[].class));
    }

    /** POST /onca/soap?Service=AWSECommerceService with an ItemSearch envelope. */
    private static void soap(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())
                || !"AWSECommerceService".equals(StoreServer.fields(exchange.getRequestURI().getRawQuery()).get("Service"))) {
            StoreServer.send(exchange, 404, "text/plain", "no such service");
            return;
        }
        Document envelope;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            envelope = factory.newDocumentBuilder().parse(new ByteArrayInputStream(
                    StoreServer.body(exchange).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            fault(exchange, "soap:Client", "The request is not a SOAP envelope: " + e.getMessage());
            return;
        }
        String accessKey = text(envelope.getDocumentElement(), SECURITY_NS, "AWSAccessKeyId");
        // Only the presence of the three headers is checked, so any signature and any timestamp
        // pass, whereas the real service checks the signature against the secret key and refuses
        // stale timestamps.
        if (accessKey == null || text(envelope.getDocumentElement(), SECURITY_NS, "Timestamp") == null
                || text(envelope.getDocumentElement(), SECURITY_NS, "Signature") == null) {
            fault(exchange, "aws:Client.MissingParameter",
                    "The request must contain the headers AWSAccessKeyId, Timestamp and Signature.");
            return;
        }
        NodeList searches = envelope.getElementsByTagNameNS(SERVICE_NS, "ItemSearch");
        if (searches.getLength() == 0) {
            fault(exchange, "soap:Client", "Only ItemSearch is served here.");
            return;
        }
        // SearchIndex and ResponseGroup are never read, so every answer carries all the parts that
        // item builds, whereas the real ItemSearch requires a SearchIndex and returns only the
        // response groups asked for.
        Element search = (Element) searches.item(0);
        String tag = text(search, SERVICE_NS, "AssociateTag");
        String node = text(search, SERVICE_NS, "BrowseNode");
        String keywords = text(search, SERVICE_NS, "Keywords");
        String sort = text(search, SERVICE_NS, "Sort");
        String itemPage = text(search, SERVICE_NS, "ItemPage");
        // An ItemPage below 1 is taken as 1 and there is no upper bound, whereas the real service
        // answers an out-of-range ItemPage with an error.
        int page = itemPage == null ? 1 : Math.max(1, Integer.parseInt(itemPage.trim()));

        StringBuilder xml = new StringBuilder("<ItemSearchResponse xmlns=\"" + SERVICE_NS + "\"><OperationRequest>");
        if (node == null && keywords == null) {
            xml.append(error("AWS.MinimumParameterRequirement",
                    "Your request should have at least 1 of the following parameters: 'Keywords','BrowseNode'."));
            xml.append("</OperationRequest>");
        } else {
            xml.append("</OperationRequest>");
            List<Record> found = new ArrayList<>();
            for (Record record : records()) {
                if ((node == null || node.equals(record.node)) && (keywords == null
                        || record.title.toLowerCase(Locale.ROOT).contains(keywords.trim().toLowerCase(Locale.ROOT)))) {
                    found.add(record);
                }
            }
            // Only Sort=salesrank changes the order, and any other Sort value keeps the data
            // file's order, whereas the real service applies each sort it supports and rejects
            // unknown ones.
            if ("salesrank".equals(sort)) {
                found.sort(Comparator.comparingInt(record -> record.rank));
            }
            int from = (page - 1) * PAGE_SIZE;
            xml.append("<Items><Request><IsValid>True</IsValid>");
            if (from >= found.size()) {
                xml.append(error("AWS.ECommerceService.NoExactMatches", "We did not find any matches for your request."));
            }
            xml.append("</Request><TotalResults>").append(found.size()).append("</TotalResults><TotalPages>")
                    .append((found.size() + PAGE_SIZE - 1) / PAGE_SIZE).append("</TotalPages>");
            String base = StoreServer.baseOf(exchange);
            for (Record record : found.subList(Math.min(from, found.size()), Math.min(from + PAGE_SIZE, found.size()))) {
                item(xml, record, base, accessKey, tag);
            }
            xml.append("</Items>");
        }
        xml.append("</ItemSearchResponse>");
        StoreServer.send(exchange, 200, "text/xml; charset=utf-8", envelope(xml.toString()));
    }

    private static void item(StringBuilder xml, Record record, String base, String accessKey, String tag) {
        String image = base + "/images/" + record.asin + "-";
        xml.append("<Item><ASIN>").append(record.asin).append("</ASIN><DetailPageURL>")
                .append(escape("https://www.amazon.in/dp/" + record.asin + "?tag=" + tag)).append("</DetailPageURL>")
                .append("<ItemLinks><ItemLink><Description>All Customer Reviews</Description><URL>")
                .append(escape(base + "/review/product/" + record.asin + "?SubscriptionId=" + accessKey + "&tag=" + tag))
                .append("</URL></ItemLink></ItemLinks><SalesRank>").append(record.rank).append("</SalesRank>")
                .append("<LargeImage><URL>").append(image).append("1.png</URL></LargeImage><ImageSets>");
        for (int i = 1; i <= record.images; i++) {
            xml.append("<ImageSet Category=\"").append(i == 1 ? "primary" : "variant").append("\"><LargeImage><URL>")
                    .append(image).append(i).append(".png</URL></LargeImage></ImageSet>");
        }
        xml.append("</ImageSets><ItemAttributes><Title>").append(escape(record.title)).append("</Title>")
                .append(price("ListPrice", record.list)).append("</ItemAttributes><OfferSummary>")
                .append(price("LowestNewPrice", record.lowestNew)).append(price("LowestUsedPrice", record.used))
                .append("</OfferSummary><EditorialReviews><EditorialReview><Source>Product Description</Source><Content>")
                .append(escape("<p>" + record.text + "</p>")).append("</Content></EditorialReview></EditorialReviews></Item>");
    }

    /** GET /review/product/ASIN: the item's review page, with its rating and review count. */
    private static void reviews(HttpExchange exchange) throws IOException {
        String asin = exchange.getRequestURI().getPath().substring("/review/product/".length());
        for (Record record : records()) {
            if (record.asin.equals(asin)) {
                // The page holds only the title, the rating and the review count, far less than a
                // real review page, and the SubscriptionId and tag in the link are ignored.
                StoreServer.send(exchange, 200, "text/html; charset=utf-8", "<html><head><title>Customer reviews: "
                        + escape(record.title) + "</title></head><body><h1>" + escape(record.title) + "</h1>"
                        + "<i class=\"a-icon a-icon-star\"><span class=\"a-icon-alt\">" + record.rating
                        + " out of 5 stars</span></i> <span class=\"totalReviewCount\">"
                        + String.format(Locale.US, "%,d", record.reviews) + "</span> customer reviews</body></html>");
                return;
            }
        }
        StoreServer.send(exchange, 404, "text/html", "<html><body>No such item</body></html>");
    }

    private static String price(String name, Integer rupees) {
        return rupees == null ? "" : "<" + name + "><Amount>" + rupees * 100 + "</Amount><CurrencyCode>INR</CurrencyCode>"
                + "<FormattedPrice>" + String.format(Locale.US, "INR %,.2f", (double) rupees) + "</FormattedPrice></" + name + ">";
    }

    private static String error(String code, String message) {
        return "<Errors><Error><Code>" + code + "</Code><Message>" + escape(message) + "</Message></Error></Errors>";
    }

    private static void fault(HttpExchange exchange, String code, String message) throws IOException {
        StoreServer.send(exchange, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>" + code
                + "</faultcode><faultstring>" + escape(message) + "</faultstring></soap:Fault>"));
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS
                + "\" xmlns:aws=\"" + SERVICE_NS + "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    /** The text of the first descendant element of parent with that namespace and name. */
    private static String text(Element parent, String namespace, String name) {
        NodeList found = parent.getElementsByTagNameNS(namespace, name);
        return found.getLength() == 0 ? null : found.item(0).getTextContent();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
