package com.jalmenex.life.serviceinformation.dto;

import java.io.Serializable;

/**
 * Configuration values for a feature with a given country
 * 
 */
public class Customization implements Serializable
{
   /** Identifier to serialize and deserialize this object. */
   private static final long serialVersionUID = -6747986451544957318L;

   private String id;

   private String country;

   private String providerName;

   private String shortProviderName;

   private String serviceEmailAddress;

   private String emailSourceIdentifier;

   private String smsSourceIdentifier;

   private String servicePhoneNumber;

   private String serviceWebsite;

   private Boolean hasLifeKeyGtc;

   private Boolean offerSmsReminder;

   private Boolean offerEmailReminder;

   private Boolean offerSelfRegistration;

   private String existingSmartCard;

   private String availableLanguages;

   private String service;

   private String emailSourceIdentifierLifeKey;

   private String emailSourceIdentifierToPractice;

   private String comment;

   private Boolean showProviderFooter;

   private Boolean showSupportFooter;

   private Boolean showMedicalDisclaimerFooter;

   private Boolean allowAppointmentNotes;

   private Boolean appointmentNotesIdentifiedOnly;

   private String contactCompanyName;

   private String contactCompanyName2;

   private String contactAddressLine1;

   private String contactAddressLine2;

   private String contactPostalCode;

   private String contactCity;

   private String contactPhoneNumber;

   private String contactEmailAddress;

   private String contactWebsite;

   private String contactFaxNumber;

   private String contactRepresentative;

   private String contactSupervisoryBoardChairman;

   private String contactRegisterAuthority;

   private String contactRegisterNumber;

   private String contactVatId;

   private String serverName;

   private String specializationCatalog;

   /**
    * @return The ID of this configuration.
    */
   public String getId()
   {
      return this.id;
   }

   /**
    * @param id The new ID of this configuration.
    */
   public void setId( String id )
   {
      this.id = id;
   }

   /**
    * @return The country this configuration is for.
    */
   public String getCountry()
   {
      return this.country;
   }

   /**
    * @param country The new country this configuration is for.
    */
   public void setCountry( String country )
   {
      this.country = country;
   }

   /**
    * @return The provider name.
    */
   public String getProviderName()
   {
      return this.providerName;
   }

   /**
    * @param providerName The new provider name.
    */
   public void setProviderName( String providerName )
   {
      this.providerName = providerName;
   }

   /**
    * @return The short provider name.
    */
   public String getShortProviderName()
   {
      return this.shortProviderName;
   }

   /**
    * @param shortProviderName The new short provider name.
    */
   public void setShortProviderName( String shortProviderName )
   {
      this.shortProviderName = shortProviderName;
   }

   /**
    * @return The service email address.
    */
   public String getServiceEmailAddress()
   {
      return this.serviceEmailAddress;
   }

   /**
    * @param serviceEmailAddress The new service email address.
    */
   public void setServiceEmailAddress( String serviceEmailAddress )
   {
      this.serviceEmailAddress = serviceEmailAddress;
   }

   /**
    * Identifier of the source that should be used for the service email. To get the mapped email address, check the
    * "emailSources" field in the tenant configurations.
    * 
    * @return The email source identifier.
    */
   public String getEmailSourceIdentifier()
   {
      return this.emailSourceIdentifier;
   }

   /**
    * Identifier of the source that should be used for the service email. To get the mapped email address, check the
    * "emailSources" field in the tenant configurations.
    * 
    * @param emailSourceIdentifier The new email source identifier.
    */
   public void setEmailSourceIdentifier( String emailSourceIdentifier )
   {
      this.emailSourceIdentifier = emailSourceIdentifier;
   }

   /**
    * @return The service phone number.
    */
   public String getServicePhoneNumber()
   {
      return this.servicePhoneNumber;
   }

   /**
    * @param servicePhoneNumber The new service phone number.
    */
   public void setServicePhoneNumber( String servicePhoneNumber )
   {
      this.servicePhoneNumber = servicePhoneNumber;
   }

