package org.app.mydukan.request;


/**
 * Request with an empty body.
 */
public class EmptyRequest {
}
