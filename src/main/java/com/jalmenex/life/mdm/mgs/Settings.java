package com.jalmenex.life.mdm.mgs;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

public class Settings implements Serializable {

    private static final long serialVersionUID = 3431297168L;

    public Settings() {
    }
    public static final String TYPE_NAME = "/mgs/Settings";

    private Boolean imageExplanationViewed;
    private Boolean paymentReminderExplanationViewed;
    private Boolean offerInvoicePracticeNoticeViewed;
    private Boolean invoiceNotificationViewed;
    private DateTime invoiceNotificationViewedDate;
    private DateTime superPinExplanationSkippedDate;
    private Boolean invoiceBundlingSkipped;
    private List<Settings.CachedInputValues> cachedInputValues;
    private Boolean genericNotificationViewed;
    private DateTime symptomCheckAgreedDate;
    private List<String> trackingConsent;
    private MedicationIntakeTimeSettings medication;

    /**
    * Stores in the patient settings that the image explanation was viewed
    * 
    * @return
    *     The imageExplanationViewed
    */
    public Boolean getImageExplanationViewed() {
        return imageExplanationViewed;
    }

    /**
    * Stores in the patient settings that the image explanation was viewed
    * 
    * @param imageExplanationViewed
    *     The imageExplanationViewed
    */
    public void setImageExplanationViewed(Boolean imageExplanationViewed) {
        this.imageExplanationViewed = imageExplanationViewed;
    }

    /**
    * Stores in the patient settings that the payment reminder explanation was viewed
    * 
    * @return
    *     The paymentReminderExplanationViewed
    */
    public Boolean getPaymentReminderExplanationViewed() {
        return paymentReminderExplanationViewed;
    }

    /**
    * Stores in the patient settings that the payment reminder explanation was viewed
    * 
    * @param paymentReminderExplanationViewed
    *     The paymentReminderExplanationViewed
    */
    public void setPaymentReminderExplanationViewed(Boolean paymentReminderExplanationViewed) {
        this.paymentReminderExplanationViewed = paymentReminderExplanationViewed;
    }

    /**
    * Stores in the patient settings that the offer invoice from practice 
    * notice was viewed
    * 
    * @return
    *     The offerInvoicePracticeNoticeViewed
    */
    public Boolean getOfferInvoicePracticeNoticeViewed() {
        return offerInvoicePracticeNoticeViewed;
    }

    /**
    * Stores in the patient settings that the offer invoice from practice 
    * notice was viewed
    * 
    * @param offerInvoicePracticeNoticeViewed
    *     The offerInvoicePracticeNoticeViewed
    */
    public void setOfferInvoicePracticeNoticeViewed(Boolean offerInvoicePracticeNoticeViewed) {
        this.offerInvoicePracticeNoticeViewed = offerInvoicePracticeNoticeViewed;
    }

    /**
    * Stores in the patient settings that an invoice notification was viewed
    * 
    * @return
    *     The invoiceNotificationViewed
    */
    public Boolean getInvoiceNotificationViewed() {
        return invoiceNotificationViewed;
    }

    /**
    * Stores in the patient settings that an invoice notification was viewed
    * 
    * @param invoiceNotificationViewed
    *     The invoiceNotificationViewed
    */
    public void setInvoiceNotificationViewed(Boolean invoiceNotificationViewed) {
        this.invoiceNotificationViewed = invoiceNotificationViewed;
    }

    /**
    * Stores in the patient settings the date an invoice notification was viewed
    * 
    * @return
    *     The invoiceNotificationViewedDate
    */
    public DateTime getInvoiceNotificationViewedDate() {
        return invoiceNotificationViewedDate;
    }

    /**
    * Stores in the patient settings the date an invoice notification was viewed
    * 
    * @param invoiceNotificationViewedDate
    *     The invoiceNotificationViewedDate
    */
    public void setInvoiceNotificationViewedDate(DateTime invoiceNotificationViewedDate) {
        this.invoiceNotificationViewedDate = invoiceNotificationViewedDate;
    }

    /**
    * Stores in the patient settings that a user has skipped the super pin 
    * explanation
    * 
    * @return
    *     The superPinExplanationSkippedDate
    */
    public DateTime getSuperPinExplanationSkippedDate() {
        return superPinExplanationSkippedDate;
    }

