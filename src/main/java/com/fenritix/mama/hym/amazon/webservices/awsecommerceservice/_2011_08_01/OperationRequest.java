/*
 * Carries only the errors part of the echoed request.
 */
package com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01;

/**
 * The request as the service echoes it back; errors holds what it refused.
 */
public class OperationRequest {
    public Errors errors;
}
