package com.jalmenex.life.mdm.core;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Dosage type is to describe the information about how a medication is/was taken ("Dosierschema")
 */
@SuppressWarnings("WeakerAccess")
public class Dosage
    implements Serializable
{


    private final static long serialVersionUID = 164156654L;
    /**
     * Fully qualified name of the represented entity.
     */
    public final static String TYPE_NAME = "/core/Dosage";
    /**
     * Amount to be taken as a whole during the period for which the prescription is valid
     */
    private UnitValue amount;
    /**
     * Amount to be taken on a single occasion, e.g., a spoonful of a given spoon
     */
    private UnitValue singleDose;
    /**
     * Number of medication packets to take in the morning
     */
    private BigDecimal morning;
    /**
     * Text description of the number and/or name of the medication packets to take in the morning
     */
    private String morningValueText;
    /**
     * Number of medication packets to take in the forenoon
     */
    private BigDecimal forenoon;
    /**
     * Text description of the number and/or name of the medication packets to take in the forenoon
     */
    private String forenoonValueText;
    /**
     * Number of medication packets to take at noon
     */
    private BigDecimal noon;
    /**
     * Text description of the number and/or name of the medication packets to take at noon
     */
    private String noonValueText;
    /**
     * Number of medication packets to take in the afternoon
     */
    private BigDecimal afternoon;
    /**
     * Text description of the number and/or name of the medication packets to take in the afternoon
     */
    private String afternoonValueText;
    /**
     * Number of medication packets to take in the evening
     */
    private BigDecimal evening;
    /**
     * Text description of the number and/or name of the medication packets to take in the evening
     */
    private String eveningValueText;
    /**
     * Number of medication packets to take at night
     */
    private BigDecimal night;
    /**
     * Text description of the number and/or name of the medication packets to take at night
     */
    private String nightValueText;
    /**
     * Number of medication packets to take at this interval
     */
    private BigDecimal perInterval;
    /**
     * Text description of the number and/or name of the medication packets to take at this interval
     */
    private String perIntervalValueText;
    /**
     * Number of hours between two doses on the days set in &quot;interval number&quot; field (4 hours, 12 hours, 24 hours)
     */
    private BigDecimal intervalTime;
    /**
     * Set the days between two doses (2 days, 3 days, 4 days)
     */
    private BigDecimal intervalNumber;
    /**
     * List of weekdays, to choose exact weekdays for the planned dose taking
     */
    private List<Integer> weekdays;
    /**
     * flag whether the medication is taken after the patiens needs or requires
     */
    private Boolean onDemand;
    /**
     * Application form of the medicine (e.g. tablets, drop, Infusion...)
     */
    private CodedEntry routeOfAdministration;
    /**
     * Any recommendation to the dosage taking, e.g., &quot;before meal&quot; or &quot;with meal&quot;
     */
    private String description;

    public UnitValue getAmount() {
        return amount;
    }

    public void setAmount(UnitValue amount) {
        this.amount = amount;
    }

    public UnitValue getSingleDose() {
        return singleDose;
    }

    public void setSingleDose(UnitValue singleDose) {
        this.singleDose = singleDose;
    }

    public BigDecimal getMorning() {
        return morning;
    }

    public void setMorning(BigDecimal morning) {
        this.morning = morning;
    }

    public String getMorningValueText() {
        return morningValueText;
    }

    public void setMorningValueText(String morningValueText) {
        this.morningValueText = morningValueText;
    }

    public BigDecimal getForenoon() {
        return forenoon;
    }

    public void setForenoon(BigDecimal forenoon) {
        this.forenoon = forenoon;
    }

    public String getForenoonValueText() {
        return forenoonValueText;
    }

    public void setForenoonValueText(String forenoonValueText) {
        this.forenoonValueText = forenoonValueText;
    }

    public BigDecimal getNoon() {
        return noon;
    }

    public void setNoon(BigDecimal noon) {
        this.noon = noon;
    }

    public String getNoonValueText() {
        return noonValueText;
    }

    public void setNoonValueText(String noonValueText) {
        this.noonValueText = noonValueText;
    }

    public BigDecimal getAfternoon() {
        return afternoon;
    }

    public void setAfternoon(BigDecimal afternoon) {
        this.afternoon = afternoon;
    }

    public String getAfternoonValueText() {
        return afternoonValueText;
    }

    public void setAfternoonValueText(String afternoonValueText) {
        this.afternoonValueText = afternoonValueText;
    }

    public BigDecimal getEvening() {
        return evening;
    }

    public void setEvening(BigDecimal evening) {
        this.evening = evening;
    }

    public String getEveningValueText() {
        return eveningValueText;
    }

    public void setEveningValueText(String eveningValueText) {
        this.eveningValueText = eveningValueText;
    }

    public BigDecimal getNight() {
        return night;
    }

    public void setNight(BigDecimal night) {
        this.night = night;
    }

    public String getNightValueText() {
        return nightValueText;
    }

    public void setNightValueText(String nightValueText) {
        this.nightValueText = nightValueText;
    }

    public BigDecimal getPerInterval() {
        return perInterval;
    }

    public void setPerInterval(BigDecimal perInterval) {
        this.perInterval = perInterval;
    }

    public String getPerIntervalValueText() {
        return perIntervalValueText;
    }

    public void setPerIntervalValueText(String perIntervalValueText) {
        this.perIntervalValueText = perIntervalValueText;
    }

    public BigDecimal getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(BigDecimal intervalTime) {
        this.intervalTime = intervalTime;
    }

    public BigDecimal getIntervalNumber() {
        return intervalNumber;
    }

    public void setIntervalNumber(BigDecimal intervalNumber) {
        this.intervalNumber = intervalNumber;
    }

    public List<Integer> getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(List<Integer> weekdays) {
        this.weekdays = weekdays;
    }

    public Boolean getOnDemand() {
        return onDemand;
    }

    public void setOnDemand(Boolean onDemand) {
        this.onDemand = onDemand;
    }

    public CodedEntry getRouteOfAdministration() {
        return routeOfAdministration;
    }

    public void setRouteOfAdministration(CodedEntry routeOfAdministration) {
        this.routeOfAdministration = routeOfAdministration;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
