/*
 * Holds a payment result: order, merchant and transaction ids, amount, date, bank details,
 * currency, gateway, payment mode, response code and message, and a checksum hash. Every value is
 * a string under its @SerializedName key. SubscriptionUser nests it as paymentDetails, so Gson
 * writes these keys inside that object. Apart from getTxnAmount the class has only setters, so
 * callers fill it field by field.
 */
package org.app.mydukan.subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The payment gateway's answer to a subscription payment.
 */
public class PaymentTransaction {

    @SerializedName("orderId")
    @Expose
    private String orderId;
    @SerializedName("merchantId")
    @Expose
    private String merchantId;
    @SerializedName("txnId")
    @Expose
    private String txnId;
    /**
     * The amount stays a string, exactly as received; nothing here parses or rounds it, so any
     * arithmetic must parse it first.
     */
    @SerializedName("txnAmount")
    @Expose
    private String txnAmount;
    /**
     * The date is also an unparsed string, in whatever format it arrives.
     */
    @SerializedName("txnDate")
    @Expose
    private String txnDate;
    @SerializedName("bankTxnId")
    @Expose
    private String bankTxnId;
    @SerializedName("bankName")
    @Expose
    private String bankName;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("gatewayName")
    @Expose
    private String gatewayName;
    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;
    @SerializedName("responseCode")
    @Expose
    private String responseCode;
    @SerializedName("responseMsg")
    @Expose
    private String responseMsg;
    /**
     * Stored and serialized as given; nothing in this class computes the hash.
     */
    @SerializedName("checksumHash")
    @Expose
    private String checksumHash;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public void setTxnDate(String txnDate) {
        this.txnDate = txnDate;
    }

    public void setBankTxnId(String bankTxnId) {
        this.bankTxnId = bankTxnId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public void setChecksumHash(String checksumHash) {
        this.checksumHash = checksumHash;
    }
}
