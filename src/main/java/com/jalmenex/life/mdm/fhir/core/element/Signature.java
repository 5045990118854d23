/*
 * Bean for a signature value: type codings, when it was made, who signed and on whose behalf, and
 * the signed content with its content type. Who and on-behalf-of each come in two forms, a URI
 * string and a Reference. Their setters are independent, so both, one or neither may be set.
 * Primitive fields again have underscore Element partners reached through their own accessors.
 */
package com.jalmenex.life.mdm.fhir.core.element;

import com.jalmenex.life.mdm.fhir.core.Element;

import java.util.List;

public class Signature extends Element {

	private static final long serialVersionUID = 42052706L;
	public static final String TYPE_NAME = "/fhir/core/element/Signature";

	private Element _when;
	private Element _whoUri;
	private Element _onBehalfOfUri;
	private Element _contentType;
	private Element _blob;
	
	/**
	 * The list is stored and returned as given, so changes a caller makes to it show through the
	 * getter.
	 */
	private List<Coding> type;
	/**
	 * Kept as text; no instant format is checked.
	 */
	private String when; // instant
	private String whoUri;
	private Reference whoReference;
	private String onBehalfOfUri;
	private Reference onBehalfOfReference;
	private String contentType; //code
	/**
	 * Stored and returned as the same array, not a copy; if mapped with Jackson, a byte[] is
	 * written as Base64 text by default.
	 */
	private byte[] blob; // base64Binary

	public Element get_when() {
		return _when;
	}

	public void set_when(Element _when) {
		this._when = _when;
	}

	public Element get_whoUri() {
		return _whoUri;
	}

	public void set_whoUri(Element _whoUri) {
		this._whoUri = _whoUri;
	}

	public Element get_onBehalfOfUri() {
		return _onBehalfOfUri;
	}

	public void set_onBehalfOfUri(Element _onBehalfOfUri) {
		this._onBehalfOfUri = _onBehalfOfUri;
	}

	public Element get_contentType() {
		return _contentType;
	}

	public void set_contentType(Element _contentType) {
		this._contentType = _contentType;
	}

	public Element get_blob() {
		return _blob;
	}

	public void set_blob(Element _blob) {
		this._blob = _blob;
	}

	public List<Coding> getType() {
		return type;
	}

	public void setType(List<Coding> type) {
		this.type = type;
	}

	public String getWhen() {
		return when;
	}

	public void setWhen(String when) {
		this.when = when;
	}

	public String getWhoUri() {
		return whoUri;
	}

	public void setWhoUri(String whoUri) {
		this.whoUri = whoUri;
	}

	public Reference getWhoReference() {
		return whoReference;
	}

	public void setWhoReference(Reference whoReference) {
		this.whoReference = whoReference;
	}

	public String getOnBehalfOfUri() {
		return onBehalfOfUri;
	}

	public void setOnBehalfOfUri(String onBehalfOfUri) {
		this.onBehalfOfUri = onBehalfOfUri;
	}

	public Reference getOnBehalfOfReference() {
		return onBehalfOfReference;
	}

	public void setOnBehalfOfReference(Reference onBehalfOfReference) {
		this.onBehalfOfReference = onBehalfOfReference;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public byte[] getBlob() {
		return blob;
	}

	public void setBlob(byte[] blob) {
		this.blob = blob;
	}

}
