/*
 * Sets an appointment's ad hoc secret to the value CryptoUtil.formatDateOfBirth derives from the
 * appointment's patient; the class offers only this static helper and cannot be instantiated.
 */
package com.jalmenex.clickdoc.appointment;

import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.client.util.adhoc.CryptoUtil;

import javax.annotation.Nonnull;

/**
 * Handles AdHoc Appointment security
 */
public class AdHocSecretUtils {

	private AdHocSecretUtils()  {
	}

	public static void applyAdHocSecret(@Nonnull Appointment2 appointment)  {
		appointment.setAdHocSecret(CryptoUtil.formatDateOfBirth(appointment.getPatient()));
	}
}
