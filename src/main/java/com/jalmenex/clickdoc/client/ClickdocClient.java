/*
 * Acts as one entry point that hands out service adapters built on the base SDK client. Most
 * getters follow one pattern: look the adapter up in the inherited serviceCache by name. On a miss
 * they build it around this client, often together with a remote API fetched from serviceLocator
 * by module name and interface, then register it. Other getters skip the cache and return the
 * locator's API object directly. Three copy routes exist: base-class copying, a copy with static
 * settings and locale, and a copy that also carries a copied session and logs in again.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.clickdoc.appointment.AppointmentCrypto;
import com.jalmenex.clickdoc.appointment.AppointmentCryptoImpl;
import com.jalmenex.clickdoc.appointment.AppointmentNotifier;
import com.jalmenex.clickdoc.appointment.AppointmentReminders;
import com.jalmenex.clickdoc.client.adapter.AppointmentSyncHandler;
import com.jalmenex.life.appointment.api.AppointmentDirectoryService;
import com.jalmenex.life.appointment.api.CalendarAccessService;
import com.jalmenex.life.appointment.api.LocationService;
import com.jalmenex.life.catalogs.api.CatalogService;
import com.jalmenex.life.clickdoceventing.api.EventRegistrationService;
import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.util.LoginState;
import com.jalmenex.life.contract.api.ContractService;
import com.jalmenex.life.dialog.api.DialogConfigService;
import com.jalmenex.life.participant.api.ParticipantLookupService;
import com.jalmenex.life.prescription.api.PrescriptionConfigService;
import com.jalmenex.life.questionnaire.api.QuestionnaireConfigService;
import com.jalmenex.life.recall.api.RecallConfigService;
import com.jalmenex.life.restclient.HttpExecutor;
import com.jalmenex.life.security.exceptions.AuthenticationException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Facade entry for the client services.
 */
public class ClickdocClient extends LifeSdkClient {

    /**
     * Built lazily by getAppointmentSupport and kept on this instance rather than in serviceCache.
     * Every copy made by the getters below comes from a new ClickdocClient, so it starts with this
     * field null.
     */
    private AppointmentReminders appointmentSupport = null;

    /**
     * Constructor without an explicit executor.
     */
    public ClickdocClient(){
        // Passes a null executor to the other constructor, which leaves the executor choice to the
        // base class constructor. The appointment sync listener is still attached.
        this(null);
    }

    /**
     * Constructor.
     * @param executor HTTP executor to use, may be null.
     */
    public ClickdocClient(@Nullable HttpExecutor executor){
        // The base constructor runs first, as Java requires, so getListeners() is available when
        // the AppointmentSyncHandler is added with this client. Both constructors pass through
        // here, so every instance gets that listener.
        super(executor);
        // Adds appointment handler
        getListeners().add(new AppointmentSyncHandler(this));
    }

    /**
     * Passes the session straight to the base class with no added handling.
     * getDirectConnectionService uses it to install the session copy on its new client.
     */
    @Override
    protected void setSession(@Nonnull LoginState session) {
        super.setSession(session);
    }

    /**
     * Convenience Method for copying this client through the base class.
     *
     * @return a new Client
     *
     * @see #getParticipantService()
     */
    public ClickdocClient getSdkName() {
        // Relies on the base-class copy being a ClickdocClient; any other type makes this cast
        // throw ClassCastException. Calling super is required because getPracticeClient is
        // overridden below to call this method, so calling the overridden version would recurse
        // without end.
        return (ClickdocClient)super.getPracticeClient();
    }

