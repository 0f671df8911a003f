/*
 * Exercises the SOAP client the Amazon screens use, against the local server that setUp points it
 * at. search builds a Beauty-index ItemSearch by browse node or by keywords, sorted by sales rank,
 * and sends it. It then idles the main looper until any callback has fired, and requires that the
 * callback ran on the main thread. The tests cover the signed headers, parsed items and paging,
 * the fault for an unsigned request, and onFailure for a non-SOAP answer and for a refused
 * connection. Answer records which of the three callbacks fired and with what.
 */
package com.fenritix.mama.hym.amazon;

import android.os.Looper;

import com.fenritix.mama.hym.TestServer;
import com.fenritix.mama.hym.amazon.service.ecommerce.AWSECommerceClient;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.Item;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.ItemSearch;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.ItemSearchRequest;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.ItemSearchResponse;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.client.AWSECommerceServicePortType_SOAPClient;
import com.google.gson.Gson;
import com.leansoft.nano.ws.SOAPFault;
import com.leansoft.nano.ws.SOAPServiceCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The SOAP path the Amazon screens rest on: signing, search and paging, faults and failures. */
@RunWith(RobolectricTestRunner.class)
public class AmazonSoapTest {
    private static final String ENDPOINT = "https://webservices.amazon.in/onca/soap?Service=AWSECommerceService";

    /** Records which callback ran, with what, and whether on the main thread. */
    static final class Answer<T> implements SOAPServiceCallback<T> {
        T response;
        Throwable error;
        String raw;
        Object fault;
        volatile boolean done;
        boolean onMain;

        public void onSuccess(T response) {
            this.response = response;
            end();
        }

        public void onFailure(Throwable error, String rawSOAPOutput) {
            this.error = error;
            raw = rawSOAPOutput;
            end();
        }

        public void onSOAPFault(Object soapFault) {
            fault = soapFault;
            end();
        }

