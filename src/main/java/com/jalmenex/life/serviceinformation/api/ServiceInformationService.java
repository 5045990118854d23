package com.jalmenex.life.serviceinformation.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.serviceinformation.dto.Customization;
import com.jalmenex.life.serviceinformation.dto.ServiceInformation;

import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@NonXA
@Remote
public interface ServiceInformationService
{

   /**
    * @param service the name of the service
    * @param version the version of the service
    * @return the information of the service
    */
   public @Nonnull ServiceInformation getServiceInformation( @Nonnull String service, @Nullable String version );

   /**
    * @param locale the locale
    * @param service the name of the service
    * @return the customization for the given locale
    */
   public @Nonnull Customization getCustomization( @Nullable String locale, @Nullable String service );

   /**
    * @param feature the feature
    * @return the map of features to the tenants supporting them
    */
   public @Nonnull Map<String, Set<String>> getFeatureTenants( @Nonnull String feature );
}
