package com.jalmenex.clickdoc.appointment;

import com.jalmenex.life.appointment.chain.Reminder;
import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.contract.dto.ActivationState;
import com.jalmenex.life.shared.cdm.Patient;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Defines conditions under which a participant may know about an appointment and access it.
 */
public class AppointmentAccess {

	private AppointmentAccess()  {
	}
	
	/**
	 * Extract appointment reminder IDs from appointment reminders
	 */
	public static Collection<String> extractIds(Collection<Reminder> reminders)  {
		Collection<String> ids = null;

		if(CollectionUtils.isNotEmpty(reminders))  {
			ids = new ArrayList<>(reminders.size());

			for(Reminder r : reminders)  {
				if(r.getDescription() != null && !r.getDescription().isEmpty())  {
					ids.add(r.getDescription());
				}
			}
		}

		return ids;
	}



	/**
	 * Check if a patient can be known to a physician.
	 * @param patient to check
	 * @param client physician
	 * @return whether patient can be known to physician
	 */
	public static boolean isPatientAllowed(Patient patient, byte[] patientCgmId, LifeSdkClient client)  {
		if(patient == null) return false;

		if (AppointmentUtils.isPatientActivated(patient, client, ActivationState.ACTIVE, ActivationState.INITIATED)) {
			return true;
		} else if (!AppointmentUtils.hasWebEdition(client)) {
			if (!AppointmentUtils.hasForceNotificationFeature(client))  {
				return AppointmentUtils.isUnidentifiedPatient(patient, patientCgmId);
			}
		}
		return true;
	}
}