   /**
    * @return The service website.
    */
   public String getServiceWebsite()
   {
      return this.serviceWebsite;
   }

   /**
    * @param serviceWebsite The new service website.
    */
   public void setServiceWebsite( String serviceWebsite )
   {
      this.serviceWebsite = serviceWebsite;
   }

   /**
    * @return True of the feature uses LifeKeyGTC, false if not, null if unknown.
    */
   public Boolean getHasLifeKeyGtc()
   {
      return this.hasLifeKeyGtc;
   }

   /**
    * @param hasLifeKeyGtc Should be true if the feature uses LifeKeyGTC, false if not, null for unknown.
    */
   public void setHasLifeKeyGtc( Boolean hasLifeKeyGtc )
   {
      this.hasLifeKeyGtc = hasLifeKeyGtc;
   }

   /**
    * @return True if the feature offers a sms reminder for training, false if not, null if unknown.
    */
   public Boolean getOfferSmsReminder()
   {
      return this.offerSmsReminder;
   }

   public void setOfferSmsReminder( Boolean offerSmsReminder )
   {
      this.offerSmsReminder = offerSmsReminder;
   }

   /**
    * @return True if the feature offers a email reminder for training, false if not, null if unknown.
    */
   public Boolean getOfferEmailReminder()
   {
      return this.offerEmailReminder;
   }

   public void setOfferEmailReminder( Boolean offerEmailReminder )
   {
      this.offerEmailReminder = offerEmailReminder;
   }

   /**
    * @return the offerSelfRegistration
    */
   public Boolean getOfferSelfRegistration()
   {
      return offerSelfRegistration;
   }

   /**
    * @param offerSelfRegistration the offerSelfRegistration to set
    */
   public void setOfferSelfRegistration( Boolean offerSelfRegistration )
   {
      this.offerSelfRegistration = offerSelfRegistration;
   }

   /**
    * This method is used to provide an update and delete smartcard header in the reminder emails, when an'old' smart
    * card already exists.
    * 
    * @return The existing smart card, null if unknown.
    */
   public String getExistingSmartCard()
   {
      return this.existingSmartCard;
   }

   /**
    * This method is used to provide an update and delete smartcard header in the reminder emails, when an'old' smart
    * card already exists.
    * 
    * @param existingSmartCard The existing smart card.
    */
   public void setExistingSmartCard( String existingSmartCard )
   {
      this.existingSmartCard = existingSmartCard;
   }

   /**
    * @return The available languages for the feature.
    */
   public String getAvailableLanguages()
   {
      return this.availableLanguages;
   }

   /**
    * @param availableLanguages The available languages for the feature
    */
   public void setAvailableLanguages( String availableLanguages )
   {
      this.availableLanguages = availableLanguages;
   }

   /**
    * @return The service.
    */
   public String getService()
   {
      return this.service;
   }

   public void setService( String service )
   {
      this.service = service;
   }

   /**
    * Identifier of the source that should be used for the service email for life key members. To get the mapped email
    * address, check the "emailSources" field in the tenant configurations
    * 
    * @return The email source identifier for life key members.
    */
   public String getEmailSourceIdentifierLifeKey()
   {
      return this.emailSourceIdentifierLifeKey;
   }

   /**
    * Identifier of the source that should be used for the service email for life key members. To get the mapped email
    * address, check the "emailSources" field in the tenant configurations
    * 
    * @param emailSourceIdentifierLifeKey The new email source identifier for life key members.
    */
   public void setEmailSourceIdentifierLifeKey( String emailSourceIdentifierLifeKey )
   {
      this.emailSourceIdentifierLifeKey = emailSourceIdentifierLifeKey;
   }

   /**
    * Identifier of the source that should be used for the service email to the pro. To get the mapped email address,
    * check the "emailSources" field in the tenant configurations
    * 
    * @return The email source identifier for emails to the pro.
    */
   public String getEmailSourceIdentifierToPractice()
   {
      return this.emailSourceIdentifierToPractice;
   }

