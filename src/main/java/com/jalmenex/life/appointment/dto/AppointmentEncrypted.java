/*
 * Carries an appointment in its encrypted form: plain scheduling fields such as date, duration,
 * offset, status and broker data sit beside byte arrays holding encrypted identifiers, while the
 * id and pseudonym are inherited from AbstractAdHocEncrypted. Three alias accessor pairs at the
 * end re-expose the inherited id, the inherited pseudonym and calendarExId under the names the
 * decrypted appointment uses. Apart from those aliases and the pre-filled properties set, every
 * member is a plain getter or setter with no validation or copying.
 */
package com.jalmenex.life.appointment.dto;

import com.jalmenex.life.common.dto.AbstractAdHocEncrypted;
import com.jalmenex.life.onlinepayment.enums.PaymentStatus;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.HashSet;
import java.util.Set;

import org.joda.time.LocalDate;

public class AppointmentEncrypted extends AbstractAdHocEncrypted {

    /**
     * Serialization version id; altering it makes streams written with the old value unreadable by
     * Java serialization.
     */
    private static final long serialVersionUID = 1844094004001039761L;

    private String exId;
    private String calendarExId;
    private AppointmentStatus status;
    private Integer timeDuration;
    private Integer timeOffset;
    private LocalDate date;
    private String appId;
    private String createdBy;
    private String originLanguage;
    /**
     * The three byte[] fields hold encrypted values; their getters hand out the stored array
     * itself, so writing into a returned array changes this object.
     */
    private byte[] ownerIdEncrypted;
    private byte[] patientExIdHashEncrypted;
    private String brokerId;
    private byte[] brokersPatientIdEncrypted;
    /**
     * Boxed Booleans such as this one stay null until set, so null, true and false are three
     * distinct states for callers to handle.
     */
    private Boolean videoAppointment;
    private PaymentStatus paymentStatus;
	private Boolean consentToBeContacted;
    private OnboardingAppointmentStatus onboardingStatus;
	private String adjustedAppointmentId;
    private String chainLinkId;
    private String chainGroupId;
    private Boolean onboardingTokenExpired;
	private RecurrencyType recurrencyType;
	private Boolean disableNotifications;
	private BrokerType brokerType;
	/**
	 * Starts as an empty HashSet, so getProperties returns a non-null set unless setProperties is
	 * given null; setProperties keeps the caller's set by reference.
	 */
	private Set<String> properties = new HashSet<>();
	private OriginalAppointmentDetails originalAppointmentDetails;
    /**
     * On input Jackson accepts either JSON name for this field; on output the name comes from the
     * getter, appointmentBrokerMetadata.
     */
    @JsonAlias({ "appointmentBrokerMetadata", "appointmentBrokerMetadataEncrypted" })
	private AppointmentBrokerMetadataEncrypted appointmentBrokerMetadata;
	private String anonymisedPhysicianId;

    public String getChainLinkId() {
        return chainLinkId;
    }

    public void setChainLinkId(String chainLinkId) {
        this.chainLinkId = chainLinkId;
    }

    public String getChainGroupId() {
        return chainGroupId;
    }

    public void setChainGroupId(String chainGroupId) {
        this.chainGroupId = chainGroupId;
    }

    public OnboardingAppointmentStatus getOnboardingStatus() {
        return onboardingStatus;
    }

    public void setOnboardingStatus(OnboardingAppointmentStatus onboardingStatus) {
        this.onboardingStatus = onboardingStatus;
    }

    public String getExId() {
        return exId;
    }

    public void setExId(String exId) {
        this.exId = exId;
    }

    public String getCalendarExId() {
        return calendarExId;
    }

    public void setCalendarExId(String calendarExId) {
        this.calendarExId = calendarExId;
    }

    public AppointmentStatus getStatus() {
        return status;
    }

    public void setStatus(AppointmentStatus status) {
        this.status = status;
    }

    public Integer getTimeDuration() {
        return timeDuration;
    }

    public void setTimeDuration(Integer timeDuration) {
        this.timeDuration = timeDuration;
    }

    public Integer getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(Integer timeOffset) {
        this.timeOffset = timeOffset;
    }

    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public byte[] getOwnerIdEncrypted() {
        return ownerIdEncrypted;
    }

    public void setOwnerIdEncrypted(byte[] ownerIdEncrypted) {
        this.ownerIdEncrypted = ownerIdEncrypted;
    }

    public byte[] getPatientExIdHashEncrypted() {
        return patientExIdHashEncrypted;
    }

    public void setPatientExIdHashEncrypted(byte[] patientExIdHashEncrypted) {
        this.patientExIdHashEncrypted = patientExIdHashEncrypted;
    }

