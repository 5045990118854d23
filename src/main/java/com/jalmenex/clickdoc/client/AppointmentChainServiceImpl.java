package com.jalmenex.clickdoc.client;

import com.jalmenex.clickdoc.client.adapter.AppointmentMessageBuilder;
import com.jalmenex.clickdoc.client.catalog.model.PatientLegacyDetector;
import com.jalmenex.clickdoc.appointment.AppointmentNotifier;
import com.jalmenex.clickdoc.appointment.AppointmentQuestionnaires;
import com.jalmenex.clickdoc.appointment.AppointmentUtils;
import com.jalmenex.clickdoc.appointment.PatientFlagCache;
import com.jalmenex.life.appointment.api.AppointmentConfigService;
import com.jalmenex.life.appointment.dto.AppointmentChangeType;
import com.jalmenex.life.appointment.dto.Calendar;
import com.jalmenex.life.appointment.dto.AppointmentEncrypted;
import com.jalmenex.life.appointment.dto.AppointmentProposal;
import com.jalmenex.life.appointment.dto.AppointmentRequest;
import com.jalmenex.life.appointment.dto.AppointmentStatus;
import com.jalmenex.life.appointment.dto.AppointmentTypePropertiesOptions;
import com.jalmenex.life.appointment.dto.ChainedAppointmentProposal;
import com.jalmenex.life.appointment.dto.RequestAppointmentResponse;
import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentChainResponseResult;
import com.jalmenex.life.appointment.dto.appointmenttypechain.RequestAppointmentChainResponse;
import com.jalmenex.life.appointment.rules.AppointmentRules;
import com.jalmenex.life.catalogs.api.CatalogService;
import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.client.util.Pair;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.appointment.chain.AppointmentRequestPair;
import com.jalmenex.life.appointment.chain.ChainedAppointmentDetails;
import com.jalmenex.life.appointment.chain.Reminder;
import com.jalmenex.life.appointment.chain.ReminderSeries;
import com.jalmenex.life.appointment.chain.dto.AppointmentBooking;
import com.jalmenex.life.messaging.dto.Message;
import com.jalmenex.life.questionnaire.dto.QuestionnaireStatus;
import com.jalmenex.life.shared.cdm.Patient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client implementation of AppointmentChainService that delegates to the remote service.
 *
 */
public class AppointmentChainServiceImpl implements AppointmentChainService
{

	/**
	 * Remote endpoint that receives the prepared requests or encrypted appointments and returns
	 * the responses that every public method decrypts and post-processes.
	 */
	private final com.jalmenex.life.appointment.api.AppointmentChainService remoteChainService;

	/**
	 * Passed to every decryption and createReminder call, so appointments from the remote service
	 * are resolved against the catalog service looked up in the constructor.
	 */
	private final PatientLegacyDetector catalogLookup;
	/**
	 * Copies patients, decrypts remote appointment payloads into the locally built Appointment2
	 * objects, and is handed to the helpers that create requests and reminders.
	 */
	private final ObjectEncryptor patientConverter;
	private final AppointmentMessageBuilder messageBuilder;
	/**
	 * Injected sender; single-patient flows call sendMessageToPerson, practice flows hand it the
	 * whole collected message list once.
	 */
	private final AppointmentNotifier notificationSender;
	/**
	 * Supplies the session (user type, cgmId, profile), the service locator and the helper
	 * services used by every method.
	 */
	private final ClickdocClient context;

	private static final Logger log = LoggerFactory.getLogger(AppointmentChainServiceImpl.class);

	@Override
	public String getServiceName()
	{
		return "AppointmentChainService";
	}

	/**
	 * Creates a new AppointmentChainServiceImpl instance.
	 *
	 * @param remoteService   remote AppointmentChainService used for appointment communication.
	 * @param context         client the service was created from
	 * @param notifier        sender of the created messages
	 */
	public AppointmentChainServiceImpl(final com.jalmenex.life.appointment.api.AppointmentChainService remoteService,
	                                   final ClickdocClient context, final AppointmentNotifier notifier)
	{
		this.context = context;
		this.remoteChainService = remoteService;

		// The "Catalogs" service is resolved once here, so the service locator must already
		// provide it when this client is built.
		this.catalogLookup = new PatientLegacyDetector(
						context.getServiceLocator().getService("Catalogs", CatalogService.class));

		patientConverter = new ObjectEncryptor();
		messageBuilder = new AppointmentMessageBuilder(context);

		notificationSender = notifier;

	}

