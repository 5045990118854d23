package com.cz.a3cz.aislifesdkadapter.common.service;

import com.jalmenex.life.appointment.dto.AppointmentFilter;
import com.jalmenex.life.appointment.dto.AppointmentStatus;
import com.jalmenex.life.appointment.dto.Calendar;
import com.jalmenex.clickdoc.client.ClickdocClient;
import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.exceptions.ElementNotFoundException;
import com.jalmenex.life.common.exceptions.NotAuthorizedException;
import com.jalmenex.life.contract.dto.ActivationState;
import com.jalmenex.life.contract.dto.ParticipantType;
import com.jalmenex.life.security.dto.SsoTokenType;
import com.jalmenex.life.security.exceptions.AuthenticationException;
import com.jalmenex.life.shared.cdm.Patient;
import com.cz.a3cz.aislifesdkadapter.common.exception.AisLifeSdkAdapterException;
import com.cz.a3cz.aislifesdkadapter.common.exception.InvalidInstitutionException;
import com.cz.a3cz.aislifesdkadapter.common.exception.UnauthorizedException;

import java.util.Base64;
import java.util.Collection;
import java.util.Collections;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LifeSdkService {

    private static final Logger logger = LoggerFactory.getLogger(LifeSdkService.class);

    @Autowired
    public ShellService shellService;

    /**
     * Validates the Institution and performs Institution login on the provided Shell
     *
     * @param shell
     * @param institutionId
     * @param institutionKey Base64 encoded Institution key
     */
    public void loginInstitution(ClickdocClient shell, String institutionId, String institutionKey) {
        try {
            if (!validateInstitution(institutionId, shell)) {
                logger.warn("Institution with Institution ID {} is INVALID and could not be logged-in.", institutionId);

                throw new InvalidInstitutionException(institutionId);
            }

            shell.getCachedLoginService().institutionLogin(institutionId, Base64.getDecoder().decode(institutionKey), "SoftwareKey");
        } catch (NotAuthorizedException | AuthenticationException e) {
            throw new UnauthorizedException("Institution with ID %s could not be logged in", e, institutionId);
        }
    }

    public void logoutInstitution(String institutionId) {
        shellService.logoutShell(institutionId);
    }


    /**
     * Get the LIFE SDK version of the Shell that we're currently using in this instance of adapter.
     *
     * @param institutionId
     * @return LIFE SDK version
     */
    public String getLifeSdkVersion(String institutionId) {
        return shell(institutionId).getSdkIdentifier();
    }

    /**
     * Get the LIFE Server version that we're currently using to communicate with, using this instance of adapter.
     *
     * @param institutionId
     * @return LIFE server version
     */
    public String getLifeServerVersion(String institutionId) {
        return shell(institutionId).getAppService().getVersion();
    }

    /**
     * Get the LIFE Server URL that we're currently using to communicate with
     *
     * @param institutionId
     * @return URL of the LIFE Server
     */
    public String getLifeServerUrl(String institutionId) {
        return shell(institutionId).getServer();
    }

    public String getJwtToken(String institutionId) {
        long expirationTime = 300L;
        String algorithm = "rsa";
        String audience = null;
        return shell(institutionId).getTokenService().createAuthToken(expirationTime, SsoTokenType.JWT, algorithm, audience);
    }

    /**
     * Get Appointment with ID equal to id provided in the method parameter from LIFE instance
     *
     * @param institutionId
     * @param appointmentId
     * @return Appointment or null if the Appointment with ID equal to id provided in the method parameter doesn't exist
     */
    public Appointment2 getAppointmentsById(String institutionId, String appointmentId) {
        return getAppointmentsById(institutionId, Collections.singletonList(appointmentId)).stream()
                .filter(a -> a.getAppointmentId().equals(appointmentId))
                .findFirst()
                .orElse(null);
    }

    /**
     * @param institutionId
     * @param appointmentIds
     * @return List of Appointments that match the Appointment Ids from <code>appointmentIds</code>.
     */
    public Collection<Appointment2> getAppointmentsById(String institutionId, Collection<String> appointmentIds) {
        return shell(institutionId).createRegistrationService().getAppointmentsById(appointmentIds);
    }

    /**
     * @param institutionId
     * @param calendarIds   Ids of Calendars
     * @return List of pending Appointments for the provided Calendars, as returned by LIFE
     */
    public Collection<Appointment2> getPendingAppointments(String institutionId, Collection<String> calendarIds) {

        return shell(institutionId).createRegistrationService().getPendingAppointments(calendarIds);
    }

    /**
     * @param appointmentFilter
     * @return List of Appointments matching Filter parameters provided via <code>appointmentFilter</code>.
     */
    public Collection<Appointment2> findAppointmentsByFilter(AppointmentFilter appointmentFilter) {
        return shell(appointmentFilter).createRegistrationService().findAppointmentsByFilter(appointmentFilter, new ListPage());
    }

    public long countAppointmentsByFilter(AppointmentFilter appointmentFilter) {
        return shell(appointmentFilter).createRegistrationService().countAppointmentsByFilter(appointmentFilter);
    }

    public Collection<Appointment2> createAppointments(String institutionId, Collection<Appointment2> appointments, boolean notifyPatient) {
        return shell(institutionId).createRegistrationService().createAppointments(appointments, notifyPatient, false, false);
    }

    public Collection<Appointment2> processAppointments(String institutionId, Collection<Appointment2> appointments, AppointmentStatus appointmentStatus, boolean skipNotification) {
        return shell(institutionId).createRegistrationService().processAppointments(appointments, appointmentStatus, skipNotification);
    }

    public Appointment2 adjustAppointment(String institutionId, Appointment2 appointment, boolean skipNotification) {

        return shell(institutionId).createRegistrationService().adjustAppointmentPractice(appointment, skipNotification);
    }

    /**
     * Retrieves a LIFE Patient by their CGM UID for the specified LIFE Institution.
     *
     * @param institutionId the CGM UID of the LIFE Institution
     * @param vxPatientUid  the CGM UID of the LIFE Patient to fetch
     * @return the LIFE Patient associated with the provided <code>vxPatientUid</code>
     * @throws AisLifeSdkAdapterException if the Patient with <code>vxPatientUid</code> is not found or any error occurs during the retrieval process
     */
    public Patient getPatient(String institutionId, String vxPatientUid) {

        try {
            return shell(institutionId).getAccountService().getPatient(vxPatientUid);
        } catch (ElementNotFoundException e) {
            throw new AisLifeSdkAdapterException("LIFE Patient with ID %s for LIFE Institution with ID %s cannot be found. Original message: %s", e, vxPatientUid, institutionId, e.getMessage());
        } catch (Exception e) {
            throw new AisLifeSdkAdapterException("Error occurred during fetch of LIFE Patient with ID %s for LIFE Institution with ID %s. Original message: %s", e, vxPatientUid, institutionId, e.getMessage());
        }
    }

    /**
     * @param institutionId
     * @param calendarsExId
     * @return Calendar, that matches provided EXID value
     */
    public Calendar getCalendar(String institutionId, String calendarsExId) {

        Calendar calendar = shell(institutionId).createMedicalViewService().findCalendarByExId(calendarsExId);

        if (calendar == null) {
            throw new AisLifeSdkAdapterException("LIFE Calendar with EXID %s does not exist for LIFE Institution with ID %s",
                    calendarsExId, institutionId);
        }

        return calendar;
    }

    /**
     * Get the Identification state of a Patient for the specified Institution.
     * @param institutionId the Id of the Institution in which the state is managed
     * @param patientId the Id of the patient, the state belongs to
     * @return true if the patient was set to identified state before, otherwise false
     */
    public boolean isPatientIdentified(@NonNull String institutionId, @NonNull String patientId) {
        return shell(institutionId).getInstitutionAdminService().isPatientIdentified(patientId);
    }

    /**
     * Set the Identification state for a specified Patient for the specified Institution
     * @param institutionId the Id if the Institution in which the state is managed
     * @param patientId the Id of the patient, the state belongs to
     * @param identified the (new) state, the Patient is marked with after setting the state
     */
    public void setPatientIdentified(@NonNull String institutionId, @NonNull String patientId, boolean identified) {
        shell(institutionId).getInstitutionAdminService().setPatientIdentified(patientId, identified);
    }

    /**
     * Unblock access to medical data for the specified Institution on the specified Patient
     * @param institutionId the Id of the Institution which gets access to the patients medical data
     * @param patientId The Id of the Patient holding the medical data.
     */
    public void grantInstitutionAccess(@NonNull String institutionId, @NonNull String patientId) {
        boolean grantReadAccess = true;
        boolean grantWriteAccess = true;
        boolean grantClassificationAccess = false;
        shell(institutionId).getCachedMedicalAccessControlService().grantAccess(patientId, null, null, grantReadAccess,
                grantWriteAccess, grantClassificationAccess);
    }

    private ClickdocClient shell(AppointmentFilter appointmentFilter) {
        if (appointmentFilter.getCgmUids() == null) {
            throw new IllegalArgumentException("Institution ID in the filter cannot be null");
        }

        return shell(appointmentFilter.getCgmUids().iterator().next());
    }

    /**
     * @param institutionId
     * @return Shell that contains connection to LIFE Server, after the Institution login was validated.
     * If the Institution login is invalid, the Institution is logged-out and {@link InvalidInstitutionException} is thrown
     */
    protected ClickdocClient shell(String institutionId) {
        if (validateInstitutionLogin(institutionId)) {
            return shellService.getShell(institutionId);
        }

        logger.warn("Institution with Institution ID {} is INVALID and will be automatically logged-out.", institutionId);
        logoutInstitution(institutionId);
        logger.warn("Institution with Institution ID {} was logged-out.", institutionId);

        throw new InvalidInstitutionException(institutionId);
    }

    /**
     * Checks if current Institution login for <code>institutionId</code> is valid, by performing
     * <i>Institution login validation</i> if the Shell login has expired.
     * On successful validation the last Institution login validation time is refreshed.
     *
     * @param institutionId
     * @return true if current Institution login is valid, false -> otherwise
     */
    private boolean validateInstitutionLogin(String institutionId) {

        if (shellService.isShellLoginExpired(institutionId)) {
            logger.info("Started Institution login validation for Institution ID {}....", institutionId);

            boolean validInstitutionLogin = validateInstitution(institutionId, shellService.getShell(institutionId));

            if (validInstitutionLogin) {
                shellService.refreshLastInstitutionLoginValidation(institutionId);

                logger.info("Finished Institution login validation for Institution ID {}: INSTITUTION IS VALID", institutionId);
                logger.info("Last Institution validation date and time was refreshed for Institution ID {}.", institutionId);
            } else {
                logger.warn("Finished Institution login validation for Institution ID {}: INSTITUTION IS INVALID", institutionId);
            }

            return validInstitutionLogin;
        }

        return true;
    }

    /**
     * Sequentially performs following Institution validation tests:
     *
     * <ol>
     *     <li>{@link #validateInstitutionExistence(ClickdocClient, String)} - if present/visible</li>
     *     <li>{@link #validateInstitutionActivationState(ClickdocClient, String)} - if Activation State is NOT ENDED</li>
     * </ol>
     *
     * @param institutionId
     * @param shell
     * @return true if <code>institutionId</code> successfully passes all of the above tests, false -> otherwise
     */
    private boolean validateInstitution(String institutionId, ClickdocClient shell) {
        boolean institutionExists = validateInstitutionExistence(shell, institutionId);
        boolean validActivationState = validateInstitutionActivationState(shell, institutionId);

        return institutionExists && validActivationState;
    }

    /**
     * @param shell
     * @param institutionId
     * @return true if Activation State of <code>institutionId</code> is NOT ENDED, false if it is ENDED or the Institution is not found
     */
    private boolean validateInstitutionActivationState(ClickdocClient shell, String institutionId) {
        try {
            ActivationState activationState = shell.getAccountService().getActivationStateOfParticipant(institutionId, ParticipantType.INSTITUTION);

            logger.info("Activation State of Institution for Institution ID {}: {}", institutionId, activationState);

            return !ActivationState.ENDED.equals(activationState);
        } catch (ElementNotFoundException e) {
            logger.warn("Validation of Activation State for Institution with Institution ID {} has thrown ElementNotFoundException.", institutionId);

            return false;
        } catch (Exception e) {
            throw new AisLifeSdkAdapterException("Error occurred during validation of Activation State for Institution ID %s", e, institutionId);
        }
    }

    /**
     * @param shell
     * @param institutionId
     * @return true if <code>institutionId</code> is present/visible on LIFE Server, otherwise returns false
     */
    private boolean validateInstitutionExistence(ClickdocClient shell, String institutionId) {
        try {
            shell.getCachedParticipantService().getParticipant(institutionId);

            return true;
        } catch (ElementNotFoundException e) {
            logger.warn("Existence validation of Institution with Institution ID {} has thrown {}.", institutionId, e.getClass().getSimpleName());

            return false;
        } catch (Exception e) {
            throw new AisLifeSdkAdapterException("Error occurred during existence validation of Institution ID %s", e, institutionId);
        }
    }
}