    /**
     * Convenience Method for creating a sister client. The new client re-uses server, app settings, API key
     * and a copy of the session of this Client, and logs in again when a session token is present.
     *
     * @return a new Client
     *
     * @see #getSdkName()
     */
    public ClickdocClient getDirectConnectionService(){
        // Uses the no-argument constructor, so the copy gets a null executor rather than this
        // client's executor, plus its own AppointmentSyncHandler.
        ClickdocClient connectionToDirectFacadeService = new ClickdocClient();
        connectionToDirectFacadeService.setServer(this.getServer());
        // App id, version and platform are all read from this client's OAuth info and set in one
        // call.
        connectionToDirectFacadeService.setAppId(this.getRestClient().getOauthInfo().getAppId(),
                this.getRestClient().getOauthInfo().getAppVersion(),
                this.getRestClient().getOauthInfo().getAppPlatform());
        // The API key comes from the same OAuth info as the app identity.
        connectionToDirectFacadeService.setApiKey(this.getRestClient().getOauthInfo().getApiKey());
        // Installs the result of copy() rather than this client's own LoginState reference.
        connectionToDirectFacadeService.setSession(this.getSession().copy());
        // Relogin is attempted only when a session token is present. A session without one is
        // handed over as copied, with no login call.
        if (this.hasSessionToken()) {
            try {
                connectionToDirectFacadeService.relogin();
            } catch (AuthenticationException e) {
                logger.error("Error when performing relogin for cloned shell.", e);
            }
        }
        // Unlike getParticipantService, this route does not set the locale on the copy.
        return connectionToDirectFacadeService;
    }

    /**
     * Convenience Method for creating a new Client, setting static values (server, apiKey, appId, locale).
     *
     * @return a new Client
     */
    public ClickdocClient getParticipantService() {
        // Copies only static settings: server, app identity, API key and locale. No session is
        // set, and no login is attempted.
        ClickdocClient clickdocClient = new ClickdocClient();
        clickdocClient.setServer(this.getServer());
        clickdocClient.setAppId(this.getRestClient().getOauthInfo().getAppId(),
                this.getRestClient().getOauthInfo().getAppVersion(),
                this.getRestClient().getOauthInfo().getAppPlatform());
        clickdocClient.setApiKey(this.getRestClient().getOauthInfo().getApiKey());
        clickdocClient.setLocale2(this.getLocale());
        return clickdocClient;
    }

    /**
     * Get legacy institution admin service, created and cached on first use.
     * @return institution admin service
     */
    public InstitutionAdminService createPatientService(){
        // Cache pattern shared by most getters. A hit returns the stored instance. A miss builds a
        // new one around this client and registers it, so later lookups on this client can return
        // it. The cast throws ClassCastException if an object of another type is stored under the
        // name.
        InstitutionAdminService service = (InstitutionAdminService) serviceCache.lookup(InstitutionAdminService.SERVICE_NAME);
        if (service == null) {
            service = new LegacyInstitutionAdminService(this);
            serviceCache.register(service);
        }
        return service;
    }

    /**
     * Get Pharmacy Order Service.
     * (Prescription Order)
     * @return Prescription Ordering Service
     */
    public PharmacyOrderService getPharmacyOrderService(){
        // Looks the service up under a literal string, whereas createPatientService uses the
        // interface's SERVICE_NAME constant.
        PharmacyOrderService pharmacyOrderService = (PharmacyOrderService) serviceCache.lookup("PharmacyOrderService");
        if (pharmacyOrderService == null) {
            pharmacyOrderService = new ClickDocPharmacyOrderService(this);
            serviceCache.register(pharmacyOrderService);
        }
        return pharmacyOrderService;
    }

    /**
     * Convenient Method for accessing patient group services.
     *
     * @return Adapter for patient group services.
     */
    public PatientGroupService createTwoFactorAuthService(){
        // The lookup name refers to the legacy group service, while a miss builds
        // ClickDocPatientGroupService.
        PatientGroupService service = (PatientGroupService) serviceCache.lookup("LegacyPatientGroupService");
        if (service == null) {
            service = new ClickDocPatientGroupService(this);
            serviceCache.register(service);
        }
        return service;
    }

