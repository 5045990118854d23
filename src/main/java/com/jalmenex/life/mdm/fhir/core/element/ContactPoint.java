package com.jalmenex.life.mdm.fhir.core.element;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.math.BigDecimal;

public class ContactPoint extends Element {

    private static final long serialVersionUID = 1396844902L;

    public static final String TYPE_NAME = "/fhir/core/element/ContactPoint";

    /**
     * Extensions for system
     */
    private Element _system;

    /**
     * Extensions for value
     */
    private Element _value;

    /**
     * Extensions for use
     */
    private Element _use;

    /**
     * Extensions for rank
     */
    private Element _rank;

    /**
     * phone | fax | email | pager | url | sms | other
     */
    private System system;

    /**
     * The actual contact point details
     */
    private String value;

    /**
     * home | work | temp | old | mobile - purpose of this contact point
     */
    private Use use;

    /**
     * Specify preferred order of use (1 = highest)
     */
    private BigDecimal rank;

    /**
     * Extensions for system
     */
    public Element get_system() {
        return _system;
    }

    /**
     * Extensions for system
     */
    public void set_system(Element system) {
        this._system = system;
    }

    /**
     * Extensions for value
     */
    public Element get_value() {
        return _value;
    }

    /**
     * Extensions for value
     */
    public void set_value(Element value) {
        this._value = value;
    }

    /**
     * Extensions for use
     */
    public Element get_use() {
        return _use;
    }

    /**
     * Extensions for use
     */
    public void set_use(Element use) {
        this._use = use;
    }

    /**
     * Extensions for rank
     */
    public Element get_rank() {
        return _rank;
    }

    /**
     * Extensions for rank
     */
    public void set_rank(Element rank) {
        this._rank = rank;
    }

    /**
     * phone | fax | email | pager | url | sms | other
     */
    public System getSystem() {
        return system;
    }

    /**
     * phone | fax | email | pager | url | sms | other
     */
    public void setSystem(System system) {
        this.system = system;
    }

    /**
     * The actual contact point details
     */
    public String getValue() {
        return value;
    }

    /**
     * The actual contact point details
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * home | work | temp | old | mobile - purpose of this contact point
     */
    public Use getUse() {
        return use;
    }

    /**
     * home | work | temp | old | mobile - purpose of this contact point
     */
    public void setUse(Use use) {
        this.use = use;
    }

    /**
     * Specify preferred order of use (1 = highest)
     */
    public BigDecimal getRank() {
        return rank;
    }

    /**
     * Specify preferred order of use (1 = highest)
     */
    public void setRank(BigDecimal rank) {
        this.rank = rank;
    }

    /**
     * Time period when the contact point was/is in use
     */
    private Period period;

    /**
     * Time period when the contact point was/is in use
     */
    public Period getPeriod() {
        return period;
    }

    /**
     * Time period when the contact point was/is in use
     */
    public void setPeriod(Period period) {
        this.period = period;
    }

    /**
     * phone | fax | email | pager | url | sms | other
     *
     *
     */
    public enum System {

        /**
         * The value is a telephone number used for voice calls. Use of full international numbers starting with + is recommended to enable automatic dialing support but not required.
         */
        VALUE_PHONE("phone"),

        /**
         * The value is a fax machine. Use of full international numbers starting with + is recommended to enable automatic dialing support but not required.
         */
        VALUE_FAX("fax"),

        /**
         * The value is an email address.
         */
        VALUE_EMAIL("email"),

        /**
         * The value is a pager number. These may be local pager numbers that are only usable on a particular pager system.
         */
        VALUE_PAGER("pager"),

        /**
         * A contact that is not a phone, fax, pager or email address and is expressed as a URL.  This is intended for various personal contacts including blogs, Twitter, Facebook, etc. Do not use for email addresses.
         */
        VALUE_URL("url"),

        /**
         * A contact that can be used for sending an SMS message (e.g. mobile phones, some landlines).
         */
        VALUE_SMS("sms"),

        /**
         * A contact that is not a phone, fax, pager (text or voice) or email address.
         */
        VALUE_OTHER("other");
        private final String value;

        private System(String v) {
            value = v;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static System fromValue(String v) {
            for (System c : System.values()) {
                if (c.value().equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant "+v);
        }

    }

    /**
     * home | work | temp | old | mobile - purpose of this contact point
     *
     *
     */
    public enum Use {

        /**
         * A communication contact point at a home; attempted contacts for business purposes might intrude privacy and chances are one will contact family or other household members instead of the person one wishes to call. Typically used with urgent cases, or if no other contacts are available.
         */
        VALUE_HOME("home"),

        /**
         * An office contact point. First choice for business-related contacts during business hours.
         */
        VALUE_WORK("work"),

        /**
         * A temporary contact point. The period can provide more detailed information.
         */
        VALUE_TEMP("temp"),

        /**
         * This contact point is no longer in use (or was never correct, but retained for records).
         */
        VALUE_OLD("old"),

        /**
         * A telecommunication device that moves and stays with its owner. May have characteristics of all other use codes, suitable for urgent matters, not the first choice for routine business.
         */
        VALUE_MOBILE("mobile");
        private final String value;

        private Use(String v) {
            value = v;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static Use fromValue(String v) {
            for (Use c : Use.values()) {
                if (c.value().equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant "+v);
        }

    }

}
