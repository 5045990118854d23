package com.jalmenex.life.messaging.api;

import javax.ejb.Remote;

/**
 * Service for reminders of unfinished registrations.
 */
@Remote
public interface RegistrationReminderService {
}
