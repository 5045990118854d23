package com.jalmenex.life.mdm.fhir.core.element;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.math.BigDecimal;

public class Attachment extends Element {

    private static final long serialVersionUID = 418757305L;

    public static final String TYPE_NAME = "/fhir/core/element/Attachment";

    /**
     * Extensions for contentType
     */
    private Element _contentType;

    /**
     * Extensions for language
     */
    private Element _language;

    /**
     * Extensions for data
     */
    private Element _data;

    /**
     * Extensions for url
     */
    private Element _url;

    /**
     * Extensions for size
     */
    private Element _size;

    /**
     * Extensions for hash
     */
    private Element _hash;

    /**
     * Extensions for title
     */
    private Element _title;

    /**
     * Extensions for creation
     */
    private Element _creation;

    /**
     * Mime type of the content, with charset etc.
     */
    private String contentType;

    /**
     * Human language of the content (BCP-47)
     */
    private Language language;

    /**
     * Data inline, base64ed
     */
    private byte[] data;

    /**
     * Uri where the data can be found
     */
    private String url;

    /**
     * Number of bytes of content (if url provided)
     */
    private BigDecimal dataSize;

    /**
     * Hash of the data (sha-1, base64ed)
     */
    private byte[] hash;

    /**
     * Label to display in place of the data
     */
    private String title;

    /**
     * Date attachment was first created
     */
    private String creation;

    /**
     * Number of bytes of content (if url provided)
     */
    private BigDecimal size;

    /**
     * Extensions for contentType
     */
    public Element get_contentType() {
        return _contentType;
    }

    /**
     * Extensions for contentType
     */
    public void set_contentType(Element contentType) {
        this._contentType = contentType;
    }

    /**
     * Extensions for language
     */
    public Element get_language() {
        return _language;
    }

    /**
     * Extensions for language
     */
    public void set_language(Element language) {
        this._language = language;
    }

    /**
     * Extensions for data
     */
    public Element get_data() {
        return _data;
    }

    /**
     * Extensions for data
     */
    public void set_data(Element data) {
        this._data = data;
    }

    /**
     * Extensions for url
     */
    public Element get_url() {
        return _url;
    }

    /**
     * Extensions for url
     */
    public void set_url(Element url) {
        this._url = url;
    }

    /**
     * Extensions for size
     */
    public Element get_size() {
        return _size;
    }

    /**
     * Extensions for size
     */
    public void set_size(Element size) {
        this._size = size;
    }

    /**
     * Extensions for hash
     */
    public Element get_hash() {
        return _hash;
    }

    /**
     * Extensions for hash
     */
    public void set_hash(Element hash) {
        this._hash = hash;
    }

    /**
     * Extensions for title
     */
    public Element get_title() {
        return _title;
    }

    /**
     * Extensions for title
     */
    public void set_title(Element title) {
        this._title = title;
    }

    /**
     * Extensions for creation
     */
    public Element get_creation() {
        return _creation;
    }

    /**
     * Extensions for creation
     */
    public void set_creation(Element creation) {
        this._creation = creation;
    }

    /**
     * Mime type of the content, with charset etc.
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * Mime type of the content, with charset etc.
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Human language of the content (BCP-47)
     */
    public Language getLanguage() {
        return language;
    }

    /**
     * Human language of the content (BCP-47)
     */
    public void setLanguage(Language language) {
        this.language = language;
    }

    /**
     * Data inline, base64ed
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Data inline, base64ed
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * Uri where the data can be found
     */
    public String getUrl() {
        return url;
    }

    /**
     * Uri where the data can be found
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Number of bytes of content (if url provided)
     */
    public BigDecimal getDataSize() {
        return dataSize;
    }

    /**
     * Number of bytes of content (if url provided)
     */
    public void setDataSize(BigDecimal dataSize) {
        this.dataSize = dataSize;
    }

    /**
     * Hash of the data (sha-1, base64ed)
     */
    public byte[] getHash() {
        return hash;
    }

    /**
     * Hash of the data (sha-1, base64ed)
     */
    public void setHash(byte[] hash) {
        this.hash = hash;
    }

    /**
     * Label to display in place of the data
     */
    public String getTitle() {
        return title;
    }

    /**
     * Label to display in place of the data
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Date attachment was first created
     */
    public String getCreation() {
        return creation;
    }

    /**
     * Date attachment was first created
     */
    public void setCreation(String creation) {
        this.creation = creation;
    }

    /**
     * Number of bytes of content (if url provided)
     */
    public BigDecimal getSize() {
        return size;
    }

    /**
     * Number of bytes of content (if url provided)
     */
    public void setSize(BigDecimal size) {
        this.size = size;
    }

    public enum Language {
        VALUE_AR("ar"),