        /**
         * onMain is set before done, so once waitFor sees done, the thread check is already
         * recorded.
         */
        private void end() {
            onMain = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * A null node or null keywords leaves that field null, and SOAPClient.fields skips null
     * values, so that element is left out of the envelope altogether.
     */
    private static Answer<ItemSearchResponse> search(AWSECommerceServicePortType_SOAPClient client, String node,
                                                     String keywords, int page) throws Exception {
        ItemSearch search = new ItemSearch();
        search.associateTag = "tag-21";
        search.shared = new ItemSearchRequest();
        search.shared.searchIndex = "Beauty";
        search.shared.browseNode = node;
        search.shared.keywords = keywords;
        search.shared.sort = "salesrank";
        search.shared.itemPage = BigInteger.valueOf(page);
        Answer<ItemSearchResponse> answer = new Answer<>();
        client.itemSearch(search, answer);
        TestServer.waitFor(() -> answer.done);
        // The client posts every callback through a Handler on the main looper, so this fails if a
        // callback ran on a network thread.
        assertTrue(answer.onMain);
        return answer;
    }

    @Test
    public void signsWithHmacSha256OverActionAndTimestamp() throws Exception {
        // authenticateRequest puts the access key, timestamp and signature as custom SOAP headers
        // on the shared client that getSharedClient returns.
        AWSECommerceClient.authenticateRequest("ItemSearch");
        Map<String, String> headers = AWSECommerceClient.getSharedClient().getCustomSOAPHeaders();
        assertEquals("YOUR_ACCESS_KEY_ID", headers.get("AWSAccessKeyId"));
        String timestamp = headers.get("Timestamp");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The timestamp must be UTC to the second and lie within one minute of now.
        assertTrue(Math.abs(format.parse(timestamp).getTime() - System.currentTimeMillis()) < 60000);
        // Recomputes the signature as HMAC-SHA256 keyed with the secret, over the action name
        // followed directly by the timestamp with no separator, then Base64-encoded.
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("YOUR_SECRET_KEY".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String expected = Base64.getEncoder().encodeToString(
                mac.doFinal(("ItemSearch" + timestamp).getBytes(StandardCharsets.UTF_8)));
        assertEquals(expected, headers.get("Signature"));
    }

    @Test
    public void signedSearchIsParsedAndPagedByItemPage() throws Exception {
        AWSECommerceClient.authenticateRequest("ItemSearch");
        AWSECommerceServicePortType_SOAPClient client = AWSECommerceClient.getSharedClient();

        // items.get(0).item is the item list of the first Items element in the response.
        List<Item> first = search(client, "1374408031", null, 1).response.items.get(0).item;
        assertEquals(10, first.size());
        Item top = first.get(0);
        assertEquals("B0IN001001", top.asin);
        assertEquals("Cocoa Butter Body Lotion 400 ml", top.itemAttributes.title);
        assertEquals("INR 329.00", top.offerSummary.lowestNewPrice.formattedPrice);
        assertEquals("INR 399.00", top.itemAttributes.listPrice.formattedPrice);
        assertEquals("12", top.salesRank);
        assertEquals(3, top.imageSets.get(0).imageSet.size());
        assertTrue(top.largeImage.url.startsWith(System.getProperty("store.server") + "/images/"));
        assertEquals("Product Description", top.editorialReviews.editorialReview.get(0).source);
        assertEquals("All Customer Reviews", top.itemLinks.itemLink.get(0).description);
        assertTrue(top.itemLinks.itemLink.get(0).url.startsWith(System.getProperty("store.server") + "/review/product/B0IN001001"));
        // Ranks must rise strictly, matching sort "salesrank". salesRank is a String, so it is
        // parsed first, because as strings "12" would sort before "9".
        for (int i = 1; i < first.size(); i++) {
            assertTrue(Integer.parseInt(first.get(i - 1).salesRank) < Integer.parseInt(first.get(i).salesRank));
        }
        // The favorites and recent lists keep items as Gson JSON.
        Item stored = new Gson().fromJson(new Gson().toJson(top), Item.class);
        assertEquals(top.imageSets.get(0).imageSet.get(2).largeImage.url, stored.imageSets.get(0).imageSet.get(2).largeImage.url);

        // The node's 12 items give 10 on page 1 and 2 on page 2. Page 3 returns an Items element
        // with no Item children, so fromXml never creates the list and item stays null.
        assertEquals(2, search(client, "1374408031", null, 2).response.items.get(0).item.size());
        ItemSearchResponse past = search(client, "1374408031", null, 3).response;
        assertNull(past.items.get(0).item);
        assertEquals(5, search(client, null, "LOTION", 1).response.items.get(0).item.size());
        ItemSearchResponse neither = search(client, null, null, 1).response;
        // With neither a node nor keywords, the error comes back inside a normal response through
        // onSuccess, not as a SOAP fault.
        assertEquals("AWS.MinimumParameterRequirement", neither.operationRequest.errors.error.get(0).code);
    }

    @Test
    public void unsignedRequestGetsSoapFault() throws Exception {
        // A fresh client has no custom headers, so the request carries no signature, and the fault
        // the server returns reaches onSOAPFault.
        AWSECommerceServicePortType_SOAPClient client = new AWSECommerceServicePortType_SOAPClient();
        client.setEndpointUrl(ENDPOINT);
        Answer<ItemSearchResponse> answer = search(client, "1374408031", null, 1);
        assertNull(answer.response);
        assertEquals("aws:Client.MissingParameter", ((SOAPFault) answer.fault).faultcode);
    }

    @Test
    public void transportErrorsReachOnFailure() throws Exception {
        AWSECommerceClient.authenticateRequest("ItemSearch");
        AWSECommerceServicePortType_SOAPClient client = AWSECommerceClient.getSharedClient();
        // The server answers this path with plain text. Parsing it throws, and onFailure receives
        // the exception together with that text, which was read before the parse.
        client.setEndpointUrl("https://webservices.amazon.in/onca/soap?Service=Unknown");
        Answer<ItemSearchResponse> notSoap = search(client, "1374408031", null, 1);
        assertNotNull(notSoap.error);
        assertEquals("no such service", notSoap.raw);

        client.setEndpointUrl(ENDPOINT);
        String server = System.getProperty("store.server");
        // The client reads store.server on every call, so pointing it at a closed port makes the
        // connection fail. The finally restores the property, or the next setUp would reuse the
        // dead address instead of the server.
        System.setProperty("store.server", TestServer.closed());
        try {
            Answer<ItemSearchResponse> refused = search(client, "1374408031", null, 1);
            assertNotNull(refused.error);
            assertNull(refused.response);
        } finally {
            System.setProperty("store.server", server);
        }
    }
}
