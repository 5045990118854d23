/*
 * Holds two separate lists from a search intent lookup: suggestion responses and search locations.
 * Nothing here ties an intent to a location or keeps the two list sizes equal, and both lists are
 * stored by reference.
 */
package com.jalmenex.life.appointment.dto;

import com.jalmenex.life.common.dto.SuggestionResponse;
import com.jalmenex.life.shared.cdm.SearchLocation;

import java.io.Serializable;
import java.util.List;

public class SearchIntentResponse implements Serializable {

    private static final long serialVersionUID = -4305074117811666645L;

    private List<SuggestionResponse> intents;
    private List<SearchLocation> locations;

    public List<SuggestionResponse> getIntents() {
        return intents;
    }

    public void setIntents(List<SuggestionResponse> intents) {
        this.intents = intents;
    }

    public List<SearchLocation> getLocations() {
        return locations;
    }

    public void setLocations(List<SearchLocation> locations) {
        this.locations = locations;
    }
}
