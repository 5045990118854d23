/*
 * Holds one goal record as a mutable bean extending DomainResource, with references, coded
 * concepts, notes and outcomes in plain fields. Several primitive values come in pairs: a plain
 * field plus an underscore-prefixed Element field. This follows the FHIR JSON convention in which
 * the underscore property carries the primitive's id and extensions. Status is a closed enum whose
 * hyphenated strings Jackson maps through value() and fromValue. Getters and setters only store
 * and return references; nothing is validated, defaulted or copied.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.GoalTarget;
import com.jalmenex.life.mdm.fhir.core.element.Annotation;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Goal
 */
public class Goal extends DomainResource
{
	private static final long serialVersionUID = 2261666639L;

	public static final String TYPE_NAME = "/fhir/core/resource/Goal";

	/**
	 * Closed set of goal status codes. The wire strings are lowercase and hyphenated, so they
	 * differ from the constant names.
	 */
	public enum Status
	{

		VALUE_PROPOSED( "proposed"),

		VALUE_ACCEPTED( "accepted"),

		VALUE_PLANNED( "planned"),

		VALUE_IN_PROGRESS( "in-progress"),

		VALUE_ON_TARGET( "on-target"),

		VALUE_AHEAD_OF_TARGET( "ahead-of-target"),

		VALUE_BEHIND_TARGET( "behind-target"),

		VALUE_SUSTAINING( "sustaining"),

		VALUE_ACHIEVED( "achieved"),

		VALUE_ON_HOLD( "on-hold"),

		VALUE_CANCELLED( "cancelled"),

		VALUE_ENTERED_IN_ERROR( "entered-in-error"),

		VALUE_REJECTED( "rejected");

		Status( final String value)
		{
			this.value = value;
		}

		@JsonValue
		public String value()
		{
			return this.value;
		}

		/**
		 * Exact, case-sensitive scan. "in-progress" returns VALUE_IN_PROGRESS, while
		 * "in_progress", "In-Progress" or null throw, which fails deserialization of the whole
		 * goal.
		 */
		@JsonCreator
		public static Status fromValue( final String value)
		{
			for ( final Status c: Status.values())
			{
				if ( c.value.equals( value))
				{
					return c;
				}
			}
			throw new IllegalArgumentException( "Unknown enum constant " + value);
		}

		/**
		 * Declared after the methods, but the constructor still assigns it before any constant is
		 * used.
		 */
		private final String value;

	}

	private java.util.List< Identifier> identifier;

	private Status status;

	/**
	 * Underscore companion of status. The two are stored independently, so either can be set
	 * without the other.
	 */
	private Element _status;

	private Reference subject;

	private java.util.List< CodeableConcept> category;

	private CodeableConcept priority;

	private CodeableConcept description;

	/**
	 * Held alongside startDate. Both can be set at once, because the class does not choose between
	 * them.
	 */
	private CodeableConcept startCodeableConcept;

	/**
	 * The date is kept as raw text with no parsing or format check, so an invalid date string
	 * passes through unchanged.
	 */
	private String startDate;

	private Element _startDate;

	/**
	 * A single GoalTarget, unlike the list-valued fields around it.
	 */
	private GoalTarget target;

	private String statusDate;

	private Element _statusDate;

	private String statusReason;

	private Element _statusReason;

	private Reference expressedBy;

	private Reference addresses;

	private java.util.List< Annotation> note;

	private java.util.List< CodeableConcept> outcomeCode;

	private java.util.List< Reference> outcomeReference;

	/**
	 * Returns the stored list itself, not a copy, so a caller's changes to it alter this goal;
	 * null if it was never set.
	 */
	public java.util.List< Identifier> getIdentifier()
	{
		return this.identifier;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show up
	 * here.
	 */
	public void setIdentifier( final java.util.List< Identifier> identifier)
	{
		this.identifier = identifier;
	}

	public Status getStatus()
	{
		return this.status;
	}

	public void setStatus( final Status status)
	{
		this.status = status;
	}

	public Element get_status()
	{
		return this._status;
	}

	public void set_status( final Element _status)
	{
		this._status = _status;
	}

	public Reference getSubject()
	{
		return this.subject;
	}

	public void setSubject( final Reference subject)
	{
		this.subject = subject;
	}

	public java.util.List< CodeableConcept> getCategory()
	{
		return this.category;
	}

	public void setCategory( final java.util.List< CodeableConcept> category)
	{
		this.category = category;
	}

	public CodeableConcept getPriority()
	{
		return this.priority;
	}

	public void setPriority( final CodeableConcept priority)
	{
		this.priority = priority;
	}

	public CodeableConcept getDescription()
	{
		return this.description;
	}

	public void setDescription( final CodeableConcept description)
	{
		this.description = description;
	}

	public CodeableConcept getStartCodeableConcept()
	{
		return this.startCodeableConcept;
	}

	public void setStartCodeableConcept( final CodeableConcept startCodeableConcept)
	{
		this.startCodeableConcept = startCodeableConcept;
	}

	public String getStartDate()
	{
		return this.startDate;
	}

	public void setStartDate( final String startDate)
	{
		this.startDate = startDate;
	}

	public Element get_startDate()
	{
		return this._startDate;
	}

	public void set_startDate( final Element _startDate)
	{
		this._startDate = _startDate;
	}

	public GoalTarget getTarget()
	{
		return this.target;
	}

	public void setTarget( final GoalTarget target)
	{
		this.target = target;
	}

	public String getStatusDate()
	{
		return this.statusDate;
	}

	public void setStatusDate( final String statusDate)
	{
		this.statusDate = statusDate;
	}

	public Element get_statusDate()
	{
		return this._statusDate;
	}

	public void set_statusDate( final Element _statusDate)
	{
		this._statusDate = _statusDate;
	}

	public String getStatusReason()
	{
		return this.statusReason;
	}

	public void setStatusReason( final String statusReason)
	{
		this.statusReason = statusReason;
	}

	public Element get_statusReason()
	{
		return this._statusReason;
	}

	public void set_statusReason( final Element _statusReason)
	{
		this._statusReason = _statusReason;
	}

	public Reference getExpressedBy()
	{
		return this.expressedBy;
	}

	public void setExpressedBy( final Reference expressedBy)
	{
		this.expressedBy = expressedBy;
	}

	public Reference getAddresses()
	{
		return this.addresses;
	}

	public void setAddresses( final Reference addresses)
	{
		this.addresses = addresses;
	}

	public java.util.List< Annotation> getNote()
	{
		return this.note;
	}

	public void setNote( final java.util.List< Annotation> note)
	{
		this.note = note;
	}

	public java.util.List< CodeableConcept> getOutcomeCode()
	{
		return this.outcomeCode;
	}

	public void setOutcomeCode( final java.util.List< CodeableConcept> outcomeCode)
	{
		this.outcomeCode = outcomeCode;
	}

	public java.util.List< Reference> getOutcomeReference()
	{
		return this.outcomeReference;
	}

	public void setOutcomeReference( final java.util.List< Reference> outcomeReference)
	{
		this.outcomeReference = outcomeReference;
	}

}