    /**
     * Convenient Method for accessing Patient Appointment services.
     *
     * @return Facade Adapter for Patient services.
     */
    public AppointmentPatientService createInvoiceService(){
        AppointmentPatientService service = (AppointmentPatientService) serviceCache.lookup("AppointmentPatientService");
        if (service == null) {
            // Built around this client alone; the remote appointment API is not passed in here.
            service = new AppointmentPatientServiceImpl(this);
            serviceCache.register(service);
        }
        return service;
    }

    /**
     * Convenient Method for accessing the legacy G3 connectivity API.
     * @return a new connectivity adapter.
     */
    public G3ConnectivityService createMatchingRequestService(){
        // Not cached: each call returns a new adapter.
        return new LegacyG3ConnectivityService(this);
    }

    /**
     * Convenient Method for accessing legacy questionnaire API.
     *
     * @return Adapter for questionnaire.
     */
    LegacyQuestionnaireServiceImpl createCustodianMappingService(){
        // Package-private and uncached. It builds the same class as createSubmissionService, with
        // the same arguments, but each call gives a new instance outside serviceCache.
        return new LegacyQuestionnaireServiceImpl(this,
                getServiceLocator().getService("Questionnaire", com.jalmenex.life.questionnaire.api.QuestionnaireService.class),getRestClient());
    }

    /**
     * Convenient helper Method for accessing legacy Recall API.
     * @return Adapter for recall.
     */
    private LegacyRecallService newRecallHelper(){
        // Builds a new LegacyRecallService on every call, separate from the cached instance handed
        // out by createSubmissionRightService.
        return new LegacyRecallService(this);
    }

    /**
     * Convenient Method for accessing patient management services.
     *
     * @return patient management services
     */
    public PatientManagementService createRemoteWorkflowService(){
        PatientManagementService service = (PatientManagementService) serviceCache.lookup("LegacyPatientManagementService");
        if (service == null) {
            service = new LegacyPatientManagementServiceImpl(this);
            serviceCache.register(service);
        }
        return service;
    }

    /**
     * Convenient Method for accessing Appointment services.
     * @return Adapter for appointment booking.
     */
    public AppointmentService createRegistrationService(){
        // Uses the same cache pattern as the getters above, but the construction needs a remote
        // API fetched first.
        AppointmentService service = (AppointmentService) serviceCache.lookup("LegacyAppointmentService");
        if (service == null) {
            // On a miss, the remote Appointment API is fetched first and passed in with a new
            // AppointmentNotifier. getAppointmentChainService creates its own notifier, so the two
            // adapters hold different notifier instances.
            final com.jalmenex.life.appointment.api.AppointmentService appointmentService =
        getServiceLocator().getService("Appointment", com.jalmenex.life.appointment.api.AppointmentService.class);
            service = new LegacyAppointmentService(this, appointmentService, new AppointmentNotifier(this));
            serviceCache.register(service);
        }
        return service;
    }

    /**
     * Convenient Method for accessing Waiting list services.
     *
     * @return Adapter for waiting list services.
     */
    public WaitingListService createAidAgencyService(){
        WaitingListService service = (WaitingListService) serviceCache.lookup("WaitingListService");
        if (service == null) {
            // Wraps the locator's WaitingListService interface from the Appointment module, not
            // its AppointmentService.
            service = new WaitingListServiceImpl(this,
                    getServiceLocator().getService("Appointment", com.jalmenex.life.appointment.api.WaitingListService.class));
            serviceCache.register(service);
        }
        return service;
    }

    /**
     * Convenient Method for accessing Secure Appointments services.
     *
     * @return Interface service to appointment information management.
     */
    public AppointmentCrypto createParticipantSecretService(){
        AppointmentCrypto appointmentCrypto = (AppointmentCrypto) serviceCache.lookup("AppointmentCryptoService");
        if (appointmentCrypto == null) {
            // Receives the same Appointment API interface as createRegistrationService, fetched
            // through a separate locator call.
            appointmentCrypto = new AppointmentCryptoImpl(this,
                    getServiceLocator().getService("Appointment", com.jalmenex.life.appointment.api.AppointmentService.class));
            serviceCache.register(appointmentCrypto);
        }
        return appointmentCrypto;
    }

