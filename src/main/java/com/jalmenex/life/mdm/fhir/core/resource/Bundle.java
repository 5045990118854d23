/*
 * Models a container of resources: its purpose as a Type constant, an optional search total,
 * ordered link and entry lists, an identifier and a signature. All of these sit in plain fields
 * behind getters and setters, with no validation. Type and total each have an Element companion
 * (_type, _total) that is stored alongside them but never synchronised with them. The nested Type
 * enum translates between Java constants and the lowercase, hyphenated strings used in JSON.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.Resource;
import com.jalmenex.life.mdm.fhir.core.backbone.BundleEntry;
import com.jalmenex.life.mdm.fhir.core.backbone.BundleLink;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Signature;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.math.BigDecimal;
import java.util.List;

public class Bundle extends Resource {

	private static final long serialVersionUID = 70966718L;

	public final static String TYPE_NAME = "/fhir/core/resource/Bundle";

	/**
	 * Separate String field, not derived from the Java class; it stays null unless setResourceType
	 * is called, and nothing checks its value.
	 */
	private String resourceType;
	private Identifier identifier;
	private Type type;
	private Element _type;
	/**
	 * Match count kept as BigDecimal, so fractional or negative values are not rejected here. It
	 * is independent of entry.size(): a bundle holding 10 entries may report a total of 250.
	 */
	private BigDecimal total;
	private Element _total;
	/**
	 * Both lists are stored by reference, not copied, so later changes to the caller's list show
	 * up in this bundle; either list is null when unset rather than empty, and list order is kept
	 * as given.
	 */
	private List<BundleLink> link;
	private List<BundleEntry> entry;
	private Signature signature;

	/**
	 * Resource type
	 * 
	 */
	public String getResourceType() {
		return resourceType;
	}

	/**
	 * Resource type
	 * 
	 */
	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	/**
	 * Identifier [Element]
	 * <p>
	 * Represents an Identifier - either internal or external
	 * 
	 */
	public Identifier getIdentifier() {
		return identifier;
	}

	/**
	 * Identifier [Element]
	 * <p>
	 * Represents an Identifier - either internal or external
	 * 
	 */
	public void setIdentifier(Identifier identifier) {
		this.identifier = identifier;
	}

	/**
	 * Bundle.Type
	 * <p>
	 * document | message | transaction | transaction-response | batch | batch-response | history | searchset | collection 
	 * 
	 */
	public Type getType() {
		return type;
	}

	/**
	 * document | message | transaction | transaction-response | batch | batch-response | history | searchset | collection 
	 * <p>
	 * Indicates the purpose of a bundle - how it was intended to be used. 
	 * 
	 */
	public void setType(Type type) {
		this.type = type;
	}

	/**
	 * _type
	 * <p>
	 * The namespaced type for Bundle.
	 * 
	 */
	public Element get_type() {
		return _type;
	}

	/**
	 * _type
	 * <p>
	 * The namespaced type for Bundle.
	 * 
	 */
	public void set_type(Element _type) {
		this._type = _type;
	}

	/**
	 * If search, the total number of matches
	 * <p>
	 * If search, the total number of matches.
	 * 
	 */
	public BigDecimal getTotal() {
		return total;
	}

	/**
	 * If search, the total number of matches
	 * <p>
	 * If search, the total number of matches.
	 * 
	 */
	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	/**
	 * _total
	 * <p>
	 * Namespaced Element for Total.
	 * 
	 */
	public Element get_total() {
		return _total;
	}

	/**
	 * _total
	 * <p>
	 * Namespaced Element for Total.
	 * 
	 */
	public void set_total(Element _total) {
		this._total = _total;
	}

	/**
	 * List of link (s) (optional)
	 * <p>
	 * A series of links that provide context to this bundle.
	 * 
	 */
	public List<BundleLink> getLink() {
		return link;
	}

	/**
	 * List of link (s) (optional)
	 * <p>
	 * A series of links that provide context to this bundle.
	 * 
	 */
	public void setLink(List<BundleLink> link) {
		this.link = link;
	}

	/**
	 * List of entry (s) (optional)
	 * <p>
	 * An entry in a bundle resource - will either contain a resource or information about a resource (transactions and history only).
	 * 
	 */
	public List<BundleEntry> getEntry() {
		return entry;
	}

	/**
	 * List of entry (s) (optional)
	 * <p>
	 * An entry in a bundle resource - will either contain a resource or information about a resource (transactions and history only).
	 * 
	 */
	public void setEntry(List<BundleEntry> entry) {
		this.entry = entry;
	}

	/**
	 * Signature [Element]
	 * <p>
	 * Digital Signature - base64 encoded. XML-DSig or a JWS.
	 * 
	 */
	public Signature getSignature() {
		return signature;
	}

	/**
	 * Signature [Element]
	 * <p>
	 * Digital Signature - base64 encoded. XML-DSig or a JWS.
	 * 
	 */
	public void setSignature(Signature signature) {
		this.signature = signature;
	}


	/**
	 * Constants mirror the wire strings, with hyphens turned into underscores, so "batch-response"
	 * maps to VALUE_BATCH_RESPONSE. Enum.valueOf cannot be used on wire strings because of the
	 * VALUE_ prefix, so fromValue does the lookup instead.
	 */
	public enum Type {

		/**
		 * document
		 * 
		 */
		VALUE_DOCUMENT("document"),

		/**
		 * message
		 * 
		 */
		VALUE_MESSAGE("message"),

		/**
		 * transaction
		 * 
		 */
		VALUE_TRANSACTION("transaction"),

		/**
		 * transaction-response
		 * 
		 */
		VALUE_TRANSACTION_RESPONSE("transaction-response"),

		/**
		 * batch
		 * 
		 */
		VALUE_BATCH("batch"),

		/**
		 * batch-response
		 * 
		 */
		VALUE_BATCH_RESPONSE("batch-response"),

		/**
		 * history
		 * 
		 */
		VALUE_HISTORY("history"),

		/**
		 * searchset
		 * 
		 */
		VALUE_SEARCHSET("searchset"),

		/**
		 * collection
		 * 
		 */
		VALUE_COLLECTION("collection");
		private final String value;

		Type(String v) {
			value = v;
		}

		/**
		 * Jackson writes each constant as its string, so VALUE_TRANSACTION_RESPONSE appears in
		 * JSON as "transaction-response".
		 */
		@JsonValue
		public String value() {
			return value;
		}

		/**
		 * Used by Jackson when reading. Matching is exact and case-sensitive, so "Document" or
		 * null ends in IllegalArgumentException after all nine constants have been compared.
		 */
		@JsonCreator
		public static Type fromValue(String v) {
			for (Type c: Type.values()) {
				// equals is called on the stored string, so a null v never throws here and instead
				// falls through to the exception.
				if (c.value().equals(v)) {
					return c;
				}
			}
			throw new IllegalArgumentException("Unknown enum constant " + v);
		}

	}

}
