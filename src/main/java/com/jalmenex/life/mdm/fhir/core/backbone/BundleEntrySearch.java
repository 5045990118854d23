/*
 * Records why a resource appears in a search result and how well it matched. The Mode enum maps
 * three lowercase codes for Jackson, and score keeps the relevance number as an exact decimal.
 * Each value has an underscore-named Element beside it for extensions.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.math.BigDecimal;

/**
 * A container for a collection of resources. 
 * 
 */
@SuppressWarnings("all")
public class BundleEntrySearch extends BackboneElement {

    public static final String TYPE_NAME = "/fhir/core/backbone/BundleEntrySearch";

    private static final long serialVersionUID = 3738494713L;

    private Mode mode;

    /**
     * Extensions for mode
     * 
     */
    private Element _mode;

    /**
     * BigDecimal keeps the number as written, e.g. 0.85 stays exactly 0.85 rather than the nearest
     * binary double; no range is enforced.
     */
    private BigDecimal score;

    /**
     * Extensions for score
     * 
     */
    private Element _score;

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Element get_mode() {
        return _mode;
    }

    public void set_mode(Element _mode) {
        this._mode = _mode;
    }

    public BigDecimal getScore() {
        return score;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
    }

    public Element get_score() {
        return _score;
    }

    public void set_score(Element _score) {
        this._score = _score;
    }

    public enum Mode {

        VALUE_MATCH("match"),
        VALUE_INCLUDE("include"),
        VALUE_OUTCOME("outcome");

        private final String value;

        Mode(String value) {
            this.value = value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        /**
         * Exact string match: "include" gives VALUE_INCLUDE, while "INCLUDE" or null throws
         * IllegalArgumentException.
         */
        @JsonCreator
        public static Mode fromValue(String value) {
            for (Mode m : Mode.values()) {
                if (m.value().equals(value)) {
                    return m;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }

}