    /**
     * Convenient Method for accessing appointment Notification services.
     * @return Interface service to notification sending.
     */
    public AppointmentNotificationService createMdoLabelService(){
        AppointmentNotificationService service = (AppointmentNotificationService) serviceCache.lookup("LegacyAppointmentNotificationService");
        if (service == null) {
            // Built around this client only; no remote API is fetched for it here.
            service = new LegacyAppointmentNotificationService(this);
            serviceCache.register(service);
        }
        return service;
    }

    /**
     * Convenient method for accessing Calendar services.
     *
     * @return Adapter for Calendar.
     */
    public CalendarService createMedicalViewService(){
        CalendarService service = (CalendarService) serviceCache.lookup("LegacyCalendarService");
        if (service == null) {
            // Like the notification adapter, it takes only this client; the remote calendar API is
            // reached separately through getCalendarApi.
            service = new LegacyCalendarService(this);
            serviceCache.register(service);
        }
        return service;
    }

    /**
     * Convenient Method for accessing Questionnaire services.
     *
     * @return Adapter for Questionnaire services.
     */
    public QuestionnaireService createSubmissionService(){
        QuestionnaireService service = (QuestionnaireService) serviceCache.lookup("LegacyQuestionnaireService");
        if (service == null) {
            // Passes the rest client as a third argument, as createCustodianMappingService does
            // for the same class.
            service = new LegacyQuestionnaireServiceImpl(this,
                    getServiceLocator().getService("Questionnaire", com.jalmenex.life.questionnaire.api.QuestionnaireService.class),
                    getRestClient());
            serviceCache.register(service);
        }
        return service;
    }

    /**
     * Convenient Method for accessing Recall services.
     * @return Adapter for Recall services.
     */
    public RecallService createSubmissionRightService(){
        RecallService service = (RecallService) serviceCache.lookup("LegacyRecallService");
        if (service == null) {
            // Same class as newRecallHelper builds, but this instance is registered and reused.
            service = new LegacyRecallService(this);
            serviceCache.register(service);
        }
        return service;
    }

    /**
     * Convenient Method for accessing statistics services.
     *
     * @return Adapter for Statistics services.
     */
    public StatisticsService getStatisticsService(){
        StatisticsService service = (StatisticsService) serviceCache.lookup("LegacyStatisticsService");
        if (service == null) {
            // Built from four configuration sources and without a reference to this client. Three
            // come from the locator; the dialog config comes via getDialogConfigService.
            service = new InstitutionStatisticsProvider(
                    getServiceLocator().getService("Appointment", com.jalmenex.life.appointment.api.AppointmentConfigService.class),
                    getServiceLocator().getService("Prescription", PrescriptionConfigService.class),
                    getDialogConfigService(),
                    getServiceLocator().getService("Contract", ContractService.class)
            );
            serviceCache.register(service);
        }
        return service;
    }

    /**
     * Convenient Method for easy access to legacy Dialog services.
     *
     * @return Adapter for Dialog services.
     */
    public DialogService getDialogService(){
        DialogService dialogService = (DialogService) serviceCache.lookup("LegacyDialogService");
        if (dialogService == null) {
            // Combines the Dialog API from lookupDialogApi, the Catalogs service and the rest
            // client with this client.
            dialogService = new LegacyDialogService(this,
                    lookupDialogApi(),
                    getServiceLocator().getService("Catalogs", CatalogService.class),
                    getRestClient());
            serviceCache.register(dialogService);
        }
        return dialogService;
    }