	/**
	 * Takes the caller's patient as given, or builds one from the session, creates one request per
	 * proposal, sends them as one chain, and returns only the appointments whose responses could
	 * be matched to a request.
	 */
	@Nonnull
	@Override
	public Collection<Appointment2> requestAppointmentsChain(@Nonnull final ReminderSeries request)
	{
		// These checks run before booking permission and patient resolution, so a missing config
		// or an empty proposal list fails without any remote call.
		Preconditions.requireNonEmpty(request, "requestAppointmentChain must be provided for for requestAppointmentsChain.");
		Preconditions.requireNonEmpty(request.getInstitutionConfig(), "institutionConfig must be provided for requestAppointmentsChain.");
		Preconditions.requireNonEmpty(request.getProposals(), "at least one proposal must be provided for requestAppointmentsChain.");

		AppointmentUtils.checkBookingPermission(context, request.getPatient(), request.getCode(), request.getEnabled());

		final String cgmId;
		final Patient patient;
		// A supplied patient is copied and the copy is written back into the request, so the
		// caller's request object ends up holding the copy and the later steps work on it.
		if (request.getPatient() != null)
		{
			final Patient patientCopy = new Patient();
			patientConverter.copyValues(request.getPatient(), patientCopy);
			request.setPatient(patientCopy);
			cgmId = request.getPatient().getCgmId();
			patient = request.getPatient();
		}
		else
		{
			// An ad hoc session has no stored profile; the patient comes from the first ad hoc
			// appointment returned by the registration service, which must return at least one.
			if (context.getSession().getUserType() == UserType.ADHOC)
			{
				patient = context.createRegistrationService().getAdHocAppointments().iterator().next().getPatient();
				cgmId = patient.getCgmId();
			}
			else
			{
				// Any other session without an explicit patient gets a patient assembled from the
				// session's cgmId, number, person and converted profile insurance data;
				// request.getPatient() stays null in this branch.
				cgmId = context.getSession().getCgmId();
				patient = new Patient();
				patient.setCgmId(cgmId);
				patient.setCgmNumber(context.getSession().getCgmNumber());
				patient.setPersonalData(context.getSession().getPerson());
				patient.setInsuranceData(AppointmentUtils.convertInsuranceData(context.getSession().getProfile().getInsuranceData()));
			}
		}

		AppointmentUtils.checkInsuranceRequired(request.getInstitutionConfig(), request.getSecondaryPatient(), patient);

		// Passing 0 as the counter start means request ids are produced from zero for this single
		// batch; the trailing nulls leave the optional arguments unset.
		final Collection<AppointmentRequestPair> requestAppointmentPairs = AppointmentUtils.createAppointmentRequests(request.getInstitutionConfig(), request.getProposals(),
						patient, request.getReference(), request.getReminders(), request.getSecondaryPatient(), patientConverter, null, request.getEnabled(), context, catalogLookup, 0, null, null, null, null);

		// The pairs keep each request next to the Appointment2 it was built for; only the requests
		// themselves are sent remotely, and the pairs are searched again below to link each
		// response back to its appointment.
		final List<AppointmentRequest> requestAppointments = new ArrayList<>(requestAppointmentPairs.size());
		for (final AppointmentRequestPair pair : requestAppointmentPairs)
		{
			requestAppointments.add(pair.getRequest());
		}

		final RequestAppointmentChainResponse response = remoteChainService.requestAppointmentsChain(requestAppointments);

		final Collection<RequestAppointmentResponse> requestedAppointments = response.getRequestedAppointments();

		List<Appointment2> questionnaires = new ArrayList<>();
		final List<Appointment2> appointments = new ArrayList<>();
		final Collection<Pair<Appointment2, Appointment2>> requestedChainAppointments = new ArrayList<>();

		// Responses are matched to pairs by request id with a linear search, so the cost grows
		// with responses times requests; a response whose id matches no request is dropped from
		// the result.
		for (final RequestAppointmentResponse requestedAppointment : requestedAppointments)
		{
			final AppointmentEncrypted decryptedAppointment = requestedAppointment.getAppointmentEncrypted();

			Appointment2 originalAppointment = null;
			AppointmentRequestPair appointmentRequestPair = null;
			for (final AppointmentRequestPair findPair : requestAppointmentPairs)
			{
				if (findPair.getRequest().getRequestId() == requestedAppointment.getRequestId())
				{
					appointmentRequestPair = findPair;
					break;
				}
			}
			if (appointmentRequestPair != null)
			{
				originalAppointment = appointmentRequestPair.getAppointment();
				// Writes the response's appointment data into the Appointment2 held by the pair,
				// so that object becomes the returned appointment instead of a new instance.
				patientConverter.copyValuesWithDecrypt(decryptedAppointment, originalAppointment, null);
			}

			if (originalAppointment != null)
			{
				AppointmentUtils.createAppointmentTodo(context, request.getPatient(), requestedAppointment);
				AppointmentUtils.createPseudonymTodo(context, request.getPatient(), requestedAppointment);

				Appointment2 decryptedRequestedAppointment = originalAppointment;

				// Auto-acceptable appointments are replaced by the value createReminder returns;
				// other appointments are returned as decrypted.
				if (AppointmentUtils.isAutoAcceptable(context, decryptedRequestedAppointment))
				{
					decryptedRequestedAppointment = context.getAppointmentSupport().createReminder(decryptedRequestedAppointment, null, patientConverter, catalogLookup);
				}
				appointments.add(decryptedRequestedAppointment);
				// Each pair's second element is null because a newly requested appointment has no
				// earlier version to compare against.
				requestedChainAppointments.add(new Pair<>(decryptedRequestedAppointment, null));
			}
		}

		// Only a patient session with a cgmId gets questionnaires; the first appointment's status
		// decides for the whole chain, e.g. AUTO_ACCEPTED gives ASSIGNED and anything else gives
		// NEW, and at least one appointment must have been matched for next() to succeed.
		if (context.getSession().getCgmId() != null && UserType.PATIENT == context.getSession().getUserType())
		{
			final QuestionnaireStatus status = appointments.iterator().next().getStatus() == AppointmentStatus.AUTO_ACCEPTED ? QuestionnaireStatus.ASSIGNED : QuestionnaireStatus.NEW;
			questionnaires = new ArrayList<>(
							AppointmentQuestionnaires.createAppointmentQuestionnaires(context, request.getFlags(), requestedChainAppointments, status));
		}

		// A message goes out only when the remote service returned a template; it is addressed to
		// the resolved patient's personal data and cgmId, with the questionnaires list empty for
		// non-patient sessions.
		if (response.getMessageTemplate() != null)
		{
			final Message message = messageBuilder.createChainMessage(response.getMessageTemplate(), questionnaires, requestedChainAppointments);
			notificationSender.sendMessageToPerson(patient.getPersonalData(), cgmId, message);
		}

		return appointments;
	}

	/**
	 * Processes an appointment chain by changing its status.
	 *
	 * @param appointments  all appointments of the chain that must be processed
	 * @param status        the status that is provided to all appointments
	 * @param sendDecisionMail    if true, no chain messages are created locally
	 *
	 * @return the processed chain appointments
	 */
	@Nonnull
	@Override
	public Collection<Appointment2> processChainedAppointments(@Nonnull Collection<Appointment2> appointments, @Nonnull AppointmentStatus status, boolean sendDecisionMail)
	{
		// Callable only from a practice session; the non-empty checks run before any delegation or
		// cache work.
		Preconditions.requireSameUserType(context.getSession().getUserType(), UserType.PRACTICE, "This method should only be called by a practice.");
		Preconditions.requireNonEmpty(appointments, "at least one appointment must be provided from the chain for processChainAppointment.");
		Preconditions.requireNonEmpty(status, "status must be provided for processChainAppointment.");

		// A child practice with a shared calendar hands the whole call, unchanged, to the chain
		// service reached through context.getSdkName(), and skips the local cache handling.
		if (com.jalmenex.life.practice.PracticeGroupHelper.isChildWithSharedCalendar(context))
		{
			return context.getSdkName().getAppointmentChainService().processChainedAppointments(appointments, status, sendDecisionMail);
		}

		try
		{
			// The cache exists only for the duration of the internal call; the finally block
			// clears it even when processing throws, so no cached data outlives this call.
			context.getTemporaryCachedDataService().createCache();
			return processChainedAppointmentsInternal(appointments, status, sendDecisionMail);
		}
		finally
		{
			context.getTemporaryCachedDataService().clearCache();
		}
	}

