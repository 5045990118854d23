package com.jalmenex.life.client.util;

import com.jalmenex.life.serviceinformation.api.ServiceInformationService;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Helper class to receive all tenants that contain certain features
 */
public class FeatureTenantResolver {

    private FeatureTenantResolver(){}

    /**
     * Returns a set of tenantIds that support any feature of a given map of features
     *
     * @param featureFilter combination of features to filter by
     * @param infoService   SIS service
     * @return tenants as set of service names
     */
    public static Set<String> getFeatureTenantSet(Map<String, Collection<String>> featureFilter,
                                                  ServiceInformationService infoService) {

        Set<String> tenants = new HashSet<>();

        Map<String, Set<String>> featureTenantMap = buildFeatureTenantMap(infoService);

        if (!(featureFilter == null || featureFilter.isEmpty())) {
            tenants = collectTenants(featureTenantMap, featureFilter.values());
        }

        return tenants;
    }

    /**
     * Gather set of tenants
     *
     * @param featureTenantMap map that correlates feature name with set of tenants
     * @param features         collections of feature names
     * @return set of tenants that support at least one of the given features
     */
    private static Set<String> collectTenants(Map<String, Set<String>> featureTenantMap,
                                              Collection<Collection<String>> features) {

        Set<String> tenants = new HashSet<>();

        for (Collection<String> feature : features) {
            for (String element : feature) {
                Set<String> names = featureTenantMap.get(element);
                if (names != null) {
                    tenants.addAll(names);
                }
            }
        }
        return tenants;
    }

    /**
     * Builds the map of features with the tenants supporting them
     *
     * @param infoService   SIS service
     * @return map of feature names to sets of tenants
     */
    private static Map<String, Set<String>> buildFeatureTenantMap(ServiceInformationService infoService) {
        Map<String, Set<String>> featureTenantMap = new HashMap<>();

        featureTenantMap.putAll(infoService.getFeatureTenants("CGM.Analysis"));
        return featureTenantMap;
    }
}
