/*
 * Reconciles the session's profile with the cached profile service. It loads the stored profile
 * and, when it lacks a date of birth, fills it from the session person. If no profile is returned,
 * it builds one from the session person instead. For username/password logins it then aligns an
 * email telecom with the login claim, puts the profile on the session, and writes it back only
 * when something changed and the load did not fail.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.client.util.ProfileMapper;
import com.jalmenex.life.mdm.core.Telecom;
import com.jalmenex.life.mdm.core.personal.Profile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProfileSync{

	private static final Logger logger = LoggerFactory.getLogger(ProfileSync.class);

	public static void syncProfile(LifeSdkClient shell){
		Profile profile = null;
		boolean sync = false;
		boolean loadFailed = false;
		try {
			profile = shell.getCachedProfileService().getMyData();
		} catch (Exception e) {
			logger.warn("Failed to load user profile", e);
			// Remembering the failure stops the profile built from the session person from being
			// written over the stored one when the load only threw.
			loadFailed = true;
		}

		if (profile != null) {
			if (profile.getDateOfBirth() == null && shell.getSession().getPerson() != null && shell.getSession().getPerson().getDateOfBirth() != null) {
				profile.setDateOfBirth(shell.getSession().getPerson().getDateOfBirth());
				sync = true;
			}
		} else {
			profile = ProfileMapper.toProfile(shell.getSession().getPerson());
			sync = true;
		}

		sync = syncEmailTelecom(shell, profile, sync);
		// The session gets the reconciled profile even when the update below is skipped or fails.
		shell.getSession().setProfile(profile);

		// Update failures are only logged, so callers never see them.
		if(sync && !loadFailed) {
			try {
				shell.getCachedProfileService().updateMyData(profile);
			} catch (Exception e) {
				logger.warn("Failed to update user profile", e);
			}
		}
	}

	private static boolean syncEmailTelecom(LifeSdkClient shell, Profile profile, boolean sync){
		if(shell.getSession().getClaimType().equals("UN/PW")){
			//check if email needs update
			if(profile != null && profile.getTelecoms() != null) {
				// First pass: if any EMAIL telecom already equals the claim, ignoring case,
				// nothing is changed.
				boolean hasClaim = false;
				for (Telecom tel : profile.getTelecoms()) {
					if (tel.getType() != null && "EMAIL".equalsIgnoreCase(tel.getType().getCode()) && shell.getSession().getClaim().equalsIgnoreCase(tel.getTelecomData())) {
						hasClaim = true;
						break;
					}
				}
				// Second pass: only the first EMAIL telecom whose data differs is overwritten; for
				// example, claim c@x with emails [a@x, b@x] turns a@x into c@x and leaves b@x
				// alone.
				for (Telecom tel : profile.getTelecoms()) {
					boolean isEmail = tel.getType() != null && "EMAIL".equalsIgnoreCase(tel.getType().getCode());
					boolean needsChange = !shell.getSession().getClaim().equalsIgnoreCase(tel.getTelecomData());
					if(isEmail && needsChange && !hasClaim){
						tel.setTelecomData(shell.getSession().getClaim());
						sync = true;
						break;
					}
				}
			}
		}
		return sync;
	}
}
