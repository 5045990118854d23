/*
 * Carries no data; its only member is the serialVersionUID constant.
 */
package com.jalmenex.life.appointment.dto.suggestions;

import java.io.Serializable;

public class TopSuggestionsRequest implements Serializable {

    private static final long serialVersionUID = -7074151207748642162L;
}
