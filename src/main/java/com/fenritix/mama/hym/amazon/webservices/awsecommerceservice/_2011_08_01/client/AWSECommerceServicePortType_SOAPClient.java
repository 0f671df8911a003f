/*
 * Extends the library SOAPClient with the ItemSearch operation; the URI given to the super
 * constructor names the 2011-08-01 service, while endpoint and signature headers are put on the
 * instance afterwards.
 */
package com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.client;

import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.ItemSearch;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.ItemSearchResponse;
import com.leansoft.nano.ws.SOAPClient;
import com.leansoft.nano.ws.SOAPServiceCallback;

/**
 * SOAP client of the AWSECommerceService port (API version 2011-08-01). The endpoint is set by
 * the caller; the signature headers by AWSECommerceClient.authenticateRequest.
 */
public class AWSECommerceServicePortType_SOAPClient extends SOAPClient {

    public AWSECommerceServicePortType_SOAPClient() {
        super("http://webservices.amazon.com/AWSECommerceService/2011-08-01");
    }

    /**
     * Searches items; the answer comes to callback on the main thread.
     */
    public void itemSearch(ItemSearch request, SOAPServiceCallback<ItemSearchResponse> callback) {
        // Hands invoke the request, the ItemSearch SOAP action and ItemSearchResponse.class, the
        // type the reply is read into; the request must be signed just before this call.
        invoke(request, "http://soap.amazon.com/ItemSearch", ItemSearchResponse.class, callback);
    }
}