        /**
         * Bengali
         */
        VALUE_BN("bn"),

        /**
         * Czech
         */
        VALUE_CS("cs"),

        /**
         * Danish
         */
        VALUE_DA("da"),

        /**
         * German
         */
        VALUE_DE("de"),

        /**
         * German (Austria)
         */
        VALUE_DE_AT("de-AT"),

        /**
         * German (Switzerland)
         */
        VALUE_DE_CH("de-CH"),

        /**
         * German (Germany)
         */
        VALUE_DE_DE("de-De"),

        /**
         * Greek
         */
        VALUE_EL("el"),

        /**
         * English
         */
        VALUE_EN("en"),

        /**
         * English (Australia)
         */
        VALUE_EN_AU("en-AU"),

        /**
         * English (Canada)
         */
        VALUE_EN_CA("en-CA"),

        /**
         * English (Great Britain)
         */
        VALUE_EN_GB("en-GB"),

        /**
         * English (India)
         */
        VALUE_EN_IN("en-IN"),

        /**
         * English (New Zealand)
         */
        VALUE_EN_NZ("en-NZ"),

        /**
         * English (Singapore)
         */
        VALUE_EN_SG("en-SG"),

        /**
         * English (United States)
         */
        VALUE_EN_US("en-US"),

        /**
         * Spanish
         */
        VALUE_ES("es"),

        /**
         * Spanish (Argentina)
         */
        VALUE_ES_AR("es-AR"),

        /**
         * Spanish (Spain)
         */
        VALUE_ES_ES("es-ES"),

        /**
         * Spanish (Uruguay)
         */
        VALUE_ES_UY("es-UY"),

        /**
         * Finnish
         */
        VALUE_FI("fi"),

        /**
         * French
         */
        VALUE_FR("fr"),

        /**
         * French (Belgium)
         */
        VALUE_FR_BE("fr-BE"),

        /**
         * French (Switzerland)
         */
        VALUE_FR_CH("fr-CH"),

        /**
         * French (France)
         */
        VALUE_FR_FR("fr-FR"),

        /**
         * Frysian
         */
        VALUE_FY("fy"),

        /**
         * Frysian (Netherlands)
         */
        VALUE_FY_NL("fy-NL"),

        /**
         * Hindi
         */
        VALUE_HI("hi"),

        /**
         * Croatian
         */
        VALUE_HR("hr"),

        /**
         * Italian
         */
        VALUE_IT("it"),

        /**
         * Italian (Switzerland)
         */
        VALUE_IT_CH("it-CH"),

        /**
         * Italian (Italy)
         */
        VALUE_IT_IT("it-IT"),

        /**
         * Japanese
         */
        VALUE_JA("ja"),

        /**
         * Korean
         */
        VALUE_KO("ko"),

        /**
         * Dutch
         */
        VALUE_NL("nl"),

        /**
         * Dutch (Belgium)
         */
        VALUE_NL_BE("nl-BE"),

        /**
         * Dutch (Netherlands)
         */
        VALUE_NL_NL("nl-NL"),

        /**
         * Norwegian
         */
        VALUE_NO("no"),

        /**
         * Norwegian (Norway)
         */
        VALUE_NO_NO("no-NO"),

        /**
         * Punjabi
         */
        VALUE_PA("pa"),

        /**
         * Portuguese
         */
        VALUE_PT("pt"),

        /**
         * Portuguese (Brazil)
         */
        VALUE_PT_BR("pt-BR"),

        /**
         * Russian
         */
        VALUE_RU("ru"),

        /**
         * Russian (Russia)
         */
        VALUE_RU_RU("ru-RU"),

        /**
         * Serbian
         */
        VALUE_SR("sr"),

        /**
         * Serbian (Serbia)
         */
        VALUE_SR_SP("sr-SP"),

        /**
         * Swedish
         */
        VALUE_SV("sv"),

        /**
         * Swedish (Sweden)
         */
        VALUE_SV_SE("sv-SE"),

        /**
         * Telegu
         */
        VALUE_TE("te"),

        /**
         * Chinese
         */
        VALUE_ZH("zh"),

        /**
         * Chinese (China)
         */
        VALUE_ZH_CN("zh-CN"),

        /**
         * Chinese (Hong Kong)
         */
        VALUE_ZH_HK("zh-HK"),

        /**
         * Chinese (Singapore)
         */
        VALUE_ZH_SG("zh-SG"),

        /**
         * Chinese (Taiwan)
         */
        VALUE_ZH_TW("zh-TW");
        private final String value;

        private Language(String v) {
            value = v;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static Language fromValue(String v) {
            for (Language c : Language.values()) {
                if (c.value().equalsIgnoreCase(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant "+v);
        }

    }

}
