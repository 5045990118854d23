package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Range;
import com.jalmenex.life.mdm.fhir.core.element.quantity.Duration;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.math.BigDecimal;
import java.util.List;

public class TimingRepeat extends BackboneElement {

    private static final long serialVersionUID = 2800427460L;

    public static final String TYPE_NAME = "/fhir/core/backbone/TimingRepeat";

    /**
     * Extensions for count
     */
    private Element _count;

    /**
     * Extensions for countMax
     */
    private Element _countMax;

    /**
     * Extensions for duration
     */
    private Element _duration;

    /**
     * Extensions for durationMax
     */
    private Element _durationMax;

    /**
     * Extensions for durationUnit
     */
    private Element _durationUnit;

    /**
     * Extensions for frequency
     */
    private Element _frequency;

    /**
     * Extensions for frequencyMax
     */
    private Element _frequencyMax;

    /**
     * Extensions for period
     */
    private Element _period;

    /**
     * Extensions for periodMax
     */
    private Element _periodMax;

    /**
     * Extensions for periodUnit
     */
    private Element _periodUnit;

    /**
     * Extensions for dayOfWeek
     */
    private List<Element> _dayOfWeek;

    /**
     * Extensions for timeOfDay
     */
    private List<Element> _timeOfDay;

    /**
     * Extensions for when
     */
    private List<Element> _when;

    /**
     * Extensions for offset
     */
    private Element _offset;

    /**
     * Length/Range of lengths, or (Start and/or end) limits
     */
    private Duration boundsDuration;

    /**
     * Length/Range of lengths, or (Start and/or end) limits
     */
    private Range boundsRange;

    /**
     * Length/Range of lengths, or (Start and/or end) limits
     */
    private Period boundsPeriod;

    /**
     * Number of times to repeat
     */
    private Integer count;

    /**
     * Maximum number of times to repeat
     */
    private Integer countMax;

    /**
     * How long when it happens
     */
    private BigDecimal duration;

    /**
     * How long when it happens (Max)
     */
    private BigDecimal durationMax;

    /**
     * s | min | h | d | wk | mo | a - unit of time (UCUM)
     */
    private DurationUnit durationUnit;

    /**
     * Event occurs frequency times per period
     */
    private Integer frequency;

    /**
     * Event occurs up to frequencyMax times per period
     */
    private Integer frequencyMax;

    /**
     * Event occurs frequency times per period
     */
    private BigDecimal period;

    /**
     * Upper limit of period (3-4 hours)
     */
    private BigDecimal periodMax;

    /**
     * s | min | h | d | wk | mo | a - unit of time (UCUM)
     */
    private PeriodUnit periodUnit;

    /**
     * mon | tue | wed | thu | fri | sat | sun
     */
    private List<DayOfWeek> dayOfWeek;

    /**
     * Time of day for action
     */
    private List<String> timeOfDay;

    /**
     * Code for time period of occurrence
     */
    private List<When> when;

    /**
     * Minutes from event (before or after)
     */
    private BigDecimal offset;

    /**
     * Extensions for count
     */
    public Element get_count() {
        return _count;
    }

    /**
     * Extensions for count
     */
    public void set_count(Element count) {
        this._count = count;
    }

    /**
     * Extensions for countMax
     */
    public Element get_countMax() {
        return _countMax;
    }

    /**
     * Extensions for countMax
     */
    public void set_countMax(Element countMax) {
        this._countMax = countMax;
    }

    /**
     * Extensions for duration
     */
    public Element get_duration() {
        return _duration;
    }

    /**
     * Extensions for duration
     */
    public void set_duration(Element duration) {
        this._duration = duration;
    }

    /**
     * Extensions for durationMax
     */
    public Element get_durationMax() {
        return _durationMax;
    }

    /**
     * Extensions for durationMax
     */
    public void set_durationMax(Element durationMax) {
        this._durationMax = durationMax;
    }

    /**
     * Extensions for durationUnit
     */
    public Element get_durationUnit() {
        return _durationUnit;
    }

    /**
     * Extensions for durationUnit
     */
    public void set_durationUnit(Element durationUnit) {
        this._durationUnit = durationUnit;
    }

    /**
     * Extensions for frequency
     */
    public Element get_frequency() {
        return _frequency;
    }

    /**
     * Extensions for frequency
     */
    public void set_frequency(Element frequency) {
        this._frequency = frequency;
    }

    /**
     * Extensions for frequencyMax
     */
    public Element get_frequencyMax() {
        return _frequencyMax;
    }

    /**
     * Extensions for frequencyMax
     */
    public void set_frequencyMax(Element frequencyMax) {
        this._frequencyMax = frequencyMax;
    }

    /**
     * Extensions for period
     */
    public Element get_period() {
        return _period;
    }

    /**
     * Extensions for period
     */
    public void set_period(Element period) {
        this._period = period;
    }

