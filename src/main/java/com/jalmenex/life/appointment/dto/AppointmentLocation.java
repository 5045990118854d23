/*
 * Pairs a practice id, location type, address and search visibility, and derives two display
 * strings from the address that Jackson writes as s_cityDistrict and s_zipCityDistrict. Both
 * derived values come out null when the address is missing or its city is blank.
 */
package com.jalmenex.life.appointment.dto;

import com.jalmenex.life.practice.dto.PracticeSearchVisibility;
import com.jalmenex.life.shared.cdm.Address;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

public class AppointmentLocation {

    private String practiceId;
    private String locationType;
    private Address address;
	private PracticeSearchVisibility searchVisibility;

    @JsonProperty("s_cityDistrict")
    public String sCityDistrict() {
        // The city is required. For example, city Berlin with district Mitte yields "Berlin
        // (Mitte)", and with a blank district the result is just "Berlin".
        if (Objects.isNull(address) || isBlank(address.getCity())) {
            return null;
        }
        if (isBlank(address.getUrbanDistrict())) {
            return address.getCity();
        } else {
            return address.getCity() + " (" + address.getUrbanDistrict() + ')';
        }
    }

    @JsonProperty("s_zipCityDistrict")
    public String sZipCityDistrict() {
        if (Objects.isNull(address) || isBlank(address.getCity())) {
            return null;
        }
        // Postal code and district are optional around the city: 10115, Berlin and Mitte give
        // "10115 Berlin (Mitte)", and a blank postal code drops the leading part and its space.
        StringBuilder builder = new StringBuilder();
        if (!isBlank(address.getPostalCode())) {
            builder.append(address.getPostalCode()).append(' ');
        }
        builder.append(address.getCity());
        if (!isBlank(address.getUrbanDistrict())) {
            builder.append(" (").append(address.getUrbanDistrict()).append(')');
        }
        return builder.toString();
    }

    public String getPracticeId() {
        return practiceId;
    }

    public void setPracticeId(String practiceId) {
        this.practiceId = practiceId;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public PracticeSearchVisibility getSearchVisibility() {
        return searchVisibility;
    }

    public void setSearchVisibility(PracticeSearchVisibility searchVisibility) {
        this.searchVisibility = searchVisibility;
    }

    /**
     * Treats null and strings made only of Character.isWhitespace characters as blank; a single
     * non-whitespace character makes the string non-blank.
     */
    private static boolean isBlank(String string) {
        if (string == null) return true;
        for(int i = 0; i < string.length(); i++) {
            if (Character.isWhitespace(string.charAt(i)) == false) return false;
        }
        return true;
    }
}
