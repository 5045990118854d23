/*
 * Carries a blob of content with its MIME type and an optional reference to another resource,
 * building on Resource. Each value has two slots: the plain value (contentType, content) and an
 * Element companion (_contentType, _content). The two slots are stored and returned separately,
 * and no code here keeps them in step.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.Resource;
import com.jalmenex.life.mdm.fhir.core.element.Reference;

public class Binary extends Resource {

	private static final long serialVersionUID = 59881789L;

	public final static String TYPE_NAME = "/fhir/core/resource/Binary";

	private Element _contentType;
	private String contentType;
	/**
	 * Optional; null when unset and never inspected by this class.
	 */
	private Reference securityContext;
	private Element _content;
	/**
	 * Held by reference: setContent keeps the caller's array and getContent hands that same array
	 * out, so writing into it after either call changes this resource's content.
	 */
	private byte [] content;

	/**
	 * _contentType
	 * <p>
	 * MimeType of the binary content represented as a standard MimeType (BCP 13)
	 * 
	 */
	public Element get_contentType() {
		return _contentType;
	}

	/**
	 * _contentType
	 * <p>
	 * MimeType of the binary content represented as a standard MimeType (BCP 13)
	 * 
	 */
	public void set_contentType(Element _contentType) {
		this._contentType = _contentType;
	}

	/**
	 * MimeType
	 * <p>
	 * MimeType of the binary content represented as a standard MimeType (BCP 13)
	 * 
	 */
	public String getContentType() {
		return contentType;
	}

	/**
	 * MimeType
	 * <p>
	 * MimeType of the binary content represented as a standard MimeType (BCP 13)
	 * 
	 */
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/**
	 * Reference [Resource]
	 * <p>
	 * Represents a reference either internal or external
	 * 
	 */
	public Reference getSecurityContext() {
		return securityContext;
	}

	/**
	 * Reference [Resource]
	 * <p>
	 * Represents a reference either internal or external
	 * 
	 */
	public void setSecurityContext(Reference securityContext) {
		this.securityContext = securityContext;
	}

	/**
	 * _content
	 * <p>
	 * The actual content, base64 encoded.
	 * 
	 */
	public Element get_content() {
		return _content;
	}

	/**
	 * _content
	 * <p>
	 * The actual content, base64 encoded.
	 * 
	 */
	public void set_content(Element _content) {
		this._content = _content;
	}

	/**
	 * The actual content in base64 encoded byte[]
	 * <p>
	 * The actual content, as byte[]
	 * 
	 */
	public byte[] getContent() {
		return content;
	}

	/**
	 * The actual content in base64 encoded byte[]
	 * <p>
	 * The actual content, as byte[]
	 * 
	 */
	public void setContent(byte[] content) {
		this.content = content;
	}
}
