/*
 * Keeps one lazily made SOAP client for the product service and puts signed security headers on it
 * before each call. A caller gets the client through getSharedClient, calls authenticateRequest
 * with the operation name, then invokes that operation. The headers stay on the shared client
 * until the next signing replaces them, so signing and calling must happen in that order for every
 * request.
 */
package com.fenritix.mama.hym.amazon.service.ecommerce;

import android.util.Base64;

import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.client.AWSECommerceServicePortType_SOAPClient;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds the one SOAP client of the Amazon product service and signs its requests.
 */
public class AWSECommerceClient {

    static final String ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
    static final String SECRET_KEY = "YOUR_SECRET_KEY";
    static final String SECURITY_NAMESPACE = "http://security.amazonaws.com/doc/2007-01-01/";

    private static AWSECommerceServicePortType_SOAPClient sharedClient;

    /**
     * The client every screen uses, made on first use with the Amazon India endpoint.
     */
    public static synchronized AWSECommerceServicePortType_SOAPClient getSharedClient() {
        // Synchronized, so two threads asking at once still get the same instance; the endpoint is
        // set only when the client is made.
        if (sharedClient == null) {
            sharedClient = new AWSECommerceServicePortType_SOAPClient();
            sharedClient.setEndpointUrl("https://webservices.amazon.in/onca/soap?Service=AWSECommerceService");
        }
        return sharedClient;
    }

    /**
     * Signs the next call of action: the SOAP headers AWSAccessKeyId, Timestamp (UTC, ISO 8601)
     * and Signature, the Base64 HMAC-SHA256 of action + timestamp under the secret key.
     */
    public static void authenticateRequest(String action) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        // The pattern writes a literal Z, so the time must be formatted in UTC for that label to
        // hold; Locale.US keeps the digits ASCII whatever the device locale.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String timestamp = format.format(new Date());
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // The signed text is the action directly followed by the timestamp, with no separator;
            // the 32-byte HMAC becomes 44 Base64 characters, and NO_WRAP keeps line breaks out of
            // the header value.
            String signature = Base64.encodeToString(
                    mac.doFinal((action + timestamp).getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            Map<String, String> headers = new LinkedHashMap<>();
            headers.put("AWSAccessKeyId", ACCESS_KEY_ID);
            headers.put("Timestamp", timestamp);
            headers.put("Signature", signature);
            getSharedClient().setCustomSOAPHeaders(SECURITY_NAMESPACE, headers);
        } catch (Exception e) {
            // Rethrown unchecked, so callers need no try block; the headers are set only as the
            // last step, so on failure the client keeps whatever headers it had.
            throw new IllegalStateException("cannot sign " + action, e);
        }
    }
}
