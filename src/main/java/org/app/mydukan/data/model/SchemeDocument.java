/*
 * Outgoing body describing a scheme document for a retailer, with the document string plus
 * fileName, status and title. Callers fill it through setters, and Gson serializes it under those
 * keys. The class has no getters, and unset fields remain null.
 */
package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchemeDocument {

    @SerializedName("retailerId")
    @Expose
    private String retailerId;
    @SerializedName("schemeDocument")
    @Expose
    private String schemeDocument;
    @SerializedName("fileName")
    @Expose
    private String fileName;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("title")
    @Expose
    private String title;

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public void setSchemeDocument(String schemeDocument) {
        this.schemeDocument = schemeDocument;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