	private Collection<Appointment2> processChainedAppointmentsInternal(final Collection<Appointment2> appointments, final AppointmentStatus status, boolean sendDecisionMail)
	{
		// Get all Appointments of the Chain to get old status
		final Set<String> chainAppointmentUids = AppointmentUtils.collectAppointmentUids(appointments);
		// The stored versions are loaded before any status change so the old status and old
		// reminders are still available for message pairs and reminder cleanup.
		final Collection<Appointment2> oldChainAppointments = AppointmentUtils.loadAppointmentsByIds(context, appointments, chainAppointmentUids);
		final Map<String, Appointment2> mappedChainAppointments = new HashMap<>();
		for (final Appointment2 oldChainAppointment : oldChainAppointments)
		{
			mappedChainAppointments.put(oldChainAppointment.getAppointmentId(), oldChainAppointment);
		}

		// Reminders recorded on the old appointments are taken here, before the status update, and
		// are only deleted at the end once the remote call and message sending have succeeded.
		final List<Reminder> allSentReminders = AppointmentUtils.extractSentReminders(oldChainAppointments);

		// The returned collection carries the new status and is what gets encrypted and sent; the
		// loaded old appointments stay untouched for comparison.
		final Collection<Appointment2> notDecryptedResponseAppointments = AppointmentUtils.updateAppointmentStatuses(context, appointments, oldChainAppointments, status);

		final Collection<AppointmentEncrypted> encryptedResponseAppointments = context.createParticipantSecretService().encryptAppointments(notDecryptedResponseAppointments, false, true, null);

		// sendDecisionMail is forwarded remotely and also suppresses the locally built chain
		// messages further down, so only one side produces the decision message.
		final Collection<AppointmentChainResponseResult> responseResult = remoteChainService.processChainedAppointments(encryptedResponseAppointments, sendDecisionMail);

		final Collection<Appointment2> chainResults = new ArrayList<>(appointments.size());
		final List<Message> messages = new ArrayList<>();

		// One flag cache is shared across all results, so a patient's eligibility is evaluated
		// against the same cache for every result in this call.
		final PatientFlagCache patientFlagCache = new PatientFlagCache();

		final Set<String> pseudonymAppointmentIds = new HashSet<>();

		// Each remote result is handled as its own group: its appointments are decrypted, paired
		// with their old versions, and may yield one message; messages are only sent after every
		// result has been decrypted.
		for (final AppointmentChainResponseResult result : responseResult)
		{
			final Collection<Appointment2> decryptedAppointments = new ArrayList<>();
			List<Appointment2> questionnaires = new ArrayList<>();
			final Collection<Pair<Appointment2, Appointment2>> requestedAppointments = new ArrayList<>();

			for (final AppointmentEncrypted requestedAppointment : result.getAppointmentsEncrypted())
			{
				final Appointment2 decryptedAppointment = context.createParticipantSecretService().decryptAppointment(requestedAppointment, catalogLookup, patientConverter);

				// A single undecryptable appointment aborts the whole call before any message is
				// sent or reminder deleted, although the remote change has already been made.
				if (decryptedAppointment == null)
				{
					throw new BadStateException(String.format("Appointment with id %s could not be processed", requestedAppointment.getId()));
				}

				// The id is recorded when the session reference is empty, or when the patient is
				// present with a non-empty cgmId; only appointments with a session reference and
				// no patient cgmId are left out, and recorded ids get a reminder created at the
				// end.
				if (!(!Strings.isEmpty(decryptedAppointment.getSessionRef()) && (decryptedAppointment.getPatient() == null || !Strings.isNotEmpty(decryptedAppointment.getPatient().getCgmId()))))
				{
					pseudonymAppointmentIds.add(decryptedAppointment.getAppointmentId());
				}

				decryptedAppointments.add(decryptedAppointment);
				// The second element is the stored version loaded earlier, or null if that
				// appointment was not among the loaded ones.
				requestedAppointments.add(new Pair<>(decryptedAppointment, mappedChainAppointments.get(decryptedAppointment.getAppointmentId())));
			}

			// The first decrypted appointment's patient decides eligibility for all appointments
			// of this result, so the result must contain at least one appointment.
			if (patientFlagCache.isPatientEligible(decryptedAppointments.iterator().next().getPatient(), context))
			{
				questionnaires = AppointmentQuestionnaires.createQuestionnaireTriggers(context, decryptedAppointments);
			}

			// Example: sendDecisionMail false and a template present gives one message for this
			// result; sendDecisionMail true gives none, regardless of the template.
			if (!sendDecisionMail && result.getMessageTemplate() != null)
			{
				final Message message = messageBuilder.createChainMessage(result.getMessageTemplate(), questionnaires, requestedAppointments);
				messages.add(message);
			}

			chainResults.addAll(decryptedAppointments);
		}

		notificationSender.sendMessages(messages);

		// Old reminders are deleted only after the new messages were handed to the sender, so a
		// failure earlier in the method leaves them in place.
		context.createMdoLabelService().deleteNotifications(allSentReminders);

		// The value returned by createReminder is not used here, so the returned appointments are
		// the decrypted ones as received.
		for (final Appointment2 requestedAppointment : chainResults)
		{
			if (pseudonymAppointmentIds.contains(requestedAppointment.getAppointmentId()))
			{
				context.getAppointmentSupport().createReminder(requestedAppointment, null, patientConverter, catalogLookup);
			}
		}

		return chainResults;
	}


	/**
	 * Creates a chain out of a collection of Appointments.
	 *
	 * @param appointmentChain The collection of appointments that are to be created as an appointment chain
	 *
	 * @return the created chained appointments
	 */
	@Nonnull
	@Override
	public Collection<Appointment2> createChainedAppointments(@Nonnull Collection<Appointment2> appointmentChain, boolean sendCreateMail, boolean saveToCalendar)
	{
		// Same practice-only guard, delegation and cache bracketing as processChainedAppointments;
		// sendCreateMail and saveToCalendar are passed through unchanged.
		Preconditions.requireSameUserType(context.getSession().getUserType(), UserType.PRACTICE, "This method should only be called by a practice.");
		Preconditions.requireNonEmpty(appointmentChain, "at least one appointment must be provided from the chain for createChainedAppointments.");

		if (com.jalmenex.life.practice.PracticeGroupHelper.isChildWithSharedCalendar(context))
		{
			return context.getSdkName().getAppointmentChainService().createChainedAppointments(appointmentChain, sendCreateMail, saveToCalendar);
		}

		try
		{
			context.getTemporaryCachedDataService().createCache();
			return createChainedAppointmentsInternal(appointmentChain, sendCreateMail, saveToCalendar);
		}
		finally
		{
			context.getTemporaryCachedDataService().clearCache();
		}
	}