    /**
     * Convenient Method for easy access to legacy life client appointment services.
     *
     * @return Adapter for life client appointment services.
     */
    public LifeClientAppointmentService getLifeClientAppointmentService(){
        LifeClientAppointmentService service = (LifeClientAppointmentService) serviceCache.lookup("LifeClientAppointmentService");
        if (service == null){
            // Wraps only the API from getLifeClientAppointmentApi. Unlike most adapters here, it
            // gets no reference to this client.
            service = new LegacyLifeClientAppointmentService(getLifeClientAppointmentApi());
            serviceCache.register(service);
        }
        return service;
    }

    /**
     * Convenient Method for access to the institution status.
     * @return Adapter for multiple services.
     */
    public InstitutionStatusService getInstitutionStatusService(){
        InstitutionStatusService service = (InstitutionStatusService) serviceCache.lookup("LegacyInstitutionStatusService");
        if (service == null) {
            // Its four collaborators come from the caching getters above, so it shares their
            // instances. Each of them is fetched, and registered if new, before this service
            // itself is registered.
            service = new LegacyInstitutionStatusService(
                    this,
                    createRegistrationService(),
                    getPrescriptionService(),
                    getDialogService(),
                    createSubmissionService()
            );
            serviceCache.register(service);
        }
        return service;
    }

    /**
     * Convenient Method for accessing Stripe payment services.
     *
     * @return Adapter for Stripe services.
     */
    public StripeService getStripeService(){

        StripeService service = (StripeService) serviceCache.lookup("LegacyStripeService");
        if (service == null) {
            // Built around this client only. The remote Stripe API is exposed separately by
            // getOnlinePaymentStripeService.
            service = new StripeServiceImpl(this);
            serviceCache.register(service);
        }
        return service;

    }

    public AppointmentTypeChainService getAppointmentTypeChainService() {
        // No client reference: the adapter only wraps the locator's AppointmentTypeChainService.
        AppointmentTypeChainService appointmentTypeChainService = (AppointmentTypeChainService) serviceCache.lookup("AppointmentTypeChainService");
        if (appointmentTypeChainService == null) {
            appointmentTypeChainService =
                    new AppointmentTypeChainServiceImpl(
                            getServiceLocator().getService("Appointment", com.jalmenex.life.appointment.api.AppointmentTypeChainService.class));
            serviceCache.register(appointmentTypeChainService);
        }
        return appointmentTypeChainService;
    }

    public AppointmentChainService getAppointmentChainService() {
        AppointmentChainService appointmentChainService = (AppointmentChainService) serviceCache.lookup("AppointmentChainService");
        if (appointmentChainService == null) {
            // Besides the chain API, the adapter gets this client and a notifier of its own.
            appointmentChainService =
                    new AppointmentChainServiceImpl(
                            getServiceLocator().getService("Appointment", com.jalmenex.life.appointment.api.AppointmentChainService.class),
                            this,
                            new AppointmentNotifier(this));
            serviceCache.register(appointmentChainService);
        }
        return appointmentChainService;
    }

    /**
     * Legacy appointment configuration service.
     *
     * @return AppointmentConfigService
     */
    public AppointmentConfigService getAppointmentConfigService()
    {
        // Stored under AppointmentConfigService.SERVICE_NAME. This legacy adapter is a different
        // object from the remote API returned by getAppointmentConfigApi.
        AppointmentConfigService appointmentConfigService = (AppointmentConfigService) serviceCache.lookup(AppointmentConfigService.SERVICE_NAME);
        if (appointmentConfigService == null) {
            appointmentConfigService = new AppointmentConfigClient(this);
            serviceCache.register(appointmentConfigService);
        }
        return appointmentConfigService;
    }

    public AppointmentReminders getAppointmentSupport(){
        // The null check runs on each call, so the reminders object is built at most once per
        // client on the single-threaded path.
        if (appointmentSupport == null){
            appointmentSupport = new AppointmentReminders(this,
                    getServiceLocator().getService("Appointment", com.jalmenex.life.appointment.api.AppointmentService.class));

        }
        return appointmentSupport;
    }

