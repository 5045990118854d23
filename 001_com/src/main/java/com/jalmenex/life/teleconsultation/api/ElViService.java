package com.jalmenex.life.teleconsultation.api;

import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.teleconsultation.dto.ElViAccessCode;
import com.jalmenex.life.teleconsultation.dto.ElViCreateUserRequest;
import com.jalmenex.life.teleconsultation.dto.ElViCreateUserResponse;
import com.jalmenex.life.teleconsultation.dto.ElViEvent;
import com.jalmenex.life.teleconsultation.dto.ElViUserAccount;
import com.jalmenex.life.teleconsultation.dto.ElViUserInformation;
import com.jalmenex.life.teleconsultation.dto.ElViUserInformationState;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@Categories("appointment")
public interface ElViService
{

    /*
     * Create an ElVi user for the physician and return its {@link ElViUserInformation}
     */
    ElViUserInformation connectUser(@Nonnull String physicianExId, @Nonnull String pinCode);

    /*
     * create request for payment
     */
    @AccessRestriction(rest = false)
    void sendPaymentRequest(@Nonnull String physicianExId, @Nonnull String currency,@Nonnull String amount);  
    
    ElViCreateUserResponse createElViUser(@Nonnull ElViCreateUserRequest elViCreateUserRequest);

    String createAccessToken(@Nonnull String userId, @Nonnull String pinCode, @Nonnull String accessTokenUri);

    /**
     * update elviUserId and ElviUser Information of current user
     */
    void updateUserInformation();

    /**
     * in order to determine and handle connection error
     */
    @NonXA
    ElViUserInformationState checkUserConnectionStatus(@Nonnull String physicianExId);

    /**
     * Checks the connection status by physician external id
     */
    @NonXA
    ElViUserInformationState checkUserConnectionStatusForPhysicianExId(@Nonnull String physicianExId);

    @AccessRestriction(rest = false)
    void notifyUser(@Nonnull String physicianExId, @Nonnull String expertId, @Nonnull ElViEvent event);

    @NonXA
    Map<String, String> findElViUsernames(@Nullable String userId);

	/**
	 * disconnect from ElVi
	 */
	void disconnect(@Nonnull String physicianExId);
	
	/**
	 * Given a expert external Id, return true if expert is connected to ElVi
	 */
	@NonXA
    @AccessRestriction(rest = false)
	public boolean isPhysicianConnectedToElVi(@Nonnull String physicianExId);

	@NonXA
    @AccessRestriction(rest = false)
	public Collection<String> findPhysicianIdsConnectedToElVi(@Nonnull Collection<String> physicianExId);
	
	/**
     * Given a expert id, return a {@link ElViUserAccount} in elVi
     */
	@NonXA
    @AccessRestriction(rest = false)
	public ElViUserAccount findElViUserAccount(@Nonnull String userId);

	@Nonnull
    @AccessRestriction(rest = false)
	public String createAccessCodeToken(@Nonnull String expertId, @Nullable String portalAccessUri);

	/**
	 * Return ElVi user account access code {@link ElViAccessCode}
	 */
	@Nonnull
	ElViAccessCode getAccessCode(@Nonnull String expertId, @Nullable String portalAccessUri, @Nonnull String userPass, @Nonnull String elviUserId);

    @NonXA
    @Nonnull
    String getVersion();

}