	@Nonnull
	private Collection<Appointment2> createChainedAppointmentsInternal(@Nonnull Collection<Appointment2> appointmentChain, boolean sendCreateMail, boolean saveToCalendar)
	{
		final Collection<Appointment2> chainResults = new ArrayList<>(appointmentChain.size());

		// Reminder ids are assigned before encryption, and the returned, fully loaded appointments
		// replace the input for every later step.
		final Collection<Appointment2> fullyLoadedChain = AppointmentUtils.assignReminderIds(context, appointmentChain);

		// Builds the encrypted form of the chain, honouring saveToCalendar; the remote call below
		// receives this encrypted collection.
		final Collection<AppointmentEncrypted> appointmentChainEncrypted = AppointmentUtils.createAppointments(context, fullyLoadedChain, saveToCalendar, true);

		final Collection<AppointmentChainResponseResult> responseResult = remoteChainService.createChainedAppointments(appointmentChainEncrypted);

		final List<Message> messages = new ArrayList<>();
		final Collection<Pair<Appointment2, Appointment2>> requestedChainAppointments = new ArrayList<>();
		// Decrypted appointments are kept per result so that each result's message can be limited
		// to its own questionnaires after questionnaires are created once for the whole chain.
		final Map<AppointmentChainResponseResult, Collection<Appointment2>> requestedResponseResult = new HashMap<>();

		final Set<String> pseudonymAppointmentIds = new HashSet<>();

		for (final AppointmentChainResponseResult result : responseResult)
		{
			final Collection<Appointment2> decryptedAppointments = new ArrayList<>();
			for (final AppointmentEncrypted requestedAppointment : result.getAppointmentsEncrypted())
			{
				final Appointment2 decryptedAppointment = context.createParticipantSecretService().decryptAppointment(requestedAppointment, catalogLookup, patientConverter);
				// Unlike processing and adjusting, an undecryptable appointment here is only
				// logged and left out of the result and of all later steps, while the rest of the
				// chain is still returned.
				if (decryptedAppointment == null)
				{
					log.warn("Created chain appointment with id {} could not be decrypted", requestedAppointment.getId());
					continue;
				}
				requestedChainAppointments.add(new Pair<>(decryptedAppointment, null));
				if (decryptedAppointment != null &&
								decryptedAppointment.getPatient() != null
								&& Strings.isNotEmpty(decryptedAppointment.getPatient().getCgmId())
								&& requestedAppointment.getPseudo() == null)
				{
					final Pair<String, String> todo = new Pair<>(decryptedAppointment.getPatient().getCgmId(), decryptedAppointment.getAppointmentId());
					context.createInvoiceService().createAppointmentTodos(Collections.singleton(todo));
				}

				// Appointments that came back with reminders are recorded so that createReminder
				// runs for them after messages are sent.
				if (decryptedAppointment != null && CollectionUtils.isNotEmpty(decryptedAppointment.getReminders()))
				{
					pseudonymAppointmentIds.add(decryptedAppointment.getAppointmentId());
				}

				decryptedAppointments.add(decryptedAppointment);
			}
			requestedResponseResult.put(result, decryptedAppointments);
			chainResults.addAll(decryptedAppointments);
		}

		// Questionnaires are created in one call for every decrypted appointment of every result,
		// marked as a first visit and ASSIGNED.
		final Collection<Appointment2> questionnaires = AppointmentQuestionnaires.createAppointmentQuestionnaires(context,
						Collections.<String, Boolean> singletonMap("isFirstVisit", true), requestedChainAppointments, QuestionnaireStatus.ASSIGNED);

		// Iteration follows HashMap order, so the order of messages does not follow the order of
		// the remote results.
		for (final Map.Entry<AppointmentChainResponseResult, Collection<Appointment2>> entry : requestedResponseResult.entrySet())
		{
			if (sendCreateMail && entry.getKey().getMessageTemplate() != null)
			{
				// intersect narrows the questionnaires to this result's appointments, while the
				// pair list passed along still covers the whole chain.
				final Message message = messageBuilder.createChainMessage(entry.getKey().getMessageTemplate(),
								new ArrayList<>(CollectionUtils.intersect(questionnaires, entry.getValue())), requestedChainAppointments);
				messages.add(message);
			}
		}

		notificationSender.sendMessages(messages);

		// As in processing, the reminder result is discarded and the decrypted appointments are
		// returned.
		for (final Appointment2 requestedAppointment : chainResults)
		{
			if (pseudonymAppointmentIds.contains(requestedAppointment.getAppointmentId()))
			{
				context.getAppointmentSupport().createReminder(requestedAppointment, null, patientConverter, catalogLookup);
			}
		}

		return chainResults;
	}

	/**
	 * Allows a practice user to edit appointments of an appointment chain.
	 *
	 * @param changedAppointments Collection of appointments with new details
	 * @param sendMail            Flag passed to the remote service; chain messages are only created locally if false
	 *
	 * @return Collection of changed appointments
	 */
	@Override
	public Collection<Appointment2> adjustChainedAppointmentsPractice(@Nonnull final Collection<Appointment2> changedAppointments, boolean sendMail)
	{

		// Practice-only guard, delegation for child practices with a shared calendar, and cache
		// bracketing mirror the other practice methods.
		Preconditions.requireSameUserType(context.getSession().getUserType(), UserType.PRACTICE, "This method should only be called by a practice.");
		Preconditions.requireNonEmpty(changedAppointments, "at least one appointment must be provided from the chain for adjustChainedAppointmentsPractice.");

		if (com.jalmenex.life.practice.PracticeGroupHelper.isChildWithSharedCalendar(context))
		{
			return context.getSdkName().getAppointmentChainService().adjustChainedAppointmentsPractice(changedAppointments, sendMail);
		}

		try
		{
			context.getTemporaryCachedDataService().createCache();
			return adjustChainedAppointmentsPracticeInternal(changedAppointments, sendMail);
		}
		finally
		{
			context.getTemporaryCachedDataService().clearCache();
		}
	}