    public ElViService getElViService(){
        ElViService elViService = (ElViService) serviceCache.lookup("ElViService");
        // On a miss, the new adapter is returned without a serviceCache.register call. A later
        // call then builds another instance unless something else has registered one under this
        // name.
        if (elViService == null)
        {
            elViService = new LegacyElViService(this);
        }
        return elViService;
    }

    public PrescriptionService getPrescriptionService(){
        PrescriptionService service = (PrescriptionService) serviceCache.lookup("LegacyPrescriptionService");
        if (service == null) {
            service = new LegacyPrescriptionServiceImpl(this);
            serviceCache.register(service);
        }
        return service;
    }

    public TemporaryCachedDataService getTemporaryCachedDataService(){
        TemporaryCachedDataService temporaryCachedDataService
                = (TemporaryCachedDataService) serviceCache.lookup("TemporaryCachedDataService");
        if (temporaryCachedDataService == null)
        {
            // The only adapter in this class that is built with neither this client nor a remote
            // service.
            temporaryCachedDataService = new TemporaryCachedDataServiceImpl();
            serviceCache.register(temporaryCachedDataService);
        }
        return temporaryCachedDataService;
    }

    private com.jalmenex.life.dialog.api.DialogService lookupDialogApi() {
        // Reads the serviceLocator field directly, as the getters below do, while the caching
        // getters above call getServiceLocator().
        return serviceLocator.getService("Dialog", com.jalmenex.life.dialog.api.DialogService.class);
    }

    /**
     * Access to newest Appointment API service.
     * @return the appointment API service.
     */
    public com.jalmenex.life.appointment.api.AppointmentService getAppointmentApi(){ return this.serviceLocator.getService("Appointment", com.jalmenex.life.appointment.api.AppointmentService.class);}

    protected com.jalmenex.life.pharmacy.api.PharmacyOrderService getPharmacyOrderApi() {
        // Each remote API getter from here on queries the locator on every call and keeps nothing
        // in serviceCache. The first argument names the module, and the class picks the interface
        // returned.
        return serviceLocator.getService("Pharmacy", com.jalmenex.life.pharmacy.api.PharmacyOrderService.class);
    }

    public com.jalmenex.life.appointment.api.AppointmentConfigService getAppointmentConfigApi() {
        return serviceLocator.getService("Appointment", com.jalmenex.life.appointment.api.AppointmentConfigService.class);
    }

    /**
     * Access to the participant lookup API service.
     * @return the participant lookup service.
     */
    protected ParticipantLookupService getParticipantLookupService(){
        // Protected, so only this class, its package and subclasses can fetch the participant
        // lookup API.
        return this.serviceLocator.getService("Participant",ParticipantLookupService.class);
    }

    public LocationService getLocationService() {
        // Location, calendar access and directory services all come from the Appointment module,
        // each under a different interface.
        return serviceLocator.getService("Appointment", LocationService.class);
    }

    public CalendarAccessService getCalendarAccessService() {
        return serviceLocator.getService("Appointment", CalendarAccessService.class);
    }

    public AppointmentDirectoryService getAppointmentDirectoryService() {
        return serviceLocator.getService("Appointment", AppointmentDirectoryService.class);
    }


    /**
     * Expose new Calendar API Service.
     *
     * @return calendar services api control object.
     */
    public com.jalmenex.life.appointment.api.CalendarService getCalendarApi(){
        // Returns the remote CalendarService interface, not the legacy adapter handed out by
        // createMedicalViewService.
        return serviceLocator.getService("Appointment", com.jalmenex.life.appointment.api.CalendarService.class);
    }

    public com.jalmenex.life.teleconsultation.api.ElViService getTeleconsultationElViService() {
        // Returns the teleconsultation module's ElViService, which is separate from the legacy
        // adapter returned by getElViService.
        return serviceLocator.getService("Teleconsultation", com.jalmenex.life.teleconsultation.api.ElViService.class);
    }