    /**
     * Extensions for periodMax
     */
    public Element get_periodMax() {
        return _periodMax;
    }

    /**
     * Extensions for periodMax
     */
    public void set_periodMax(Element periodMax) {
        this._periodMax = periodMax;
    }

    /**
     * Extensions for periodUnit
     */
    public Element get_periodUnit() {
        return _periodUnit;
    }

    /**
     * Extensions for periodUnit
     */
    public void set_periodUnit(Element periodUnit) {
        this._periodUnit = periodUnit;
    }

    /**
     * Extensions for dayOfWeek
     */
    public List<Element> get_dayOfWeek() {
        return _dayOfWeek;
    }

    /**
     * Extensions for dayOfWeek
     */
    public void set_dayOfWeek(List<Element> dayOfWeek) {
        this._dayOfWeek = dayOfWeek;
    }

    /**
     * Extensions for timeOfDay
     */
    public List<Element> get_timeOfDay() {
        return _timeOfDay;
    }

    /**
     * Extensions for timeOfDay
     */
    public void set_timeOfDay(List<Element> timeOfDay) {
        this._timeOfDay = timeOfDay;
    }

    /**
     * Extensions for when
     */
    public List<Element> get_when() {
        return _when;
    }

    /**
     * Extensions for when
     */
    public void set_when(List<Element> when) {
        this._when = when;
    }

    /**
     * Extensions for offset
     */
    public Element get_offset() {
        return _offset;
    }

    /**
     * Extensions for offset
     */
    public void set_offset(Element offset) {
        this._offset = offset;
    }

    /**
     * Length/Range of lengths, or (Start and/or end) limits
     */
    public Duration getBoundsDuration() {
        return boundsDuration;
    }

    /**
     * Length/Range of lengths, or (Start and/or end) limits
     */
    public void setBoundsDuration(Duration boundsDuration) {
        this.boundsDuration = boundsDuration;
    }

    /**
     * Length/Range of lengths, or (Start and/or end) limits
     */
    public Range getBoundsRange() {
        return boundsRange;
    }

    /**
     * Length/Range of lengths, or (Start and/or end) limits
     */
    public void setBoundsRange(Range boundsRange) {
        this.boundsRange = boundsRange;
    }

    /**
     * Length/Range of lengths, or (Start and/or end) limits
     */
    public Period getBoundsPeriod() {
        return boundsPeriod;
    }

    /**
     * Length/Range of lengths, or (Start and/or end) limits
     */
    public void setBoundsPeriod(Period boundsPeriod) {
        this.boundsPeriod = boundsPeriod;
    }

    /**
     * Number of times to repeat
     */
    public Integer getCount() {
        return count;
    }

    /**
     * Number of times to repeat
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * Maximum number of times to repeat
     */
    public Integer getCountMax() {
        return countMax;
    }

    /**
     * Maximum number of times to repeat
     */
    public void setCountMax(Integer countMax) {
        this.countMax = countMax;
    }

    /**
     * How long when it happens
     */
    public BigDecimal getDuration() {
        return duration;
    }

    /**
     * How long when it happens
     */
    public void setDuration(BigDecimal duration) {
        this.duration = duration;
    }

    /**
     * How long when it happens (Max)
     */
    public BigDecimal getDurationMax() {
        return durationMax;
    }

    /**
     * How long when it happens (Max)
     */
    public void setDurationMax(BigDecimal durationMax) {
        this.durationMax = durationMax;
    }

    /**
     * s | min | h | d | wk | mo | a - unit of time (UCUM)
     */
    public DurationUnit getDurationUnit() {
        return durationUnit;
    }

    /**
     * s | min | h | d | wk | mo | a - unit of time (UCUM)
     */
    public void setDurationUnit(DurationUnit durationUnit) {
        this.durationUnit = durationUnit;
    }

    /**
     * Event occurs frequency times per period
     */
    public Integer getFrequency() {
        return frequency;
    }

    /**
     * Event occurs frequency times per period
     */
    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    /**
     * Event occurs up to frequencyMax times per period
     */
    public Integer getFrequencyMax() {
        return frequencyMax;
    }

    /**
     * Event occurs up to frequencyMax times per period
     */
    public void setFrequencyMax(Integer frequencyMax) {
        this.frequencyMax = frequencyMax;
    }

    /**
     * Event occurs frequency times per period
     */
    public BigDecimal getPeriod() {
        return period;
    }

    /**
     * Event occurs frequency times per period
     */
    public void setPeriod(BigDecimal period) {
        this.period = period;
    }

    /**
     * Upper limit of period (3-4 hours)
     */
    public BigDecimal getPeriodMax() {
        return periodMax;
    }

    /**
     * Upper limit of period (3-4 hours)
     */
    public void setPeriodMax(BigDecimal periodMax) {
        this.periodMax = periodMax;
    }

