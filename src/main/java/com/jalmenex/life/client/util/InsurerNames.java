package com.jalmenex.life.client.util;

import java.util.HashMap;

import javax.annotation.Nullable;

/**
 * Maps insurer specific tenants to the name of the insurer they belong to
 */
public class InsurerNames {

    /**
     * Map of insurer names correlated to uac service names
     */
    private static HashMap<String, String> SERVICE_TO_INSURER;

    static {
        SERVICE_TO_INSURER = new HashMap<>(7);
        SERVICE_TO_INSURER.put("services.meine-gesundheit.mgs", "ALPHA");
        SERVICE_TO_INSURER.put("services.meine-gesundheit.debeka", "BETA");
        SERVICE_TO_INSURER.put("services.meine-gesundheit.vkb", "GAMMA");
        SERVICE_TO_INSURER.put("services.meine-gesundheit.ukv", "DELTA");
        SERVICE_TO_INSURER.put("services.meine-gesundheit.dbv", "EPSILON");
        SERVICE_TO_INSURER.put("com.axa.leitstand", "EPSILON");
        SERVICE_TO_INSURER.put("services.meine-gesundheit.axa", "EPSILON");
    }

    /**
     * Looks up the name of the insurer to a given insurer-keyed uac tenant
     *
     * @param keyContainerSource A tenant name from the uac API
     * @return nullable insurer name
     */
    @Nullable
    public static String getInsurerName(@Nullable String keyContainerSource) {
        String insurerName = SERVICE_TO_INSURER.get(keyContainerSource);

        return Strings.isNotEmpty(insurerName) ? insurerName : null;
    }

}