    /**
     * Access to new Appointment services.
     *
     * @return service for booking appointment.
     */
    protected com.jalmenex.life.appointment.api.LifeClientAppointmentService getLifeClientAppointmentApi() {
        // Supplies the API that getLifeClientAppointmentService wraps on its first call.
        return serviceLocator.getService("Appointment", com.jalmenex.life.appointment.api.LifeClientAppointmentService.class);
    }

    protected com.jalmenex.life.appointment.api.AppointmentTypeChainService getAppointmentTypeChainApi() {
        return serviceLocator.getService("Appointment", com.jalmenex.life.appointment.api.AppointmentTypeChainService.class);
    }

    protected com.jalmenex.life.appointment.api.AppointmentChainService getAppointmentChainApi() {
        return serviceLocator.getService("Appointment", com.jalmenex.life.appointment.api.AppointmentChainService.class);
    }

    public com.jalmenex.life.onlinepayment.api.StripeService getOnlinePaymentStripeService(){
        // Remote Stripe API. getStripeService returns a separate adapter built around this client.
        return serviceLocator.getService("OnlinePayment", com.jalmenex.life.onlinepayment.api.StripeService.class);
    }

    public QuestionnaireConfigService getQuestionnaireConfigService(){
        // The Questionnaire module also supplies the QuestionnaireService that the legacy
        // questionnaire adapters wrap.
        return serviceLocator.getService("Questionnaire", QuestionnaireConfigService.class);
    }

    /**
     * Access to new Recall services.
     *
     * @return service for Recall.
     */
    com.jalmenex.life.recall.api.RecallService getRecallApi(){
        // Package-private, unlike the public recall config getter below.
        return serviceLocator.getService("Recall", com.jalmenex.life.recall.api.RecallService.class);
    }

    public RecallConfigService getRecallConfigService() {return serviceLocator.getService("Recall", RecallConfigService.class);}

    public PrescriptionConfigService getPrescriptionConfigService(){
        return serviceLocator.getService("Prescription", PrescriptionConfigService.class);
    }

    public com.jalmenex.life.prescription.api.PrescriptionService getPrescriptionApi(){
        // The remote prescription API; getPrescriptionService returns a legacy adapter built
        // around this client instead.
        return this.serviceLocator.getService("Prescription", com.jalmenex.life.prescription.api.PrescriptionService.class);
    }

    public com.jalmenex.life.questionnaire.api.QuestionnaireService getQuestionnaireApi() {
        return this.serviceLocator.getService("Questionnaire", com.jalmenex.life.questionnaire.api.QuestionnaireService.class);
    }

    public DialogConfigService getDialogConfigService()
    {
        // Also passed into InstitutionStatisticsProvider by getStatisticsService.
        return serviceLocator.getService("Dialog", DialogConfigService.class);
    }

    public EventRegistrationService getEventRegistrationService() {
        // Fetched from the ClickdocEventing module, the only lookup of that module in this class.
        return serviceLocator.getService("ClickdocEventing", EventRegistrationService.class);
    }


    /**
     * Routes through getSdkName, which calls the base implementation through super so that this
     * override does not call itself.
     */
    @Override
    public LifeSdkClient getPracticeClient() {
        return getSdkName();
    }

    /**
     * Gives a copy with static settings and locale but without any session.
     */
    @Override
    public LifeSdkClient createCopyWithClient() {
        return getParticipantService();
    }

    /**
     * Gives the session-carrying copy, with a relogin when a token exists.
     */
    @Override
    public LifeSdkClient createClone() {
        return getDirectConnectionService();
    }

    /**
     * Never calls Object.clone and never throws CloneNotSupportedException here. It returns the
     * same session-carrying copy as createClone, built through the constructor.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return getDirectConnectionService();
    }
}