	private Collection<Appointment2> adjustChainedAppointmentsPracticeInternal(final Collection<Appointment2> changedAppointments, final boolean sendMail)
	{
		// Requested appointments are grouped by chainGroupId; the groups decide per group whether
		// a change is worth a message.
		final Map<String, Set<Appointment2>> certainChainGroupAppointments = new HashMap<>();

		final Set<String> chainAppointmentUids = new HashSet<>();

		final Collection<Appointment2> adjustedAppointments = new ArrayList<>();

		final Collection<Appointment2> fullyLoadedAppointments = AppointmentUtils.assignReminderIds(context, changedAppointments);
		// Every appointment must carry a chainGroupId; a missing one fails before anything is
		// loaded or sent.
		for (final Appointment2 requestedChainAppointment : fullyLoadedAppointments)
		{
			Preconditions.requireNonEmpty(requestedChainAppointment.getChainGroupId(), "chainGroupId must be provided for adjustChainedAppointmentsPractice.");

			chainAppointmentUids.add(requestedChainAppointment.getAppointmentId());

			// Creates the group set on first sight of a chainGroupId, e.g. ids A, A, B give two
			// sets holding two and one appointment.
			if (certainChainGroupAppointments.get(requestedChainAppointment.getChainGroupId()) == null)
			{
				final Set<Appointment2> certainChainGroup = new HashSet<>();
				certainChainGroupAppointments.put(requestedChainAppointment.getChainGroupId(), certainChainGroup);
			}

			certainChainGroupAppointments.get(requestedChainAppointment.getChainGroupId()).add(requestedChainAppointment);
		}

		//get Existing Appointments and map them by AppointmentUid
		final Collection<Appointment2> existingChainAppointments = AppointmentUtils.loadAppointmentsByIds(context, fullyLoadedAppointments, chainAppointmentUids);

		final Map<String, Appointment2> mappedExistingAppointments = new HashMap<>();
		for (final Appointment2 existingChainAppointment : existingChainAppointments)
		{
			mappedExistingAppointments.put(existingChainAppointment.getAppointmentId(), existingChainAppointment);
		}

		// Starts false and becomes true as soon as any stored appointment, in any group, is not
		// WITHDRAWN; it is never reset between groups.
		boolean noAppointmentInThisGroupIsLocked = false;

		// A group id maps to true only once markChainGroupChanged finds a relevant change; groups
		// without such a change have no entry.
		final Map<String, Boolean> chainHasChangedMap = new HashMap<>();

		final Collection<Pair<Appointment2, Appointment2>> requestedChainAppointmentWithOldAppointment = new ArrayList<>();

		// Despite its name this map holds, per appointment, the change type recorded for the
		// remote questionnaire handling, not questionnaire objects.
		final Map<String, AppointmentChangeType> questionnaires = new HashMap<>();

		final Map<String, Set<AppointmentChangeType>> changeTypeMap = new HashMap<>();

		for (final Map.Entry<String, Set<Appointment2>> entry : certainChainGroupAppointments.entrySet())
		{
			for (final Appointment2 requestedChainAppointment : entry.getValue())
			{
				final Appointment2 existingAppointment = mappedExistingAppointments.get(requestedChainAppointment.getAppointmentId());
				// The clone receives all updates that are sent remotely, so the loaded object
				// keeps the stored state for change detection, message pairs and the old reminders
				// used at the end.
				final Appointment2 originalExistingAppointment = AppointmentUtils.cloneAppointment(existingAppointment);

				AppointmentUtils.checkOriginalAppointmentState(existingAppointment);

				// Changes are computed against the clone before any of its fields are modified, so
				// they reflect stored versus requested values.
				final Set<AppointmentChangeType> changes = AppointmentUtils.computeAppointmentChanges(originalExistingAppointment, requestedChainAppointment, context);

				// Mark the chain group as changed for relevant changes
				markChainGroupChanged(chainHasChangedMap, requestedChainAppointment, existingAppointment, originalExistingAppointment, changes);

				// A stored WITHDRAWN appointment is sent as CANCELLED unless the request carries
				// its own status and there are changes, in which case the status copied further
				// down wins.
				if (AppointmentStatus.WITHDRAWN == existingAppointment.getStatus())
				{
					originalExistingAppointment.setStatus(AppointmentStatus.CANCELLED);
				}
				else
				{
					noAppointmentInThisGroupIsLocked = true;
				}

				// Only appointments with at least one detected change are sent remotely, and only
				// status, onboarding status and reminders are copied from the request onto the
				// clone here.
				if (!changes.isEmpty())
				{
					if (requestedChainAppointment.getStatus() != null)
					{
						originalExistingAppointment.setStatus(requestedChainAppointment.getStatus());
					}
					if (requestedChainAppointment.getOnboardingStatus() != null)
					{
						originalExistingAppointment.setOnboardingStatus(requestedChainAppointment.getOnboardingStatus());
					}

					if (changes.contains(AppointmentChangeType.REMINDER_CHANGED))
					{
						if (CollectionUtils.isNotEmpty(requestedChainAppointment.getReminders()))
						{
							originalExistingAppointment.setReminders(requestedChainAppointment.getReminders());
						}
						else
						{
							// A reminder change with no requested reminders replaces the clone's
							// reminders with an empty list rather than keeping the stored ones.
							originalExistingAppointment.setReminders(new ArrayList<>());
						}
					}

					// Remembered per appointment id so the response loop can tell which returned
					// appointments had their reminders changed.
					changeTypeMap.put(originalExistingAppointment.getAppointmentId(), changes);

					adjustedAppointments.add(originalExistingAppointment);
				}

				AppointmentUtils.recordChangeType(questionnaires, existingAppointment, changes);

				// Every requested appointment is paired with its stored version, changed or not,
				// for questionnaire creation.
				requestedChainAppointmentWithOldAppointment.add(new Pair<>(requestedChainAppointment, existingAppointment));
			}
		}

		final Map<String, Calendar> sharedEncryptedObjects = new HashMap<>();

		final Collection<AppointmentEncrypted> encryptedRequestedChainAppointments = context.createParticipantSecretService().encryptAppointments(adjustedAppointments, false, false, sharedEncryptedObjects);

		// The mail flag sent remotely is true when sendMail is true or when every stored
		// appointment was WITHDRAWN; e.g. sendMail false with one WITHDRAWN and one other
		// appointment sends false.
		final Collection<AppointmentChainResponseResult> responseResult = remoteChainService.adjustChainedAppointmentsPractice(encryptedRequestedChainAppointments, questionnaires, sendMail || !noAppointmentInThisGroupIsLocked);

		// Questionnaires are created for all requested appointments and indexed by appointment id
		// so each result can pick the triggers of its own appointments.
		final Collection<Appointment2> questionnaireAppointments = AppointmentQuestionnaires.createAppointmentQuestionnaires(context,
						Collections.<String, Boolean> singletonMap("isFirstVisit", true), requestedChainAppointmentWithOldAppointment, QuestionnaireStatus.ASSIGNED);
		final Map<String, Appointment2> appointmentsWithTrigger = new HashMap<>();
		for (final Appointment2 appointment : questionnaireAppointments)
		{
			appointmentsWithTrigger.put(appointment.getAppointmentId(), appointment);
		}

		final Collection<Appointment2> chainResults = new ArrayList<>(fullyLoadedAppointments.size());
		final List<Message> messages = new ArrayList<>();

		final Set<String> reminderChangedAppointmentIds = new HashSet<>();

		for (final AppointmentChainResponseResult result : responseResult)
		{
			final List<Appointment2> questionnaireTriggers = new ArrayList<>();
			final Collection<Appointment2> decryptedAppointments = new ArrayList<>();
			boolean hasChangedAppointment = false;
			final Collection<Pair<Appointment2, Appointment2>> resultAppointments = new ArrayList<>();

			for (final AppointmentEncrypted encryptedAppointment : result.getAppointmentsEncrypted())
			{
				// As in processing, one undecryptable appointment aborts the call with
				// BadStateException before any message is sent or reminder created.
				final Appointment2 decryptedAppointment = context.createParticipantSecretService().decryptAppointment(encryptedAppointment, catalogLookup, patientConverter);

				if (decryptedAppointment == null)
				{
					throw new BadStateException(String.format("Appointment with id %s could not be processed", encryptedAppointment.getId()));
				}

				final Appointment2 existingAppointment = mappedExistingAppointments.get(encryptedAppointment.getId());

				// The requested appointment with the same id is looked up only as a guard; the
				// reminder-change check runs only for ids the caller actually requested.
				Appointment2 oldAppointment = null;
				for (final Appointment2 chainAppointment : fullyLoadedAppointments)
				{
					if (chainAppointment.getAppointmentId().equals(encryptedAppointment.getId()))
					{
						oldAppointment = chainAppointment;
						break;
					}
				}

				if (oldAppointment != null)
				{
					final Set<AppointmentChangeType> changes = changeTypeMap.get(decryptedAppointment.getAppointmentId());
					if (changes != null && changes.contains(AppointmentChangeType.REMINDER_CHANGED))
					{
						reminderChangedAppointmentIds.add(decryptedAppointment.getAppointmentId());
					}
				}

				final Appointment2 questionnaireTrigger = appointmentsWithTrigger.get(decryptedAppointment.getAppointmentId());
				if (questionnaireTrigger != null)
				{
					questionnaireTriggers.add(questionnaireTrigger);
				}
				// Comparing with Boolean.TRUE works because markChainGroupChanged stores an
				// autoboxed true, which is that same instance; a missing entry counts as
				// unchanged.
				if (Boolean.TRUE == chainHasChangedMap.get(decryptedAppointment.getChainGroupId()))
				{
					hasChangedAppointment = true;
				}

				decryptedAppointments.add(decryptedAppointment);
				resultAppointments.add(new Pair<>(decryptedAppointment, existingAppointment));
			}

			// A local message needs sendMail false, a template, and at least one appointment of
			// this result belonging to a group marked as changed.
			if (!sendMail && result.getMessageTemplate() != null && hasChangedAppointment)
			{
				final Message message = messageBuilder.createChainMessage(result.getMessageTemplate(), questionnaireTriggers, resultAppointments);
				messages.add(message);
			}

			chainResults.addAll(decryptedAppointments);
		}

		notificationSender.sendMessages(messages);

		for (final Appointment2 requestedAppointment : chainResults)
		{
			if (reminderChangedAppointmentIds.contains(requestedAppointment.getAppointmentId()))
			{
				// The stored appointment's reminders are passed as the previous ones, which is
				// possible because all reminder updates went to the clone.
				final Appointment2 existingAppointment = mappedExistingAppointments.get(requestedAppointment.getAppointmentId());
				context.getAppointmentSupport().createReminder(requestedAppointment, existingAppointment.getReminders(), patientConverter, catalogLookup);
			}
		}

		return chainResults;
	}

