/*
 * Models one trip as a serializable bean: start and end dates, a coded destination country, coded
 * transit countries, a single travel type, a list of travel types and a trip status. The three
 * nested enums each keep the exact string used on the wire. Jackson writes that string through
 * value() and reads it back through fromValue(), which scans the constants in declaration order.
 * The setters store whatever they are given with no checks, so nothing ties the end date to the
 * start date or the single travel type to the list.
 */
package com.jalmenex.life.mdm.vaccination;

import com.jalmenex.life.mdm.core.CodedEntry;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

public class Trip implements Serializable {

    private static final long serialVersionUID = 1267305062L;

    public static final String TYPE_NAME = "/vaccination/Trip";

    /**
     * Nothing in this class keeps startDate at or before endDate; either may be null.
     */
    private DateTime startDate;

    private DateTime endDate;

    private CodedEntry destinationCountry;

    /**
     * Stored by reference and null until set, so later changes to the caller's list show up here.
     */
    private List<CodedEntry> transitCountries;

    /**
     * Uses TravelType, which has no NONE constant, while the travelTypes list uses TravelTypes,
     * which does; a trip can therefore only say "none" through the list.
     */
    private Trip.TravelType travelType;

    private List<Trip.TravelTypes> travelTypes;

    /**
     * Null until set, so a trip read from JSON without a status has no status here.
     */
    private Trip.TripStatus tripStatus;

    public Trip() {
    }

    /**
     * Start date of the trip
     * 
     * @return
     *     The startDate
     */
    public DateTime getStartDate() {
        return startDate;
    }

    /**
     * Start date of the trip
     * 
     * @param startDate
     *     The startDate
     */
    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    /**
     * End date of the trip
     * 
     * @return
     *     The endDate
     */
    public DateTime getEndDate() {
        return endDate;
    }

    /**
     * End date of the trip
     * 
     * @param endDate
     *     The endDate
     */
    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    /**
     * The destination country
     * 
     * @return
     *     The destinationCountry
     */
    public CodedEntry getDestinationCountry() {
        return destinationCountry;
    }

    /**
     * The destination country
     * 
     * @param destinationCountry
     *     The destinationCountry
     */
    public void setDestinationCountry(CodedEntry destinationCountry) {
        this.destinationCountry = destinationCountry;
    }

    /**
     * Transit countries
     * 
     * @return
     *     The transitCountries
     */
    public List<CodedEntry> getTransitCountries() {
        return transitCountries;
    }

    /**
     * Transit countries
     * 
     * @param transitCountries
     *     The transitCountries
     */
    public void setTransitCountries(List<CodedEntry> transitCountries) {
        this.transitCountries = transitCountries;
    }

    /**
     * Type of travel
     * 
     * @return
     *     The travelType
     */
    public Trip.TravelType getTravelType() {
        return travelType;
    }

    /**
     * Type of travel
     * 
     * @param travelType
     *     The travelType
     */
    public void setTravelType(Trip.TravelType travelType) {
        this.travelType = travelType;
    }

    /**
     * Types of travel
     * 
     * @return
     *     The travelTypes
     */
    public List<Trip.TravelTypes> getTravelTypes() {
        return travelTypes;
    }

    /**
     * Types of travel
     * 
     * @param travelTypes
     *     The travelTypes
     */
    public void setTravelTypes(List<Trip.TravelTypes> travelTypes) {
        this.travelTypes = travelTypes;
    }

    /**
     * Status of the travel.
     * 
     * @return
     *     The tripStatus
     */
    public Trip.TripStatus getTripStatus() {
        return tripStatus;
    }

    /**
     * Status of the travel.
     * 
     * @param tripStatus
     *     The tripStatus
     */
    public void setTripStatus(Trip.TripStatus tripStatus) {
        this.tripStatus = tripStatus;
    }


    /**
     * Each constant carries its wire string, which is the Java name without the VALUE_ prefix, for
     * example VALUE_PLANNED carries "PLANNED".
     */
    public enum TripStatus {

