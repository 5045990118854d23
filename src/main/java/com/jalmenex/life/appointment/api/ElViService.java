/*
 * Remote EJB contract, in the appointment category, for ElVi user operations keyed by client id.
 * It covers connecting with a client id and secret, checking connection state, issuing access
 * tokens, creating users, listing usernames and disconnecting. Only signatures are declared, so
 * the implementing bean decides call order and side effects.
 */
package com.jalmenex.life.appointment.api;

import com.jalmenex.life.appointment.dto.ElViUserInformationState;
import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.teleconsultation.dto.ElViCreateUserRequest;
import com.jalmenex.life.teleconsultation.dto.ElViCreateUserResponse;
import com.jalmenex.life.teleconsultation.dto.ElViUserInformation;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@Categories({"appointment"})
public interface ElViService {

	ElViUserInformation connectUser(@Nonnull String clientId, @Nonnull String clientSecret);
	
	ElViUserInformationState checkUserConnectionStatus(@Nonnull String clientId);

	void updateUserInformation();
	
	ElViUserInformationState checkUserConnectionStatusForPhysicianExId(@Nonnull String clientId);
	
	@Nonnull
	String createAccessToken(@Nonnull String username, @Nonnull String password, @Nonnull String clientId);

	// The institution id may be null, and the returned map carries no nullability annotation.
	Map<String, String> findElViUsernames(@Nullable String institutionId);


	ElViCreateUserResponse createElViUser(@Nonnull ElViCreateUserRequest elViCreateUserRequest);

	void disconnect(@Nonnull String clientId);

}
