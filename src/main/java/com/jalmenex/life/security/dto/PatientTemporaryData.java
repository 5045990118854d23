/*
 * Holds one patient's key material, credential data, key-derivation inputs, personal and address
 * details, consent flags, insurance data and context values in a single mutable serializable bean.
 * Each instance field has a public getter that returns it and a setter that overwrites it, with no
 * validation, no defaults beyond null and no link between fields, so the order of setter calls
 * never matters. Fields left unset stay null, and the boxed Boolean and Integer fields use null as
 * a third state beside true/false or a number.
 */
package com.jalmenex.life.security.dto;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class PatientTemporaryData implements Serializable {

	/**
	 * Java serialization compares this value with the one stored in a stream and refuses the
	 * stream on mismatch, so changing it makes every previously serialized instance unreadable.
	 * Adding fields while keeping it stays compatible, and the new fields read back as null.
	 */
	private static final long serialVersionUID = 8977276183446553672L;

	/**
	 * Date only, with no time or zone, unlike createdOn, modifiedOn and validUntil, which are Joda
	 * DateTime values.
	 */
	private LocalDate birthday;

	/**
	 * Each key array sits beside a String named after it plus Format, but nothing here keeps the
	 * pair consistent, so a caller that replaces the bytes must also set the matching format.
	 */
	private byte[] cIntermediatePrivateKey;
	private String cIntermediatePrivateKeyFormat;

	private byte[] intermediatePublicKey;
	private String intermediatePublicKeyFormat;

	/**
	 * The credential values are stored independently; setting credentialPublicKey, for example,
	 * leaves credentialPublicKeyFormat, credentialT2 and credentialUid untouched.
	 */
	private String credentialUid;
	private String credentialDomainParameters;
	private byte[] credentialPublicKey;
	private String credentialPublicKeyFormat;
	private byte[] credentialT2;
	private String credentialT2Format;

	/**
	 * keyDerivation, authenticationKey, salt and iterations are separate fields with no check that
	 * they belong together. iterations is a boxed Integer, so reading it into an int while it is
	 * still null throws NullPointerException.
	 */
	private byte[] keyDerivation;
	private byte[] authenticationKey;
	private byte[] salt;
	private Integer iterations;

	private String credentialType;
	/**
	 * Neither timestamp is set by this class: both stay null until a caller sets them, and
	 * modifiedOn does not change when other setters run.
	 */
	private DateTime createdOn;
	private DateTime modifiedOn;

	private String phone;
	private String mobilePhone;
	private String salutation;
	private String title;
	private String firstname;
	private String middlename;
	private String surname;
	private String institutionId;
	private String token;
	/**
	 * No bounds are enforced, so null, zero and negative counts are all stored as given, and null
	 * stays distinct from zero for any caller that checks remaining tries.
	 */
	private Integer triesRemain;

	private String email;
	/**
	 * Kept apart from email: setting newEmail leaves email unchanged, so both may hold values at
	 * the same time.
	 */
	private String newEmail;

	private String cgNumber;
	private String cgUid;

	/**
	 * Serialization writes this field too, so whenever it is non-null the PatientTask object must
	 * itself be Serializable, or writing the whole instance fails with NotSerializableException.
	 */
	private PatientTask patientTask;



	private byte[] cClassificationKey;
	private byte[] dsClassificationKey;
	/**
	 * Boxed like the other Integer fields, so null means no value and unboxing it throws.
	 */
	private Integer dsClassificationSource;

	/**
	 * Boxed flags have three states: Boolean.TRUE, Boolean.FALSE and null when never set. Testing
	 * one directly in an if unboxes it and throws NullPointerException on null, so compare with
	 * Boolean.TRUE.equals(...) instead.
	 */
	private Boolean acceptGbt;
	private Boolean acceptLicense;
	private Boolean acceptPrivacy;
	private Boolean acceptNewsletter;
	private Boolean acceptSurvey;

	private Boolean confirmPrint;
	private Boolean confirmLegalRepresentative;

	private String countryCode;
	private Boolean privateInsured;
	private String regionalHealthInsuranceNumber;
	private String healthInsuranceName;
	/**
	 * A full DateTime with zone; no comparison against the current time happens in this class.
	 */
	private DateTime validUntil;
	/**
	 * These explicit null initializers equal Java's default, and deserialization does not run
	 * field initializers, so removing them changes nothing.
	 */
	private String contextApp = null;
	private String context = null;
	private String contextNextView = null;
	/**
	 * Like the key arrays, the state bytes are held by reference rather than copied.
	 */
	private byte[] contextState = null;
	private String executingApp = null;
	private String contractType = null;

	/**
	 * Address parts are separate strings; this class never joins them into one line or checks that
	 * they are complete.
	 */
	private String street;
	private String city;
	private String postalCode;
	private String country;
	private String houseNumber;
	private String insurantNumber;





	public LocalDate getBirthday() {
		return birthday;
	}

	public void setBirthday(LocalDate birthday) {
		this.birthday = birthday;
	}

	/**
	 * Returns the stored array itself, so writing into the result changes the key held by this
	 * object.
	 */
	public byte[] getCIntermediatePrivateKey() {
		return cIntermediatePrivateKey;
	}

	/**
	 * Keeps the caller's array rather than a copy, so later changes by the caller show up here;
	 * passing null clears the key.
	 */
	public void setCIntermediatePrivateKey(byte[] cIntermediatePrivateKey) {
		this.cIntermediatePrivateKey = cIntermediatePrivateKey;
	}

	public String getCredentialUid() {
		return credentialUid;
	}

	public void setCredentialUid(String credentialUid) {
		this.credentialUid = credentialUid;
	}

	public String getCredentialDomainParameters() {
		return credentialDomainParameters;
	}

	public void setCredentialDomainParameters(
			String credentialDomainParameters) {
		this.credentialDomainParameters = credentialDomainParameters;
	}

	public byte[] getCredentialPublicKey() {
		return credentialPublicKey;
	}

	public void setCredentialPublicKey(byte[] credentialPublicKey) {
		this.credentialPublicKey = credentialPublicKey;
	}

	public String getCredentialPublicKeyFormat() {
		return credentialPublicKeyFormat;
	}

	public void setCredentialPublicKeyFormat(String credentialPublicKeyFormat) {
		this.credentialPublicKeyFormat = credentialPublicKeyFormat;
	}

	public byte[] getCredentialT2() {
		return credentialT2;
	}

	public void setCredentialT2(byte[] credentialT2) {
		this.credentialT2 = credentialT2;
	}

	public String getCredentialType() {
		return credentialType;
	}

	public void setCredentialType(String credentialType) {
		this.credentialType = credentialType;
	}

	public DateTime getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(DateTime createdOn) {
		this.createdOn = createdOn;
	}

	public DateTime getModifiedOn() {
		return modifiedOn;
	}

	public void setModifiedOn(DateTime modifiedOn) {
		this.modifiedOn = modifiedOn;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getMiddlename() {
		return middlename;
	}

	public void setMiddlename(String middlename) {
		this.middlename = middlename;
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public String getInstitutionId() {
		return institutionId;
	}

	public void setInstitutionId(String institutionId) {
		this.institutionId = institutionId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Integer getTriesRemain() {
		return triesRemain;
	}

	public void setTriesRemain(Integer triesRemain) {
		this.triesRemain = triesRemain;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCgUid() {
		return cgUid;
	}

	public void setCgUid(String cgUid) {
		this.cgUid = cgUid;
	}

	public String getCgNumber() {
		return cgNumber;
	}

	public void setCgNumber(String cgNumber) {
		this.cgNumber = cgNumber;
	}

	public PatientTask getPatientTask() {
		return patientTask;
	}

	public void setPatientTask(PatientTask patientTask) {
		this.patientTask = patientTask;
	}

	public String getCIntermediatePrivateKeyFormat() {
		return cIntermediatePrivateKeyFormat;
	}

	public void setCIntermediatePrivateKeyFormat(
			String cIntermediatePrivateKeyFormat) {
		this.cIntermediatePrivateKeyFormat = cIntermediatePrivateKeyFormat;
	}

	public byte[] getIntermediatePublicKey() {
		return intermediatePublicKey;
	}

	public void setIntermediatePublicKey(byte[] intermediatePublicKey) {
		this.intermediatePublicKey = intermediatePublicKey;
	}

	public String getIntermediatePublicKeyFormat() {
		return intermediatePublicKeyFormat;
	}

	public void setIntermediatePublicKeyFormat(String intermediatePublicKeyFormat) {
		this.intermediatePublicKeyFormat = intermediatePublicKeyFormat;
	}

	public String getCredentialT2Format() {
		return credentialT2Format;
	}

	public void setCredentialT2Format(String credentialT2Format) {
		this.credentialT2Format = credentialT2Format;
	}

	public byte[] getKeyDerivation() {
		return keyDerivation;
	}

	/**
	 * Stores the array reference unchanged; the same sharing applies to setAuthenticationKey and
	 * setSalt below.
	 */
	public void setKeyDerivation(byte[] keyDerivation) {
		this.keyDerivation = keyDerivation;
	}

	public byte[] getAuthenticationKey() {
		return authenticationKey;
	}

	public void setAuthenticationKey(byte[] authenticationKey) {
		this.authenticationKey = authenticationKey;
	}

	public byte[] getSalt() {
		return salt;
	}

	public void setSalt(byte[] salt) {
		this.salt = salt;
	}

	public Integer getIterations() {
		return iterations;
	}

	public void setIterations(Integer iterations) {
		this.iterations = iterations;
	}

	public byte[] getCClassificationKey() {
		return cClassificationKey;
	}

	public void setCClassificationKey(byte[] cClassificationKey) {
		this.cClassificationKey = cClassificationKey;
	}

	public byte[] getDsClassificationKey() {
		return dsClassificationKey;
	}

	public void setDsClassificationKey(byte[] dsClassificationKey) {
		this.dsClassificationKey = dsClassificationKey;
	}

	public Integer getDsClassificationSource() {
		return dsClassificationSource;
	}

	public void setDsClassificationSource(Integer dsClassificationSource) {
		this.dsClassificationSource = dsClassificationSource;
	}

	public String getSalutation() {
		return salutation;
	}

	public void setSalutation(String salutation) {
		this.salutation = salutation;
	}

	public String getNewEmail() {
		return newEmail;
	}

	public void setNewEmail(String newEmail) {
		this.newEmail = newEmail;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns the flag as stored, including null when no answer was recorded.
	 */
	public Boolean getAcceptGbt() {
		return acceptGbt;
	}

	public void setAcceptGbt(Boolean acceptGbt) {
		this.acceptGbt = acceptGbt;
	}

	public Boolean getAcceptLicense() {
		return acceptLicense;
	}

	public void setAcceptLicense(Boolean acceptLicense) {
		this.acceptLicense = acceptLicense;
	}

	public Boolean getAcceptPrivacy() {
		return acceptPrivacy;
	}

	public void setAcceptPrivacy(Boolean acceptPrivacy) {
		this.acceptPrivacy = acceptPrivacy;
	}

	public Boolean getAcceptNewsletter() {
		return acceptNewsletter;
	}

	public void setAcceptNewsletter(Boolean acceptNewsletter) {
		this.acceptNewsletter = acceptNewsletter;
	}

	public Boolean getAcceptSurvey() {
		return acceptSurvey;
	}

	public void setAcceptSurvey(Boolean acceptSurvey) {
		this.acceptSurvey = acceptSurvey;
	}

	public Boolean getConfirmPrint() {
		return confirmPrint;
	}

	public void setConfirmPrint(Boolean confirmPrint) {
		this.confirmPrint = confirmPrint;
	}

	public Boolean getConfirmLegalRepresentative() {
		return confirmLegalRepresentative;
	}

	public void setConfirmLegalRepresentative(Boolean confirmLegalRepresentative) {
		this.confirmLegalRepresentative = confirmLegalRepresentative;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public Boolean getPrivateInsured() {
		return privateInsured;
	}

	public void setPrivateInsured(Boolean privateInsured) {
		this.privateInsured = privateInsured;
	}

	public String getRegionalHealthInsuranceNumber() {
		return regionalHealthInsuranceNumber;
	}

	public void setRegionalHealthInsuranceNumber(
			String regionalHealthInsuranceNumber) {
		this.regionalHealthInsuranceNumber = regionalHealthInsuranceNumber;
	}

	public String getHealthInsuranceName() {
		return healthInsuranceName;
	}

	public void setHealthInsuranceName(String healthInsuranceName) {
		this.healthInsuranceName = healthInsuranceName;
	}

	public DateTime getValidUntil() {
		return validUntil;
	}

	public void setValidUntil(DateTime validUntil) {
		this.validUntil = validUntil;
	}

	public String getContextApp() {
		return contextApp;
	}

	public void setContextApp(String contextApp) {
		this.contextApp = contextApp;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getContextNextView() {
		return contextNextView;
	}

	public void setContextNextView(String contextNextView) {
		this.contextNextView = contextNextView;
	}

	/**
	 * Returns the same contextState array that was set, not a copy.
	 */
	public byte[] getContextState() {
		return contextState;
	}

	public void setContextState(byte[] contextState) {
		this.contextState = contextState;
	}

	public String getExecutingApp() {
		return executingApp;
	}

	public void setExecutingApp(String executingApp) {
		this.executingApp = executingApp;
	}

	public String getContractType() {
		return contractType;
	}

	public void setContractType(String contractType) {
		this.contractType = contractType;
	}

	public String getInsurantNumber() {
		return insurantNumber;
	}

	/**
	 * Stored as a String, so leading zeros and any letters in the number are kept exactly as
	 * given.
	 */
	public void setInsurantNumber(String insurantNumber) {
		this.insurantNumber = insurantNumber;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getHouseNumber() {
		return houseNumber;
	}

	/**
	 * Also a String, so values such as 12a are accepted without any parsing.
	 */
	public void setHouseNumber(String houseNumber) {
		this.houseNumber = houseNumber;
	}




}
