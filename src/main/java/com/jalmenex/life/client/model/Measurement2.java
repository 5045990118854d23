package com.jalmenex.life.client.model;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.math.BigDecimal;

public class Measurement2 {

    @JacksonXmlProperty(localName = "ai", isAttribute = true)
    protected String agentId;

    @JacksonXmlProperty(localName = "p", isAttribute = true)
    protected String pattern;

    @JacksonXmlProperty(localName = "b", isAttribute = true)
    protected String basis;

    @JacksonXmlProperty(localName = "w", isAttribute = true)
    protected BigDecimal weight;

    @JacksonXmlProperty(localName = "h", isAttribute = true)
    protected Integer height;

    @JacksonXmlProperty(localName = "c", isAttribute = true)
    protected BigDecimal circumference;

    @JacksonXmlProperty(localName = "x", isAttribute = true)
    protected String depth;

    @JacksonXmlProperty(localName = "aid", isAttribute = true)
    protected String areaId;

    @JacksonXmlProperty(localName = "pd", isAttribute = true)
    protected String pdCode;

    @JacksonXmlProperty(localName = "bd", isAttribute = true)
    protected String bdCode;

    @JacksonXmlProperty(localName = "wd", isAttribute = true)
    protected String wdCode;

    @JacksonXmlProperty(localName = "hd", isAttribute = true)
    protected String hdCode;

    @JacksonXmlProperty(localName = "cda", isAttribute = true)
    protected String cdaCode;

    @JacksonXmlProperty(localName = "cd", isAttribute = true)
    protected String cdCode;

    @JacksonXmlProperty(localName = "xd", isAttribute = true)
    protected String xdCode;

    @JacksonXmlProperty(localName = "ed", isAttribute = true)
    protected String edCode;

    /**
     * Gets the value of the agentId property.
     *
     */
    public String getAgentId() {
        return agentId;
    }

    /**
     * Sets the value of the agentId property.
     *
     */
    public void setAgentId(String value) {
        this.agentId = value;
    }

    /**
     * Gets the value of the pattern property.
     *
     */
    public String getPattern() {
        return pattern;
    }

    /**
     * Sets the value of the pattern property.
     */
    public void setPattern(String value) {
        this.pattern = value;
    }

    /**
     * Gets the value of the basis property.
     *
     */
    public String getBasis() {
        return basis;
    }

    /**
     * Sets the value of the basis property.
     *
     */
    public void setBasis(String value) {
        this.basis = value;
    }

    /**
     * Gets the value of the weight property.
     *
     */
    public BigDecimal getWeight() {
        return weight;
    }

    /**
     * Sets the value of the weight property.
     *
     */
    public void setWeight(BigDecimal value) {
        this.weight = value;
    }

    /**
     * Gets the value of the height property.
     *
     */
    public Integer getHeight() {
        return height;
    }

    /**
     * Sets the value of the height property.
     *
     */
    public void setHeight(Integer value) {
        this.height = value;
    }

    /**
     * Gets the value of the circumference property.
     *
     */
    public BigDecimal getCircumference() {
        return circumference;
    }

    /**
     * Sets the value of the circumference property.
     *
     */
    public void setCircumference(BigDecimal value) {
        this.circumference = value;
    }

    /**
     * Gets the value of the depth property.
     *
     */
    public String getDepth() {
        return depth;
    }

    /**
     * Sets the value of the depth property.
     *
     */
    public void setDepth(String value) {
        this.depth = value;
    }

    /**
     * Gets the value of the areaId property.
     *
     */
    public String getAreaId() {
        return areaId;
    }

    /**
     * Sets the value of the areaId property.
     *
     */
    public void setAreaId(String value) {
        this.areaId = value;
    }

    /**
     * Gets the value of the pdCode property.
     *
     */
    public String getPdCode() {
        return pdCode;
    }

    /**
     * Sets the value of the pdCode property.
     *
     */
    public void setPdCode(String value) {
        this.pdCode = value;
    }

    /**
     * Gets the value of the bdCode property.
     *
     */
    public String getBdCode() {
        return bdCode;
    }

    /**
     * Sets the value of the bdCode property.
     *
     */
    public void setBdCode(String value) {
        this.bdCode = value;
    }

    /**
     * Gets the value of the wdCode property.
     *
     */
    public String getWdCode() {
        return wdCode;
    }

    /**
     * Sets the value of the wdCode property.
     *
     */
    public void setWdCode(String value) {
        this.wdCode = value;
    }

    /**
     * Gets the value of the hdCode property.
     *
     */
    public String getHdCode() {
        return hdCode;
    }

    /**
     * Sets the value of the hdCode property.
     *
     */
    public void setHdCode(String value) {
        this.hdCode = value;
    }

    /**
     * Gets the value of the cdaCode property.
     *
     */
    public String getCdaCode() {
        return cdaCode;
    }

    /**
     * Sets the value of the cdaCode property.
     */
    public void setCdaCode(String value) {
        this.cdaCode = value;
    }

    /**
     * Gets the value of the cdCode property.
     *
     */
    public String getCdCode() {
        return cdCode;
    }

    /**
     * Sets the value of the cdCode property.
     *
     */
    public void setCdCode(String value) {
        this.cdCode = value;
    }

    /**
     * Gets the value of the xdCode property.
     *
     */
    public String getXdCode() {
        return xdCode;
    }

    /**
     * Sets the value of the xdCode property.
     *
     */
    public void setXdCode(String value) {
        this.xdCode = value;
    }

    /**
     * Gets the value of the edCode property.
     *
     */
    public String getEdCode() {
        return edCode;
    }

    /**
     * Sets the value of the edCode property.
     *
     */
    public void setEdCode(String value) {
        this.edCode = value;
    }

}