    public String getBrokerId() {
		return brokerId;
	}

	public void setBrokerId(String brokerId) {
		this.brokerId = brokerId;
	}

	public byte[] getBrokersPatientIdEncrypted() {
		return brokersPatientIdEncrypted;
	}

	public void setBrokersPatientIdEncrypted(byte[] brokersPatientIdEncrypted) {
		this.brokersPatientIdEncrypted = brokersPatientIdEncrypted;
	}

	public Boolean getVideoAppointment() {
		return videoAppointment;
	}

	public void setVideoAppointment(Boolean videoAppointment) {
		this.videoAppointment = videoAppointment;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

    public String getOriginLanguage() {
        return originLanguage;
    }

    public void setOriginLanguage(String originLanguage) {
        this.originLanguage = originLanguage;
    }

    public PaymentStatus getPaymentStatus() {
		return paymentStatus;
	}

	public void setPaymentStatus(PaymentStatus paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public Boolean getConsentToBeContacted() {
		return consentToBeContacted;
	}

	public void setConsentToBeContacted(Boolean consentToBeContacted) {
		this.consentToBeContacted = consentToBeContacted;
	}

	public String getAdjustedAppointmentId() {
		return adjustedAppointmentId;
	}

	public void setAdjustedAppointmentId(String adjustedAppointmentId) {
		this.adjustedAppointmentId = adjustedAppointmentId;
	}

	public Boolean getOnboardingTokenExpired() {
		return onboardingTokenExpired;
	}

	public void setOnboardingTokenExpired(Boolean onboardingTokenExpired) {
		this.onboardingTokenExpired = onboardingTokenExpired;
	}

	public RecurrencyType getRecurrencyType() {
		return recurrencyType;
	}

	public void setRecurrencyType(RecurrencyType recurrencyType) {
		this.recurrencyType = recurrencyType;
	}

	public Boolean getDisableNotifications() {
		return disableNotifications;
	}

	public void setDisableNotifications(Boolean disableNotifications) {
		this.disableNotifications = disableNotifications;
	}

	public BrokerType getBrokerType() {
		return brokerType;
	}

	public void setBrokerType(BrokerType brokerType) {
		this.brokerType = brokerType;
	}

	public Set<String> getProperties() {
		return properties;
	}

	public void setProperties(Set<String> properties) {
		this.properties = properties;
	}

	public AppointmentBrokerMetadataEncrypted getAppointmentBrokerMetadata() {
		return appointmentBrokerMetadata;
	}

	public void setAppointmentBrokerMetadata(AppointmentBrokerMetadataEncrypted appointmentBrokerMetadata) {
		this.appointmentBrokerMetadata = appointmentBrokerMetadata;
	}

	public OriginalAppointmentDetails getOriginalAppointmentDetails() {
		return originalAppointmentDetails;
	}

	public void setOriginalAppointmentDetails(OriginalAppointmentDetails originalAppointmentDetails) {
		this.originalAppointmentDetails = originalAppointmentDetails;
	}

	public String getAnonymisedPhysicianId() {
		return anonymisedPhysicianId;
	}

	public void setAnonymisedPhysicianId(String anonymisedPhysicianId) {
		this.anonymisedPhysicianId = anonymisedPhysicianId;
	}

	/** The id, under the name the decrypted appointment (Appointment2) has it. */
	@JsonIgnore
	public String getAppointmentId() {
		// Reads the inherited id; this class keeps no separate appointment id field, so both names
		// always report the same value.
		return getId();
	}

	public void setAppointmentId(String appointmentId) {
		setId(appointmentId);
	}

	/** The pseudonym, under the name the decrypted appointment (Appointment2) has it. */
	@JsonIgnore
	public byte[] getAttachmentBytes() {
		// Returns the inherited pseudo array directly; the @JsonIgnore above keeps Jackson from
		// writing this alias as a second copy of the same bytes.
		return getPseudo();
	}

	/**
	 * Replaces the inherited pseudonym, so setting either attachmentBytes or pseudo changes what
	 * both getters return.
	 */
	public void setAttachmentBytes(byte[] attachmentBytes) {
		setPseudo(attachmentBytes);
	}

	/** The calendar's exId, under the name the decrypted appointment (Appointment2) has it. */
	@JsonIgnore
	public String getExternalRef() {
		// Delegates to getCalendarExId, so externalRef and calendarExId share one field; only
		// calendarExId is written to JSON because this alias getter is ignored.
		return getCalendarExId();
	}

	/**
	 * Writes calendarExId, so a later setCalendarExId call overwrites what was set here.
	 */
	public void setExternalRef(String externalRef) {
		setCalendarExId(externalRef);
	}
}
