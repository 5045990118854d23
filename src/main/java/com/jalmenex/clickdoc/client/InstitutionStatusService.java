package com.jalmenex.clickdoc.client;

import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.appointment.query.TimeWindow;

import javax.annotation.Nonnull;

/**
 * Service to count pending downstream notification for institutions.
 * <p>
 */
public interface InstitutionStatusService extends NamedService {

	String SERVICE_NAME = "LegacyInstitutionStatusService";
	
	@Nonnull
	TimeWindow countAllPendingRequests(boolean countAll);
}
