/*
 * Working replacement for the nano SOAP library (com.leansoft.nano), which is in no registry:
 * written for this app. A SOAP 1.1 fault as the service sent it.
 */
package com.leansoft.nano.ws;

public class SOAPFault {
    public String faultcode;
    public String faultstring;
}
