/*
 * Stand-in for the Paytm PG SDK's PaytmOrder (com.paytm.pgsdk is not served here): the order's
 * request parameters.
 */
package com.paytm.pgsdk;

import java.util.Map;

public class PaytmOrder {

    private final Map<String, String> requestParamMap;

    public PaytmOrder(Map<String, String> requestParamMap) {
        this.requestParamMap = requestParamMap;
    }

    public Map<String, String> getRequestParamMap() {
        return requestParamMap;
    }
}