        VALUE_ACCOMPLISHED("ACCOMPLISHED"),
        VALUE_NOTACCOMPLISHED("NOTACCOMPLISHED"),
        VALUE_PLANNED("PLANNED");
        private final String value;
        /**
         * These deprecated aliases are static fields pointing at the same instances, so
         * ACCOMPLISHED == VALUE_ACCOMPLISHED holds and values() still returns three constants.
         */
        @Deprecated
        public static final Trip.TripStatus ACCOMPLISHED = VALUE_ACCOMPLISHED;

        @Deprecated
        public static final Trip.TripStatus NOTACCOMPLISHED = VALUE_NOTACCOMPLISHED;

        @Deprecated
        public static final Trip.TripStatus PLANNED = VALUE_PLANNED;

        private TripStatus(String value) {
            this.value = value;
        }

        /**
         * Jackson writes the constant as this string instead of its Java name, so
         * VALUE_NOTACCOMPLISHED is emitted as "NOTACCOMPLISHED".
         */
        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static Trip.TripStatus fromValue(String value) {
            // A linear scan over values(). Matching is exact and case-sensitive, so "planned"
            // matches nothing.
            for (Trip.TripStatus c : Trip.TripStatus.values()) {
                // The constant's own value is the receiver of equals, so a null argument fails
                // every comparison and reaches the throw instead of causing a NullPointerException
                // here.
                if (c.value().equals(value)) {
                    return c;
                }
            }
            // Any unknown, differently cased or null string ends here, which makes deserialization
            // of that field fail.
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }

    /**
     * Four constants, including NONE, for the list form of travel types.
     */
    public enum TravelTypes {

        VALUE_NONE("NONE"),
        VALUE_NATUREJOURNEY("NATUREJOURNEY"),
        VALUE_SIMPLEACCOMMODATION("SIMPLEACCOMMODATION"),
        VALUE_CONTACTWITHPEOPLE("CONTACTWITHPEOPLE");
        private final String value;
        /**
         * A deprecated alias for the same instance; it adds no constant to values().
         */
        @Deprecated
        public static final Trip.TravelTypes NONE = VALUE_NONE;

        @Deprecated
        public static final Trip.TravelTypes NATUREJOURNEY = VALUE_NATUREJOURNEY;

        @Deprecated
        public static final Trip.TravelTypes SIMPLEACCOMMODATION = VALUE_SIMPLEACCOMMODATION;

        @Deprecated
        public static final Trip.TravelTypes CONTACTWITHPEOPLE = VALUE_CONTACTWITHPEOPLE;

        private TravelTypes(String value) {
            this.value = value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static Trip.TravelTypes fromValue(String value) {
            // For example, "SIMPLEACCOMMODATION" fails on NONE and NATUREJOURNEY and returns
            // VALUE_SIMPLEACCOMMODATION on the third iteration.
            for (Trip.TravelTypes c : Trip.TravelTypes.values()) {
                if (c.value().equals(value)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }

    /**
     * Three constants and no NONE, so fromValue("NONE") throws for this enum while TravelTypes
     * accepts it.
     */
    public enum TravelType {

        VALUE_NATUREJOURNEY("NATUREJOURNEY"),
        VALUE_SIMPLEACCOMMODATION("SIMPLEACCOMMODATION"),
        VALUE_CONTACTWITHPEOPLE("CONTACTWITHPEOPLE");
        private final String value;
        /**
         * A deprecated alias for the same instance; it adds no constant to values().
         */
        @Deprecated
        public static final Trip.TravelType NATUREJOURNEY = VALUE_NATUREJOURNEY;

        @Deprecated
        public static final Trip.TravelType SIMPLEACCOMMODATION = VALUE_SIMPLEACCOMMODATION;

        @Deprecated
        public static final Trip.TravelType CONTACTWITHPEOPLE = VALUE_CONTACTWITHPEOPLE;

        private TravelType(String value) {
            this.value = value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static Trip.TravelType fromValue(String value) {
            // The comparison is exact and case-sensitive, in declaration order, and returns the
            // first match.
            for (Trip.TravelType c : Trip.TravelType.values()) {
                if (c.value().equals(value)) {
                    return c;
                }
            }
            // Any string outside the three values, including null, ends here.
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }

}
