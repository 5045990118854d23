/*
 * Exports a participant's eService records (appointments, appointment wishes, dialog messages with
 * attachments, prescription requests, and questionnaires with attachments) into the zip through
 * the inherited writeJson and writeBytes helpers. init must run first. It rejects any module other
 * than "EService" (case ignored) and passes the supported type set to validateTypes. process then
 * walks the configured types in order and hands each to a paging loop. Each loop fetches pages of
 * 20 from a client service, starting at 0, until a page comes back empty. An exception escaping
 * any loop is logged, rethrown and wrapped by process, which ends the export at that type.
 */
package com.jalmenex.life.dataexport.processor;

import com.jalmenex.clickdoc.client.ClickdocClient;
import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.CommunicationFailedException;
import com.jalmenex.life.dataexport.dto.DataExportSetting;
import com.jalmenex.life.dataexport.dto.ExportDataTypes;
import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.appointment.chain.AppointmentWish;
import com.jalmenex.life.attachment.AttachmentRecord;
import com.jalmenex.life.prescriptions.PrescriptionRequest;
import com.jalmenex.life.questionnaireresponse.QuestionnaireResponse2;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EServiceDataExporter extends ExportProcessor {

	public static final String JSON_EXTENSION = ".json";
	private Logger logger = LoggerFactory.getLogger(EServiceDataExporter.class);

	private static final String MODULE_NAME = "EService";

	/**
	 * Lowercase names given to validateTypes; process matches types against ExportDataTypes names
	 * ignoring case, and a type matching none of them is passed over without output.
	 */
	private static final Set<String> SUPPORTED_TYPES = new HashSet<>(
			Arrays.asList("appointment", "appointmentwish", "prescription", "dialog", "questionnaire"));

	/**
	 * Rows per request; each loop builds its own ListPage from this value.
	 */
	private Integer pageSize = 20;

	EServiceDataExporter(@Nonnull ClickdocClient session, @Nonnull ZipArchiveOutputStream zipStream,
			@Nonnull DataExportSetting setting, @Nonnull String participantId) {
		super(session, zipStream, setting, participantId);
	}

	@Override
	public void init() {
		if (!Strings.equalsIgnoreCaseNullSafe(setting.getModule(), MODULE_NAME)) {
			throw new BadArgumentException(
					"Module " + setting.getModule() + " is not applicable for exporter " + getClass().getName());
		}
		validateTypes(SUPPORTED_TYPES);
	}

	/**
	 * Builds the folder prefix for an entry, for example module "EService" and type "Appointment"
	 * give "eservice/appointment/"; relies on init having confirmed the module is set.
	 */
	private String startEntry(String type) {
		return setting.getModule().toLowerCase() + "/" + type.toLowerCase() + "/";
	}

	@Override
	public void process() {
		for (String type : setting.getTypes()) {
			try {
				if (ExportDataTypes.EXPORT_ESERVICE_APPOINTMENT.toString().equalsIgnoreCase(type)) {
					exportAppointments(type);
				} else if (ExportDataTypes.EXPORT_ESERVICE_APPOINTMENT_WISH.toString().equalsIgnoreCase(type)) {
					exportAppointmentWishes(type);
				} else if (ExportDataTypes.EXPORT_ESERVICE_DIALOG.toString().equalsIgnoreCase(type)) {
					exportDialogs(type);
				} else if (ExportDataTypes.EXPORT_ESERVICE_PRESCRIPTION.toString().equalsIgnoreCase(type)) {
					exportPrescriptions(type);
				} else if (ExportDataTypes.EXPORT_ESERVICE_QUESTIONNAIRE.toString().equalsIgnoreCase(type)) {
					exportQuestionnaires(type);
				}
			} catch (Exception e) {
				// Only the message of the cause is carried into the new exception; its stack trace
				// was already logged by the failing loop's own warn call.
				throw new BadStateException("Couldn't get " + setting.getModule() + "_" + type
						+ " data for given cgmUid! " + "\r\n" + e.getMessage());
			}
		}
	}

	/**
	 * Reuses one ListPage, moving its start forward after each page, so requests go 0, 20, 40 and
	 * so on.
	 */
	private void exportAppointments(String type) {
		ListPage page = new ListPage(0, pageSize);
		do {
			try {
				List<Appointment2> response = session.createRegistrationService().getMyAppointmentsList(null, null,
						null, page, true);
				// A short page does not end the loop; only an empty one does, so one extra request
				// always follows the last full or partial page.
				if (CollectionUtils.isEmpty(response))
					break;
				for (Appointment2 appointment : response) {
					// the internal note is not written to the export
					appointment.setInternalNote(null);
					writeJson(startEntry(type) + appointment.getAppointmentId() + JSON_EXTENSION, appointment);
				}
			} catch (Exception e) {
				logger.warn("Problem in DataExport. Couldn't process Appointments.", e);
				// Rethrown so that process wraps it and stops the export instead of continuing
				// with other types.
				throw e;
			}
			// Advances by the page's own row count, which is pageSize here, so start and rows stay
			// consistent.
			page.setStart(page.getStart() + page.getRows());
		} while (true);
	}

	/**
	 * Names entries after the wish subject rather than an id, so entryNames keeps every name used
	 * in this call, across all pages, to keep them unique.
	 */
	private void exportAppointmentWishes(String type) {
		ListPage page = new ListPage(0, pageSize);
		Set<String> entryNames = new HashSet<>();
		do {
			try {
				Collection<AppointmentWish> appointments = session.createRegistrationService()
						.getAppointmentWishes(page);
				if (CollectionUtils.isEmpty(appointments)) {
					return;
				}
				appointments.forEach(appoint -> {
					// String.valueOf turns a null subject into "null", and slashes become
					// underscores so a subject cannot open extra folders, e.g. "Flu/Cold" gives
					// "eservice/appointmentwish/Flu_Cold".
					String name = startEntry(type) + String.valueOf(appoint.getSubject()).replace("/", "_");
					String entryName = name;
					// Tries the bare name first, then adds a counter until Set.add accepts it;
					// three wishes titled "Checkup" become Checkup, Checkup_1 and Checkup_2.
					for (int i = 1; !entryNames.add(entryName); i++) {
						entryName = name + "_" + i;
					}
					writeJson(entryName + JSON_EXTENSION, appoint);
				});
			} catch (Exception e) {
				logger.warn("Problem in DataExport. Could not process AppointmentWishes.", e);
				throw e;
			}
			page.setStart(page.getStart() + page.getRows());
		} while (true);
	}

	/**
	 * Writes each message as JSON, then fetches every attachment separately and stores its bytes
	 * in a folder named after the message id.
	 */
	private void exportDialogs(String type) {
		ListPage page = new ListPage(0, pageSize);
		do {
			try {
				List<AttachmentRecord> response = session.getDialogService().getMyMessages(null, null, null, page,
						true);
				if (CollectionUtils.isEmpty(response))
					break;
				for (AttachmentRecord message : response) {
					String messageId = message.getId();
					writeJson(startEntry(type) + message.getId() + JSON_EXTENSION, message);
					if (CollectionUtils.isNotEmpty(message.getAttachments())) {
						message.getAttachments().forEach(msg -> {
							String internalId = msg.getInternalId();
							String fileSuffix = resolveExtension(msg.getName(), msg.getMimetype());
							try {
								// Requests the range from offset 0 with the attachment's content
								// size passed as both the length and total arguments.
								byte[] attachmentContent = session.getDialogService()
										.getPartialMessageAttachmentContent(messageId, internalId, 0,
												msg.getContentSize(), msg.getContentSize());
								writeBytes(startEntry(type) + messageId + "/" + internalId + fileSuffix,
										attachmentContent);
							} catch (CommunicationFailedException ex) {
								// If rethrowUnlessNoSuchKey returns normally, only this attachment
								// is left out and the remaining attachments and messages still
								// run; any other exception ends the whole dialog export.
								rethrowUnlessNoSuchKey(ex);
							}
						});
					}
				}
			} catch (Exception e) {
				logger.warn("Problem in DataExport. Couldn't process Dialogs.", e);
				throw e;
			}
			page.setStart(page.getStart() + page.getRows());
		} while (true);
	}

	/**
	 * Same paging pattern as appointments, but with one JSON entry per prescription request keyed
	 * by its id and no attachments.
	 */
	private void exportPrescriptions(String type) {
		ListPage page = new ListPage(0, pageSize);
		do {
			try {
				Collection<PrescriptionRequest> response = session.getPrescriptionService()
						.getMyPrescriptionRequests(null, page);
				if (CollectionUtils.isEmpty(response))
					break;
				for (PrescriptionRequest prescription : response) {
					writeJson(startEntry(type) + prescription.getId() + JSON_EXTENSION, prescription);
				}
			} catch (Exception e) {
				logger.warn("Problem in DataExport. Couldn't process Prescriptions.", e);
				throw e;
			}
			page.setStart(page.getStart() + page.getRows());
		} while (true);
	}

	/**
	 * Mirrors the dialog export through the submission service: one JSON entry per questionnaire,
	 * plus attachment bytes under a folder named after the questionnaire id.
	 */
	private void exportQuestionnaires(String type) {
		ListPage page = new ListPage(0, pageSize);
		do {
			try {
				Collection<QuestionnaireResponse2> questuionnaires = session.createSubmissionService()
						.getQuestionnaires(null, null, page);
				if (CollectionUtils.isEmpty(questuionnaires))
					break;
				for (QuestionnaireResponse2 questionnaire : questuionnaires) {
					String questionnaireId = questionnaire.getId();
					writeJson(startEntry(type) + questionnaire.getId() + JSON_EXTENSION, questionnaire);
					if (CollectionUtils.isNotEmpty(questionnaire.getAttachments())) {
						questionnaire.getAttachments().forEach(msg -> {
							String internalId = msg.getInternalId();
							String fileSuffix = resolveExtension(msg.getName(), msg.getMimetype());
							try {
								byte[] attachmentContent = session.createSubmissionService()
										.getPartialQuestionnaireAttachmentContent(questionnaireId, internalId, 0,
												msg.getContentSize(), msg.getContentSize());
								writeBytes(
										startEntry(type) + questionnaireId + "/" + internalId + fileSuffix,
										attachmentContent);
							} catch (CommunicationFailedException ex) {
								// As in the dialog export, a CommunicationFailedException that
								// rethrowUnlessNoSuchKey lets pass skips only this attachment.
								rethrowUnlessNoSuchKey(ex);
							}
						});
					}
				}
			} catch (Exception e) {
				logger.warn("Problem in DataExport. Couldn't process Questionnaire.", e);
				throw e;
			}
			page.setStart(page.getStart() + page.getRows());
		} while (true);
	}

}
