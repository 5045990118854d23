/*
 * Enum of app and app-version states in which each constant overrides transitionAllowed: NEW goes
 * to REQUESTED or APPROVED, REQUESTED to APPROVED or REJECTED, REJECTED back to REQUESTED,
 * APPROVED to LOCKED or EXPIRED, and LOCKED or EXPIRED back to APPROVED.
 */
package com.jalmenex.life.appstore.dto;

/**
 * This state machine is used for the different states of an app and/or app versions.
 */
public enum State {
    NEW {
        @Override
        public boolean transitionAllowed(State newState) {
            return newState == State.REQUESTED || newState == APPROVED;
        }
    },
    REQUESTED {
        @Override
        public boolean transitionAllowed(State newState) {
            return newState == APPROVED || newState == REJECTED;
        }
    },
    REJECTED {
        @Override
        public boolean transitionAllowed(State newState) {
            return newState == REQUESTED;
        }
    },
    APPROVED {
        @Override
        public boolean transitionAllowed(State newState) {
            return newState == LOCKED || newState == EXPIRED;
        }
    },
    LOCKED {
        @Override
        public boolean transitionAllowed(State newState) {
            return newState == APPROVED;
        }
    },
    EXPIRED {
        @Override
        public boolean transitionAllowed(State newState) {
            return newState == APPROVED;
        }
    };

    /**
     * Every constant overrides this, so the permissive default is never reached; each override
     * returns false for null and for its own state.
     */
    public boolean transitionAllowed(State newState) {
        return true;
    }
}