	/**
	 * Marks a chain group as changed when the time, the patient comment or added documents differ
	 * and the appointment passes the isFutureBeyondThirtyMinutes check; once marked true, later
	 * appointments of the same group cannot unset it.
	 */
	private void markChainGroupChanged(final Map<String, Boolean> chainHasChangedMap, final Appointment2 requestedChainAppointment, final Appointment2 existingAppointment,
	                                   final Appointment2 originalExistingAppointment, final Set<AppointmentChangeType> changes)
	{
		// Time and comment are compared between the stored and requested appointment directly,
		// while document additions come from the already computed change set.
		final boolean isTimeChanged = AppointmentUtils.hasTimeChanged(existingAppointment, requestedChainAppointment);
		final boolean isCommentChanged = AppointmentUtils.hasPatientCommentChanged(existingAppointment, requestedChainAppointment);
		final boolean isDocumentAdded = changes.contains(AppointmentChangeType.DOCUMENTS_ADDED);

		final boolean appointmentHasChanged = isTimeChanged || isCommentChanged || isDocumentAdded;

		final boolean appointmentInFuture = AppointmentUtils.isFutureBeyondThirtyMinutes(originalExistingAppointment);

		if (Boolean.TRUE != chainHasChangedMap.get(requestedChainAppointment.getChainGroupId()) && appointmentInFuture && appointmentHasChanged)
		{
			chainHasChangedMap.put(requestedChainAppointment.getChainGroupId(), true);
		}
	}

	/**
	 * Allows a patient user to edit appointments of an appointment chain.
	 *
	 * @param adjustAppointmentChainRequest Request object containing necessary data for adjusting an chain of appointments
	 *
	 * @return Collection of changed appointments
	 */
	@Nonnull
	@Override
	public Collection<Appointment2> adjustChainedAppointments(@Nonnull final ChainedAppointmentDetails adjustAppointmentChainRequest)
	{
		// Only patients may adjust a chain through this method; practices are pointed to
		// adjustChainedAppointmentsPractice by the exception message.
		Preconditions.requireSameUserType(context.getSession().getUserType(), UserType.PATIENT,
						"This method is currently not usable "
										+ "for practice. Instead, use the 'adjustChainedAppointmentsPractice' method to adjust"
										+ " an appointmentChain.");
		Preconditions.requireNotNull(adjustAppointmentChainRequest, "adjustAppointmentChainRequest must be provided for adjustChainedAppointments.");
		Preconditions.requireNotNull(adjustAppointmentChainRequest.getInstitutionConfig(), "institutionConfig must be provided for adjustChainedAppointments.");
		Preconditions.requireNonEmpty(adjustAppointmentChainRequest.getChainedProposals(), "chainedAppointmentProposals must be provided for adjustChainedAppointments.");

		// Each proposal must name its old type, chain group and old appointment, since these drive
		// the withdrawal check, grouping and which stored appointments are replaced.
		for (final ChainedAppointmentProposal chainAppProposal : adjustAppointmentChainRequest.getChainedProposals())
		{
			Preconditions.requireNonEmpty(chainAppProposal.getOldTypeId(), "oldTypeId of the adjusted appointments must be provided for adjustChainedAppointments.");
			Preconditions.requireNonEmpty(chainAppProposal.getChainGroupId(), "chainGroupId of the adjusted appointments must be provided for adjustChainedAppointments.");
			Preconditions.requireNonEmpty(chainAppProposal.getOldAppointmentId(), "oldAppointmentId of the adjusted appointments must be provided for adjustChainedAppointments.");
		}

		final Collection<String> oldAppointmentTypeIds = new ArrayList<>();
		for (final ChainedAppointmentProposal chainAppProposal : adjustAppointmentChainRequest.getChainedProposals())
		{
			oldAppointmentTypeIds.add(chainAppProposal.getOldTypeId());
		}

		final AppointmentConfigService appointmentConfigService = context.getServiceLocator().getService("Appointment", AppointmentConfigService.class);
		// One property lookup returns the CONFIG_OFFER_WITHDRAWN value per old appointment type
		// id, keyed by type id.
		final Map<String, String> withdrawalSettings = appointmentConfigService.findPropertyValueForAppointmentTypes(oldAppointmentTypeIds,
						AppointmentTypePropertiesOptions.CONFIG_OFFER_WITHDRAWN.getName());

		// Every old appointment type must allow withdrawal
		for (final String appointmentTypeSetting : withdrawalSettings.values())
		{
			// A blank value or one AppointmentRules rejects stops the whole adjustment; only the
			// values present in the returned map are checked.
			if (!Strings.isBlank(appointmentTypeSetting) && AppointmentRules.isWithdrawalAllowed(appointmentTypeSetting))
			{
				continue;
			}
			throw new BadStateException(
							"You are not allowed to use this method. You can't adjust an appointment that was created "
											+ "for an appointment type with offerWithdrawn = false");
		}

		return requestAdjustedChain(adjustAppointmentChainRequest);
	}

