/*
 * Stand-in for the Paytm PG SDK's PaytmClientCertificate (com.paytm.pgsdk is not served here): the
 * type of PaytmPGService.initialize's second argument, which the app passes as null.
 */
package com.paytm.pgsdk;

public class PaytmClientCertificate {
}
