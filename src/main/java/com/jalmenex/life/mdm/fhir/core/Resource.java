package com.jalmenex.life.mdm.fhir.core;

import com.jalmenex.life.mdm.fhir.core.element.Meta;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Resource Base
 * 
 * This is the base resource type for everything.
 */
public class Resource implements Serializable
{

    private static final long serialVersionUID = 3143510130L;

    /**
     * The type path name of the Resource.
     */
    public static final String TYPE_NAME = "/fhir/core/Resource";

    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Inner Element of the <T>id</T> if is not null.
     */
    private Element _id;

    /**
     * The content of the <T>id</T>.
     */
    private String id;

    /**
     * The optional <T>meta</T>.
     */
    private Meta meta;

    /**
     * Inner Element of the <T>implicitRules</T> if is not null.
     */
    private Element _implicitRules;

    /**
     * A set of rules under which this content was created.
     *
     * This is a URI that identifies the specific<br>variant of this resource by
     * the rules used to create it (e.g. a lab profile, or a particular kind of
     * report such as an Autopsy report)
     */
    private String implicitRules;

    /**
     * Inner Element of the <T>$language</T> if is not null.
     */
    private Element _language;

    /**
     * The optional <T>$language</T>.
     */
    private Resource.Language language;

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonIgnore
    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties != null ? additionalProperties : new HashMap<>();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
    
    public Element get_id() {
        return _id;
    }

    public void set_id(Element _id) {
        this._id = _id;
    }

    public Element get_implicitRules() {
        return _implicitRules;
    }

    public void set_implicitRules(Element _implicitRules) {
        this._implicitRules = _implicitRules;
    }

    public Element get_language() {
        return _language;
    }

    public void set_language(Element _language) {
        this._language = _language;
    }

    /**
     * The optional <T>id</T>.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public String getImplicitRules() {
        return implicitRules;
    }

    public void setImplicitRules(String implicitRules) {
        this.implicitRules = implicitRules;
    }

    public Resource.Language getLanguage() {
        return language;
    }

    public void setLanguage(Resource.Language language) {
        this.language = language;
    }

    public static enum Language {

        VALUE_AR("ar"),
        VALUE_BN("bn"),
        VALUE_CS("cs"),
        VALUE_DA("da"),
        VALUE_DE("de"),
        VALUE_DE_AT("de-AT"),
        VALUE_DE_CH("de-CH"),
        VALUE_DE_DE("de-DE"),
        VALUE_EL("el"),
        VALUE_EN("en"),
        VALUE_EN_AU("en-AU"),
        VALUE_EN_CA("en-CA"),
        VALUE_EN_GB("en-GB"),
        VALUE_EN_IN("en-IN"),
        VALUE_EN_NZ("en-NZ"),
        VALUE_EN_SG("en-SG"),
        VALUE_EN_US("en-US"),
        VALUE_ES("es"),
        VALUE_ES_AR("es-AR"),
        VALUE_ES_ES("es-ES"),
        VALUE_ES_UY("es-UY"),
        VALUE_FI("fi"),
        VALUE_FR("fr"),
        VALUE_FR_BE("fr-BE"),
        VALUE_FR_CH("fr-CH"),
        VALUE_FR_FR("fr-FR"),
        VALUE_FY("fy"),
        VALUE_FY_NL("fy-NL"),
        VALUE_HI("hi"),
        VALUE_HR("hr"),
        VALUE_IT("it"),
        VALUE_IT_CH("it-CH"),
        VALUE_IT_IT("it-IT"),
        VALUE_JA("ja"),
        VALUE_KO("ko"),
        VALUE_NL("nl"),
        VALUE_NL_BE("nl-BE"),
        VALUE_NL_NL("nl-NL"),
        VALUE_NO("no"),
        VALUE_NO_NO("no-NO"),
        VALUE_PA("pa"),
        VALUE_PT("pt"),
        VALUE_PT_BR("pt-BR"),
        VALUE_RU("ru"),
        VALUE_RU_RU("ru-RU"),
        VALUE_SR("sr"),
        VALUE_SR_SP("sr-SP"),
        VALUE_SV("sv"),
        VALUE_SV_SE("sv-SE"),
        VALUE_TE("te"),
        VALUE_ZH("zh"),
        VALUE_ZH_CN("zh-CN"),
        VALUE_ZH_HK("zh-HK"),
        VALUE_ZH_SG("zh-SG"),
        VALUE_ZH_TW("zh-TW");

        private final String value;

        Language(String value) {
            this.value = value;
        }

        /**
         *  get the enum value
         */
        @JsonValue
        public String value() {
            return value;
        }

        /**
         *  enum init method
         */
        @JsonCreator
        public static Resource.Language fromValue(String value) {
            for (Resource.Language language : Resource.Language.values()) {
                if (language.value().equals(value)) {
                    return language;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }

} // Resource end