	/**
	 * Resolves the patient, builds requests per old appointment, sends them as one remote
	 * adjustment, and returns the new appointments together with the chain's appointments that
	 * were not replaced.
	 */
	private Collection<Appointment2> requestAdjustedChain(final ChainedAppointmentDetails adjustAppointmentChainRequest)
	{
		final String cgmId;
		final Patient patient;
		// Same patient resolution as requestAppointmentsChain except that there is no ad hoc
		// branch; a supplied patient is copied and written back into the request.
		if (adjustAppointmentChainRequest.getPatient() != null)
		{
			final Patient patientCopy = new Patient();
			patientConverter.copyValues(adjustAppointmentChainRequest.getPatient(), patientCopy);
			adjustAppointmentChainRequest.setPatient(patientCopy);
			cgmId = adjustAppointmentChainRequest.getPatient().getCgmId();
			patient = adjustAppointmentChainRequest.getPatient();
		}
		else
		{
			cgmId = context.getSession().getCgmId();
			patient = new Patient();
			patient.setCgmId(cgmId);
			patient.setCgmNumber(context.getSession().getCgmNumber());
			patient.setPersonalData(context.getSession().getPerson());
			patient.setInsuranceData(AppointmentUtils.convertInsuranceData(context.getSession().getProfile().getInsuranceData()));
		}

		AppointmentUtils.checkInsuranceRequired(adjustAppointmentChainRequest.getInstitutionConfig(), adjustAppointmentChainRequest.getSecondaryPatient(), patient);

		final Collection<AppointmentRequestPair> allRequestAppointmentPairs = new ArrayList<>();

		final List<AppointmentRequest> allChainedAppointmentRequests = new ArrayList<>();

		int lastCounter = 0;

		// Proposals replacing the same old appointment end up in one list, e.g. three proposals
		// with old ids X, X, Y give X with two proposals and Y with one.
		final Map<String, List<AppointmentProposal>> oldAppointmentIdToProposal = new HashMap<>();
		final Collection<String> groupIds = new ArrayList<>();
		// Group the proposals by their old appointment id.
		for (final ChainedAppointmentProposal chainAppointmentProposal : adjustAppointmentChainRequest.getChainedProposals())
		{
			if (!oldAppointmentIdToProposal.containsKey(chainAppointmentProposal.getOldAppointmentId()))
			{
				final List<AppointmentProposal> newProposal = new ArrayList<>();
				newProposal.add(toAppointmentProposal(chainAppointmentProposal));
				oldAppointmentIdToProposal.put(chainAppointmentProposal.getOldAppointmentId(), newProposal);
			}
			else
			{
				oldAppointmentIdToProposal.get(chainAppointmentProposal.getOldAppointmentId()).add(toAppointmentProposal(chainAppointmentProposal));
			}
			// One group id is added per proposal, duplicates included; only the first one is used
			// below, and the earlier non-empty check guarantees there is one.
			groupIds.add(chainAppointmentProposal.getChainGroupId());
		}

		for (final Map.Entry<String, List<AppointmentProposal>> singleProposal : oldAppointmentIdToProposal.entrySet())
		{

			// Create requests for the proposals of one old appointment
			final Collection<AppointmentRequestPair> requestAppointmentPairs = AppointmentUtils.createAppointmentRequests(adjustAppointmentChainRequest.getInstitutionConfig(),
							singleProposal.getValue(), patient, adjustAppointmentChainRequest.getReference(), adjustAppointmentChainRequest.getReminders(),
							adjustAppointmentChainRequest.getSecondaryPatient(), patientConverter, adjustAppointmentChainRequest.getCode(),
							adjustAppointmentChainRequest.getEnabled(), context, catalogLookup, lastCounter, null, null, null, null);

			for (final AppointmentRequestPair pair : requestAppointmentPairs)
			{
				final AppointmentRequest request = pair.getRequest();
				// Each request is tagged with the old appointment it replaces so the remote side
				// knows which stored appointment the new one stands in for.
				request.setOldAppointmentId(singleProposal.getKey());
				allChainedAppointmentRequests.add(request);
			}

			// Example: if the first batch yields two pairs and the second one, the counters passed
			// are 0 and 2 and the total is 3; batch order follows HashMap iteration, not proposal
			// order.
			lastCounter += requestAppointmentPairs.size();
			allRequestAppointmentPairs.addAll(requestAppointmentPairs);
		}

		final String allGroupId = groupIds.iterator().next();

		// All appointments of the chain group are loaded so that the ones not named as an old
		// appointment can be returned unchanged.
		final Collection<Appointment2> allAppointmentsFromGroupId = context.createRegistrationService().getAppointmentsByGroupId(allGroupId, true);

		final Collection<Appointment2> noChangedAppointments = excludeAppointments(oldAppointmentIdToProposal.keySet(), allAppointmentsFromGroupId);

		final RequestAppointmentChainResponse response = remoteChainService.adjustChainedAppointments(allChainedAppointmentRequests);

		return collectChainResults(response, allRequestAppointmentPairs, cgmId, patient, adjustAppointmentChainRequest, noChangedAppointments);
	}