   /**
    * Identifier of the source that should be used for the service email to the pro. To get the mapped email address,
    * check the "emailSources" field in the tenant configurations
    * 
    * @param emailSourceIdentifierToPractice The new email source identifier for emails to the pro.
    */
   public void setEmailSourceIdentifierToPractice( String emailSourceIdentifierToPractice )
   {
      this.emailSourceIdentifierToPractice = emailSourceIdentifierToPractice;
   }

   /**
    * Some optional comment for this configuration.
    * 
    * @return The comment.
    */
   public String getComment()
   {
      return this.comment;
   }

   /**
    * Some optional comment for this configuration.
    * 
    * @param comment The new comment.
    */
   public void setComment( String comment )
   {
      this.comment = comment;
   }

   /**
    * @return true if the provider footer should be shown, false otherwise, null if unknown.
    */
   public Boolean getShowProviderFooter()
   {
      return this.showProviderFooter;
   }

   public void setShowProviderFooter( Boolean showProviderFooter )
   {
      this.showProviderFooter = showProviderFooter;
   }

   /**
    * @return true if the support footer should be shown, false otherwise, null if unknown.
    */
   public Boolean getShowSupportFooter()
   {
      return this.showSupportFooter;
   }

   public void setShowSupportFooter( Boolean showSupportFooter )
   {
      this.showSupportFooter = showSupportFooter;
   }

   /**
    * @return true if the medical disclaimer footer should be shown, false otherwise, null if unknown.
    */
   public Boolean getShowMedicalDisclaimerFooter()
   {
      return this.showMedicalDisclaimerFooter;
   }

   public void setShowMedicalDisclaimerFooter( Boolean showMedicalDisclaimerFooter )
   {
      this.showMedicalDisclaimerFooter = showMedicalDisclaimerFooter;
   }

   /**
    * @return True if the ability to set appointment notes should be offered.
    */
   public Boolean getAllowAppointmentNotes()
   {
      return this.allowAppointmentNotes;
   }

   public void setAllowAppointmentNotes( Boolean allowAppointmentNotes )
   {
      this.allowAppointmentNotes = allowAppointmentNotes;
   }

   /**
    * @return True if appointment notes should be offered only for identified users.
    */
   public Boolean getAppointmentNotesIdentifiedOnly()
   {
      return this.appointmentNotesIdentifiedOnly;
   }

   public void setAppointmentNotesIdentifiedOnly( Boolean appointmentNotesIdentifiedOnly )
   {
      this.appointmentNotesIdentifiedOnly = appointmentNotesIdentifiedOnly;
   }

   /**
    * @return The company name shown for feature related contact requests.
    */
   public String getContactCompanyName()
   {
      return this.contactCompanyName;
   }

   public void setContactCompanyName( String contactCompanyName )
   {
      this.contactCompanyName = contactCompanyName;
   }

   /**
    * @return The second company name shown for feature related contact requests.
    */
   public String getContactCompanyName2()
   {
      return this.contactCompanyName2;
   }

   public void setContactCompanyName2( String contactCompanyName2 )
   {
      this.contactCompanyName2 = contactCompanyName2;
   }

   /**
    * @return The first line of the address shown for feature related contact requests.
    */
   public String getContactAddressLine1()
   {
      return this.contactAddressLine1;
   }

   public void setContactAddressLine1( String contactAddressLine1 )
   {
      this.contactAddressLine1 = contactAddressLine1;
   }

   /**
    * @return The second line of the address shown for feature related contact requests.
    */
   public String getContactAddressLine2()
   {
      return this.contactAddressLine2;
   }

   public void setContactAddressLine2( String contactAddressLine2 )
   {
      this.contactAddressLine2 = contactAddressLine2;
   }

   /**
    * @return The postal code of the address shown for feature related contact requests.
    */
   public String getContactPostalCode()
   {
      return this.contactPostalCode;
   }

   public void setContactPostalCode( String contactPostalCode )
   {
      this.contactPostalCode = contactPostalCode;
   }

