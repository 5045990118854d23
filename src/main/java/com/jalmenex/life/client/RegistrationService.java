/*
 * Declares a named service contract for registering institutions, professional users, patients and
 * HCPs; the implementation is not part of this contract. Institution registrations pair an
 * organization-type object with a RegisterInstitution and return PrivateCredentials.
 * Professional-user operations mostly return a ProUser. Patient and HCP registrations return
 * prepared data objects and declare the checked ClaimExistsException. The @Nonnull and @Nullable
 * annotations mark which arguments callers must supply and which they may omit.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.accounts.PrivateCredentials;
import com.jalmenex.life.clearinghouse.dto.ClearingHouse;
import com.jalmenex.life.client.data.account.ContextState;
import com.jalmenex.life.client.data.account.PreparedHcpData;
import com.jalmenex.life.client.data.account.PreparedPatientData;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.contract.dto.EnrollInstitution;
import com.jalmenex.life.contract.dto.RegisterPatient;
import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.insurance.dto.Insurance;
import com.jalmenex.life.pharmacy.dto.Pharmacy;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.security.dto.ProUser;
import com.jalmenex.life.security.dto.ProUserRole;
import com.jalmenex.life.security.dto.RegisterHcp;
import com.jalmenex.life.security.dto.RegisterInstitution;
import com.jalmenex.life.security.exceptions.AuthenticationException;
import com.jalmenex.life.security.exceptions.ClaimExistsException;
import com.jalmenex.life.shared.cdm.GenericOrganization;
import com.jalmenex.life.shared.cdm.Hcp;
import com.jalmenex.life.shared.cdm.Person;

import java.util.Collection;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface RegistrationService extends NamedService {
   /**
    * Interface fields are implicitly public static final, so every implementation and caller
    * shares this one constant value.
    */
   String SERVICE_NAME = "LegacyRegistrationService";
   
   PrivateCredentials registerInstitution(@Nonnull GenericOrganization organization,
                                          @Nonnull RegisterInstitution registration);
   
   /**
    * This overload adds a nullable organizationId; the two-argument overload above takes no id at
    * all.
    */
   PrivateCredentials registerInstitution(@Nonnull GenericOrganization organization,
                                          @Nonnull RegisterInstitution registration,
                                          @Nullable String organizationId);
   
   /**
    * This method and the three that follow each pair one specific institution type with the same
    * RegisterInstitution argument, and all return PrivateCredentials.
    */
   PrivateCredentials registerPractice(@Nonnull Practice practice, @Nonnull RegisterInstitution registration);
   
   PrivateCredentials registerPharmacy(@Nonnull Pharmacy pharmacy, @Nonnull RegisterInstitution registration);
   
   PrivateCredentials registerInsurance(@Nonnull Insurance insurance, @Nonnull RegisterInstitution registration);
   
   PrivateCredentials registerClearingHouse(@Nonnull ClearingHouse clearingHouse,
                                            @Nonnull RegisterInstitution registration);
   
   /**
    * No value is returned and no checked exception is declared, so any failure can only reach the
    * caller as an unchecked exception.
    */
   void activateInstitution(@Nonnull String proUserId, @Nonnull String serverSecret);
   
   /**
    * Only practice and registration are required; the account manager, referral product, context
    * state, locale, country and parent organization may all be null.
    */
   PrivateCredentials registerProUserWithPractice(@Nonnull Practice practice, @Nonnull RegisterInstitution registration,
                                                  @Nullable ProUser accountManager,
                                                  @Nullable String referralProductId,
                                                  @Nullable ContextState contextState, @Nullable String localeStr,
                                                  @Nullable String countryCode,
                                                  @Nullable GenericOrganization parentOrganization);
   
   /**
    * organizationId is the only mandatory argument. signUntilLogout is a boxed Boolean, so null is
    * a third state distinct from true and false.
    */
   ProUser requestProUserForInstitution(@Nullable ProUser proUser, @Nullable String password,
                                        @Nonnull String organizationId, @Nullable ContextState contextState,
                                        @Nullable String proUserId, @Nullable Boolean signUntilLogout,
                                        @Nullable GenericOrganization organization);
   
   ProUser registerProUser(@Nonnull ProUser proUser, @Nonnull String password);
   
   /**
    * roles may be null here, whereas the add variant below requires a login name, an organization
    * id and a password.
    */
   ProUser activateProUserForInstitution(@Nullable Set< ProUserRole > roles, @Nonnull String organizationId);
   
   /**
    * This is the only professional-user method that declares AuthenticationException, so callers
    * must catch or rethrow it.
    */
   ProUser addProUserForInstitution(@Nullable Set< ProUserRole > roles, @Nonnull String loginName,
                                    @Nonnull String organizationId, @Nonnull String password) throws
                                                                                              AuthenticationException;
   
   ProUser rejectProUserForInstitution(@Nonnull String proUserId, @Nonnull String organizationId);
   
   /**
    * listPage is nullable, so callers may request results without paging information.
    */
   Collection< ProUser > findProUserRequestsForInstitution(@Nonnull String organizationId,
                                                           @Nullable ListPage listPage);
   
   /**
    * Neither this method nor the confirmation method below takes a user argument, so the affected
    * account is not passed in by the caller.
    */
   void resendProUserEmailConfirmation();
   
   void confirmProUserEmail(@Nonnull String code);
   
   ProUser registerProUserForInstitution(@Nonnull ProUser proUser, @Nonnull String organizationId,
                                         @Nullable Collection< ProUserRole > roles);
   
   ProUser registerAisProUserForInstitution();
   
   @Nonnull
   ProUser enrollForWebEdition(@Nonnull ProUser proUser, @Nonnull String code, @Nonnull EnrollInstitution enrollment);
   
   /**
    * This method and the two that follow carry no nullability annotations, so the contract leaves
    * null arguments unspecified.
    */
   ProUser deactivateProUser(String proUserId);
   
   String generateAisProUserPassword(String institutionId, byte[] userPublicKey);
   
   void updateProUserPublicKeyData(ProUser proUser, String userPublicKeyData);
   
   PreparedPatientData registerPatient(@Nonnull Person patient, @Nonnull RegisterPatient registration,
                                       @Nullable String localeStr, @Nullable String countryCode,
                                       boolean legacyAuth) throws ClaimExistsException;
   
   /**
    * This overload adds a referralProductId and a partnerEnrollment flag to the shorter overload
    * above; both overloads throw ClaimExistsException.
    */
   PreparedPatientData registerPatient(@Nonnull Person patient, @Nonnull RegisterPatient registration,
                                       @Nullable String referralProductId, @Nullable String localeStr,
                                       @Nullable String countryCode, boolean legacyAuth,
                                       boolean partnerEnrollment) throws ClaimExistsException;
   
   PreparedHcpData registerHcp(@Nonnull Hcp hcp, @Nonnull RegisterHcp registration, @Nonnull String localeStr,
                               @Nonnull String countryCode) throws ClaimExistsException;
}
