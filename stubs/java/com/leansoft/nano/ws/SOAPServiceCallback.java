/*
 * Working replacement for the nano SOAP library (com.leansoft.nano), which is in no registry:
 * written for this app. The answer of a SOAP call, delivered on the main thread.
 */
package com.leansoft.nano.ws;

public interface SOAPServiceCallback<T> {
    /** The call's response element, read into the response class. */
    void onSuccess(T response);

    /** The call did not reach the service or its answer could not be read. */
    void onFailure(Throwable error, String rawSOAPOutput);

    /** The service answered with a SOAP fault: a {@link SOAPFault}. */
    void onSOAPFault(Object soapFault);
}
