package com.jalmenex.life.appointment.chain;

/**
 * Request for a series of chained appointments; carries the same booking data as {@link AppointmentBase}.
 */
public class ReminderSeries extends AppointmentBase {
	private static final long serialVersionUID = -3417530722165823714L;

}