	/**
	 * Copies the scheduling and chain fields into a plain proposal; the old type id, old
	 * appointment id and chain group id are not copied, as they are used separately by the
	 * callers.
	 */
	private AppointmentProposal toAppointmentProposal(final ChainedAppointmentProposal proposal)
	{
		final AppointmentProposal appointmentProposal = new AppointmentProposal();

		appointmentProposal.setProposalExId(proposal.getProposalExId());
		appointmentProposal.setDate(proposal.getDate());
		appointmentProposal.setWeekday(proposal.getWeekday());
		appointmentProposal.setTime(proposal.getTime());
		appointmentProposal.setType(proposal.getType());
		appointmentProposal.setTimeOffset(proposal.getTimeOffset());
		appointmentProposal.setPatientBookable(proposal.isPatientBookable());
		appointmentProposal.setContactsGroupIds(proposal.getContactsGroupIds());
		appointmentProposal.setFlags(proposal.getFlags());
		appointmentProposal.setRecallId(proposal.getRecallId());
		appointmentProposal.setDuration(proposal.getDuration());
		appointmentProposal.setChainLinkId(proposal.getChainLinkId());
		appointmentProposal.setChainId(proposal.getChainId());
		appointmentProposal.setChainExId(proposal.getChainExId());
		appointmentProposal.setChainLinkOrder(proposal.getChainLinkOrder());

		return appointmentProposal;
	}

	private List<Appointment2> collectChainResults(@Nonnull final RequestAppointmentChainResponse response,
	                                               final Collection<AppointmentRequestPair> requestAppointmentPairs, final String cgmId, final Patient patient,
	                                               final ChainedAppointmentDetails adjustAppointmentChainRequest, @Nullable final Collection<Appointment2> noChangedAppointments)
	{
		final List<Appointment2> recalledAppointments = new ArrayList<>();

		Collection<Appointment2> questionnaires = new ArrayList<>();

		final Collection<Pair<Appointment2, Appointment2>> chainResults = new ArrayList<>();
		final Collection<RequestAppointmentResponse> requestedAppointments = response.getRequestedAppointments();

		for (final RequestAppointmentResponse requestedAppointment : requestedAppointments)
		{
			final AppointmentEncrypted decryptedAppointment = requestedAppointment.getAppointmentEncrypted();

			Appointment2 originalAppointment = null;
			AppointmentRequestPair appointmentRequestPair = null;
			for (final AppointmentRequestPair findPair : requestAppointmentPairs)
			{
				if (findPair.getRequest().getRequestId() == requestedAppointment.getRequestId())
				{
					appointmentRequestPair = findPair;
					break;
				}
			}
			if (appointmentRequestPair != null)
			{
				originalAppointment = appointmentRequestPair.getAppointment();
				// As in requestAppointmentsChain, the response data is written into the
				// Appointment2 held by the matching pair, and unmatched responses are dropped.
				patientConverter.copyValuesWithDecrypt(decryptedAppointment, originalAppointment, null);
			}

			if (originalAppointment != null)
			{
				AppointmentUtils.createAppointmentTodo(context, adjustAppointmentChainRequest.getPatient(), requestedAppointment);
				AppointmentUtils.createPseudonymTodo(context, adjustAppointmentChainRequest.getPatient(), requestedAppointment);

				Appointment2 originalAppointmentEncrypted = null;
				// The response's original appointment, when present, is decrypted into an
				// Appointment2 so the pair carries both the new and the previous version;
				// otherwise the second element is null.
				if (requestedAppointment.getOriginalAppointment() != null)
				{
					originalAppointmentEncrypted = patientConverter.decryptObject(requestedAppointment.getOriginalAppointment(), AppointmentBooking.class, Appointment2.class,
									catalogLookup, context.createParticipantSecretService().createAppointmentPayloadHandler());
				}
				chainResults.add(new Pair<>(originalAppointment, originalAppointmentEncrypted));

				// Only auto-accepted appointments in a patient session get reminders here, passing
				// the previous version's reminders so createReminder receives the old set; its
				// return value replaces the appointment in the result.
				if (originalAppointment.getStatus() == AppointmentStatus.AUTO_ACCEPTED && UserType.PATIENT == context.getSession().getUserType())
				{
					Collection existingReminders = null;
					if (originalAppointmentEncrypted != null)
					{
						existingReminders = originalAppointmentEncrypted.getReminders();
					}
					originalAppointment = context.getAppointmentSupport().createReminder(originalAppointment, existingReminders, patientConverter, catalogLookup);
				}

				recalledAppointments.add(originalAppointment);
			}

		}

		// Include all previously existing appointments that were not adjusted.
		if (CollectionUtils.isNotEmpty(noChangedAppointments))
		{
			recalledAppointments.addAll(noChangedAppointments);
		}

		// The first returned appointment's status picks ASSIGNED for AUTO_ACCEPTED and NEW
		// otherwise; questionnaires stay an empty list outside patient sessions with a cgmId.
		if (context.getSession().getCgmId() != null && UserType.PATIENT == context.getSession().getUserType())
		{
			final QuestionnaireStatus status = recalledAppointments.iterator().next().getStatus().equals(AppointmentStatus.AUTO_ACCEPTED) ? QuestionnaireStatus.ASSIGNED : QuestionnaireStatus.NEW;
			questionnaires = AppointmentQuestionnaires.createAppointmentQuestionnaires(context,
							adjustAppointmentChainRequest.getFlags(),
							chainResults,
							status);
		}

		// The patient message needs a non-blank cgmId and a template; the pairs passed include
		// both new and previous versions.
		if (Strings.isNotBlank(cgmId) && response.getMessageTemplate() != null)
		{
			final Message message = messageBuilder.createChainMessage(response.getMessageTemplate(), new ArrayList<>(questionnaires), chainResults);
			notificationSender.sendMessageToPerson(patient.getPersonalData(), cgmId, message);
		}

		return recalledAppointments;
	}

	/**
	 * Keeps the appointments whose id is not in excludedIds, preserving their order; an empty
	 * excludedIds returns every appointment.
	 */
	private Collection<Appointment2> excludeAppointments(final Collection<String> excludedIds, final Collection<Appointment2> originAppointments)
	{
		final Collection<Appointment2> appointments = new ArrayList<>();
		for (final Appointment2 appointment : originAppointments)
		{
			if (!excludedIds.contains(appointment.getAppointmentId()))
			{
				appointments.add(appointment);
			}
		}
		return appointments;
	}
}