   /**
    * @return The city of the address shown for feature related contact requests.
    */
   public String getContactCity()
   {
      return this.contactCity;
   }

   public void setContactCity( String contactCity )
   {
      this.contactCity = contactCity;
   }

   /**
    * @return The phone number shown for feature related contact requests.
    */
   public String getContactPhoneNumber()
   {
      return this.contactPhoneNumber;
   }

   public void setContactPhoneNumber( String contactPhoneNumber )
   {
      this.contactPhoneNumber = contactPhoneNumber;
   }

   /**
    * @return The email address shown for feature related contact requests.
    */
   public String getContactEmailAddress()
   {
      return this.contactEmailAddress;
   }

   public void setContactEmailAddress( String contactEmailAddress )
   {
      this.contactEmailAddress = contactEmailAddress;
   }

   /**
    * @return The website shown for feature related contact requests.
    */
   public String getContactWebsite()
   {
      return this.contactWebsite;
   }

   public void setContactWebsite( String contactWebsite )
   {
      this.contactWebsite = contactWebsite;
   }

   /**
    * @return The fax number shown for feature related contact requests.
    */
   public String getContactFaxNumber()
   {
      return this.contactFaxNumber;
   }

   public void setContactFaxNumber( String contactFaxNumber )
   {
      this.contactFaxNumber = contactFaxNumber;
   }

   /**
    * @return The representative shown for feature related contact requests.
    */
   public String getContactRepresentative()
   {
      return this.contactRepresentative;
   }

   public void setContactRepresentative( String contactRepresentative )
   {
      this.contactRepresentative = contactRepresentative;
   }

   /**
    * @return The supervisory board chairman shown for feature related contact requests.
    */
   public String getContactSupervisoryBoardChairman()
   {
      return this.contactSupervisoryBoardChairman;
   }

   public void setContactSupervisoryBoardChairman( String contactSupervisoryBoardChairman )
   {
      this.contactSupervisoryBoardChairman = contactSupervisoryBoardChairman;
   }

   /**
    * @return The register authority shown for feature related contact requests.
    */
   public String getContactRegisterAuthority()
   {
      return this.contactRegisterAuthority;
   }

   public void setContactRegisterAuthority( String contactRegisterAuthority )
   {
      this.contactRegisterAuthority = contactRegisterAuthority;
   }

   /**
    * @return The register number shown for feature related contact requests.
    */
   public String getContactRegisterNumber()
   {
      return this.contactRegisterNumber;
   }

   public void setContactRegisterNumber( String contactRegisterNumber )
   {
      this.contactRegisterNumber = contactRegisterNumber;
   }

   /**
    * @return The VAT ID shown for feature related contact requests.
    */
   public String getContactVatId()
   {
      return this.contactVatId;
   }

   public void setContactVatId( String contactVatId )
   {
      this.contactVatId = contactVatId;
   }

   /**
    * @return the serverName
    */
   public String getServerName()
   {
      return serverName;
   }

   /**
    * @param serverName the serverName to set
    */
   public void setServerName( String serverName )
   {
      this.serverName = serverName;
   }

   /**
    * @return the specializationCatalog
    */
   public String getSpecializationCatalog()
   {
      return specializationCatalog;
   }

   /**
    * @param specializationCatalog the specializationCatalog to set
    */
   public void setSpecializationCatalog( String specializationCatalog )
   {
      this.specializationCatalog = specializationCatalog;
   }

   /**
    * Identifier of the source that should be used for the service number. To get the mapped phone number, check the
    * "smsSources" field in the tenant configurations.
    * 
    * @return the smsSourceIdentifier
    */
   public String getSmsSourceIdentifier()
   {
      return smsSourceIdentifier;
   }

   /**
    * Identifier of the source that should be used for the service number. To get the mapped phone number, check the
    * "smsSources" field in the tenant configurations.
    * 
    * @param smsSourceIdentifier the smsSourceIdentifier to set
    */
   public void setSmsSourceIdentifier( String smsSourceIdentifier )
   {
      this.smsSourceIdentifier = smsSourceIdentifier;
   }
}
