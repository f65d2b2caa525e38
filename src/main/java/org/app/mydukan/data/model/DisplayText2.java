package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model holding a main text and its sub text.
 */
public class DisplayText2{
	@SerializedName("subText")
	@Expose
	private String subText;

	@SerializedName("text")
	@Expose
	private String text;


	public String getText() {
		return text;
	}

	public String getSubText() {
		return subText;
	}

	@SerializedName("title")
	@Expose
	private String title;
	@SerializedName("header")
	@Expose
	private String header;
	@SerializedName("content")
	@Expose
	private String content;

	public String getTitle() {
		return title;
	}

	public String getHeader() {
		return header;
	}

	public String getContent() {
		return content;
	}
}