    /**
    * Stores in the patient settings that a user has skipped the super pin 
    * explanation
    * 
    * @param superPinExplanationSkippedDate
    *     The superPinExplanationSkippedDate
    */
    public void setSuperPinExplanationSkippedDate(DateTime superPinExplanationSkippedDate) {
        this.superPinExplanationSkippedDate = superPinExplanationSkippedDate;
    }

    /**
    * Stores in the patient settings that invoice bundling was skipped.
    * 
    * @return
    *     The invoiceBundlingSkipped
    */
    public Boolean getInvoiceBundlingSkipped() {
        return invoiceBundlingSkipped;
    }

    /**
    * Stores in the patient settings that invoice bundling was skipped.
    * 
    * @param invoiceBundlingSkipped
    *     The invoiceBundlingSkipped
    */
    public void setInvoiceBundlingSkipped(Boolean invoiceBundlingSkipped) {
        this.invoiceBundlingSkipped = invoiceBundlingSkipped;
    }

    /**
    * Stores values of user input for a specific field
    * 
    * @return
    *     The cachedInputValues
    */
    public List<Settings.CachedInputValues> getCachedInputValues() {
        return cachedInputValues;
    }

    /**
    * Stores values of user input for a specific field
    * 
    * @param cachedInputValues
    *     The cachedInputValues
    */
    public void setCachedInputValues(List<Settings.CachedInputValues> cachedInputValues) {
        this.cachedInputValues = cachedInputValues;
    }

    /**
    * Stores in the patient settings that a generic notification was viewed.
    * 
    * @return
    *     The genericNotificationViewed
    */
    public Boolean getGenericNotificationViewed() {
        return genericNotificationViewed;
    }

    /**
    * Stores in the patient settings that a generic notification was viewed.
    * 
    * @param genericNotificationViewed
    *     The genericNotificationViewed
    */
    public void setGenericNotificationViewed(Boolean genericNotificationViewed) {
        this.genericNotificationViewed = genericNotificationViewed;
    }

    /**
    * Stores in the patient settings the date the user agreed to the symptom check.
    * 
    * @return
    *     The symptomCheckAgreedDate
    */
    public DateTime getSymptomCheckAgreedDate() {
        return symptomCheckAgreedDate;
    }

    /**
    * Stores in the patient settings the date the user agreed to the symptom check.
    * 
    * @param symptomCheckAgreedDate
    *     The symptomCheckAgreedDate
    */
    public void setSymptomCheckAgreedDate(DateTime symptomCheckAgreedDate) {
        this.symptomCheckAgreedDate = symptomCheckAgreedDate;
    }

    /**
    * Stores the modules for which the user has given tracking consent.
    * 
    * @return
    *     The trackingConsent
    */
    public List<String> getTrackingConsent() {
        return trackingConsent;
    }

    /**
    * Stores the modules for which the user has given tracking consent.
    * 
    * @param trackingConsent
    *     The trackingConsent
    */
    public void setTrackingConsent(List<String> trackingConsent) {
        this.trackingConsent = trackingConsent;
    }

    /**
    * Settings for medication intake times
    * 
    * @return
    *     The medication
    */
    public MedicationIntakeTimeSettings getMedication() {
        return medication;
    }

    /**
    * Settings for medication intake times
    * 
    * @param medication
    *     The medication
    */
    public void setMedication(MedicationIntakeTimeSettings medication) {
        this.medication = medication;
    }

    public static class CachedInputValues implements Serializable
    {

        private static final long serialVersionUID = 2836950284L;

        private String field;
        private List<String> values;

        /**
        * The name of the field for which the input should be stored
        * 
        * @return
        *     The field
        */
        public String getField() {
            return field;
        }

        /**
        * The name of the field for which the input should be stored
        * 
        * @param field
        *     The field
        */
        public void setField(String field) {
            this.field = field;
        }

        /**
        * A list of values that should be stored
        * 
        * @return
        *     The values
        */
        public List<String> getValues() {
            return values;
        }

        /**
        * A list of values that should be stored
        * 
        * @param values
        *     The values
        */
        public void setValues(List<String> values) {
            this.values = values;
        }

    }
}
