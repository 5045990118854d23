package com.jalmenex.life.client.util;

import com.jalmenex.life.shared.cdm.Person;
import com.jalmenex.life.shared.cdm.Telecom;

import javax.annotation.Nullable;

public class PersonPhoneFinder {
    /**
     * Finds the mobile phone number of a person if it was set in the field Person.telecoms
     *
     * @param person The person to use
     * @return the mobile phone number or null if not set
     */
    @Nullable
    public static String findMobilePhone(@Nullable final Person person) {
        if(person == null || person.getTelecoms() == null) {
            return null;
        }

        for(Telecom telecom : person.getTelecoms()) {
            if(telecom.getType() != null && "PHONE_MOBILE".equals(telecom.getType().getCode())) {
                return telecom.getTelecomData();
            }
        }

        return null;
    }

}