    /**
     * s | min | h | d | wk | mo | a - unit of time (UCUM)
     */
    public PeriodUnit getPeriodUnit() {
        return periodUnit;
    }

    /**
     * s | min | h | d | wk | mo | a - unit of time (UCUM)
     */
    public void setPeriodUnit(PeriodUnit periodUnit) {
        this.periodUnit = periodUnit;
    }

    /**
     * mon | tue | wed | thu | fri | sat | sun
     */
    public List<DayOfWeek> getDayOfWeek() {
        return dayOfWeek;
    }

    /**
     * mon | tue | wed | thu | fri | sat | sun
     */
    public void setDayOfWeek(List<DayOfWeek> dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    /**
     * Time of day for action
     */
    public List<String> getTimeOfDay() {
        return timeOfDay;
    }

    /**
     * Time of day for action
     */
    public void setTimeOfDay(List<String> timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    /**
     * Code for time period of occurrence
     */
    public List<When> getWhen() {
        return when;
    }

    /**
     * Code for time period of occurrence
     */
    public void setWhen(List<When> when) {
        this.when = when;
    }

    /**
     * Minutes from event (before or after)
     */
    public BigDecimal getOffset() {
        return offset;
    }

    /**
     * Minutes from event (before or after)
     */
    public void setOffset(BigDecimal offset) {
        this.offset = offset;
    }

    /**
     * Code for time period of occurrence
     */
    public enum When {

        VALUE_MORN("MORN"),

        VALUE_AFT("AFT"),

        VALUE_EVE("EVE"),

        VALUE_NIGHT("NIGHT"),

        VALUE_PHS("PHS"),

        VALUE_HS("HS"),

        VALUE_WAKE("WAKE"),

        VALUE_C("C"),

        VALUE_CM("CM"),

        VALUE_CD("CD"),

        VALUE_CV("CV"),

        VALUE_AC("AC"),

        VALUE_ACM("ACM"),

        VALUE_ACD("ACD"),

        VALUE_ACV("ACV"),

        VALUE_PC("PC"),

        VALUE_PCM("PCM"),

        VALUE_PCD("PCD"),

        VALUE_PCV("PCV");
        private final String value;

        private When(String v) {
            value = v;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static When fromValue(String v) {
            for (When c : When.values()) {
                if (c.value().equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant "+v);
        }

    }

    /**
     * mon | tue | wed | thu | fri | sat | sun
     */
    public enum DayOfWeek {

        /**
         * Monday
         */
        VALUE_MON("mon"),

        /**
         * Tuesday
         */
        VALUE_TUE("tue"),

        /**
         * Wednesday
         */
        VALUE_WED("wed"),

        /**
         * Thursday
         */
        VALUE_THU("thu"),

        /**
         * Friday
         */
        VALUE_FRI("fri"),

        /**
         * Saturday
         */
        VALUE_SAT("sat"),

        /**
         * Sunday
         */
        VALUE_SUN("sun");
        private final String value;

        private DayOfWeek(String v) {
            value = v;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static DayOfWeek fromValue(String v) {
            for (DayOfWeek c : DayOfWeek.values()) {
                if (c.value().equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant "+v);
        }

    }

    /**
     * s | min | h | d | wk | mo | a - unit of time (UCUM)
     */
    public enum PeriodUnit {

        /**
         * seconds
         */
        VALUE_S("s"),

        /**
         * minutes
         */
        VALUE_MIN("min"),

        /**
         * hours
         */
        VALUE_H("h"),

        /**
         * days
         */
        VALUE_D("d"),

        /**
         * weeks
         */
        VALUE_WK("wk"),

        /**
         * months
         */
        VALUE_MO("mo"),

        /**
         * years
         */
        VALUE_A("a");
        private final String value;

        private PeriodUnit(String v) {
            value = v;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static PeriodUnit fromValue(String v) {
            for (PeriodUnit c : PeriodUnit.values()) {
                if (c.value().equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant "+v);
        }

    }

    /**
     * s | min | h | d | wk | mo | a - unit of time (UCUM)
     */
    public enum DurationUnit {

        /**
         * second
         */
        VALUE_S("s"),

        /**
         * minute
         */
        VALUE_MIN("min"),

        /**
         * hour
         */
        VALUE_H("h"),

        /**
         * day
         */
        VALUE_D("d"),

        /**
         * week
         */
        VALUE_WK("wk"),

        /**
         * month
         */
        VALUE_MO("mo"),

        /**
         * year
         */
        VALUE_A("a");
        private final String value;

        private DurationUnit(String v) {
            value = v;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static DurationUnit fromValue(String v) {
            for (DurationUnit c : DurationUnit.values()) {
                if (c.value().equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant "+v);
        }

    }

}
