/*
 * Holds the service's error list, each entry a code paired with its readable message.
 */
package com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01;

import java.util.List;

/**
 * Errors the service reports for a request.
 */
public class Errors {
    public List<Error> error;

    /** One error: a code and a readable message. */
    public static class Error {
        public String code;
        public String message;
    }
}
