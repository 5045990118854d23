package com.jalmenex.life.mdm.mgs.ad;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

public class Settings implements Serializable {

    private static final long serialVersionUID = 3579424321L;

    public Settings() {
    }
    public static final String TYPE_NAME = "/mgs/ad/Settings";

    private String aidRate;
    private String serviceNumber;
    private DateTime activationCodeRequestedDate;
    private List<Settings.CachedValues> cachedValues;

    /**
    * The aid rate
    * 
    * @return
    *     The aidRate
    */
    public String getAidRate() {
        return aidRate;
    }

    /**
    * The aid rate
    * 
    * @param aidRate
    *     The aidRate
    */
    public void setAidRate(String aidRate) {
        this.aidRate = aidRate;
    }

    /**
    * The service number
    * 
    * @return
    *     The serviceNumber
    */
    public String getServiceNumber() {
        return serviceNumber;
    }

    /**
    * The service number
    * 
    * @param serviceNumber
    *     The serviceNumber
    */
    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    /**
    * Stores in the patient settings the date an activation code was requested.
    * 
    * @return
    *     The activationCodeRequestedDate
    */
    public DateTime getActivationCodeRequestedDate() {
        return activationCodeRequestedDate;
    }

    /**
    * Stores in the patient settings the date an activation code was requested.
    * 
    * @param activationCodeRequestedDate
    *     The activationCodeRequestedDate
    */
    public void setActivationCodeRequestedDate(DateTime activationCodeRequestedDate) {
        this.activationCodeRequestedDate = activationCodeRequestedDate;
    }

    /**
    * Stores values of user input for a specific field
    * 
    * @return
    *     The cachedValues
    */
    public List<Settings.CachedValues> getCachedValues() {
        return cachedValues;
    }

    /**
    * Stores values of user input for a specific field
    * 
    * @param cachedValues
    *     The cachedValues
    */
    public void setCachedValues(List<Settings.CachedValues> cachedValues) {
        this.cachedValues = cachedValues;
    }

    public static class CachedValues implements Serializable
    {

        private static final long serialVersionUID = 3080104849L;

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
