/*
 * Joins two address parts with one space, skipping parts that Strings.isNotEmpty rejects.
 */
package com.jalmenex.clickdoc.mailing;

import com.jalmenex.life.client.util.Strings;

public class TextJoiner {


    /**
     * Returns empty when first is missing, even if second is present: ("", "5") gives "", ("Main
     * St", "5") gives "Main St 5".
     */
    public static String joinRequiredFirst(String first, String second) {
        String returnString = "";
        if (!Strings.isNotEmpty(first)) {
            return returnString;
        }
        returnString = first;
        if (Strings.isNotEmpty(second)) {
            returnString += " " + second;
        }
        return returnString;
    }

    /**
     * Keeps whichever parts exist: ("", "City") gives "City", ("12345", "City") gives "12345
     * City".
     */
    public static String joinAvailable(String first, String second) {
        String returnString = "";
        if (Strings.isNotEmpty(first)) {
            returnString = first;
        }
        if (Strings.isNotEmpty(second)) {
            if (returnString.equals("")) {
                returnString = second;
            } else {
                returnString += " " + second;
            }
        }
        return returnString;
    }
}
