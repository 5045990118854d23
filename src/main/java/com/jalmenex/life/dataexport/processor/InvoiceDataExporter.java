/*
 * Exports invoices (with their receipts and attached files), submissions, and accounting
 * statements, which are fetched per insurance id. init rejects any module other than "Invoice",
 * validates the types, and requires insurance ids when "accountingstatement" is requested. process
 * dispatches each type by exact name and skips unmatched ones. Each paging loop creates a new
 * ListPage with start advanced by pageSize. Unlike the eService exporter, an exception inside a
 * loop is logged and only breaks that loop, so the export continues with whatever that type had
 * written. process's BadStateException is reached only by failures outside those handlers.
 */
package com.jalmenex.life.dataexport.processor;

import com.jalmenex.clickdoc.client.ClickdocClient;
import com.jalmenex.life.client.data.invoice.AccountingStatement;
import com.jalmenex.life.client.data.invoice.Invoice;
import com.jalmenex.life.client.data.invoice.InvoiceDocument;
import com.jalmenex.life.client.data.invoice.InvoiceReceipt;
import com.jalmenex.life.client.data.invoice.Submission;
import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.NotAuthorizedException;
import com.jalmenex.life.dataexport.dto.DataExportSetting;
import com.jalmenex.life.dataexport.dto.ExportDataTypes;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InvoiceDataExporter extends ExportProcessor {

	private Logger logger = LoggerFactory.getLogger(InvoiceDataExporter.class);

	private static final String MODULE_NAME = "Invoice";

	private static final Set<String> SUPPORTED_TYPES = new HashSet<>(
			Arrays.asList("invoice", "submission", "accountingstatement"));

	private Integer pageSize = 20;

	InvoiceDataExporter(@Nonnull ClickdocClient session, @Nonnull ZipArchiveOutputStream zipStream,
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

		// Uses an exact contains check, so only the literal ExportDataTypes name triggers the
		// insurance-id requirement.
		if (setting.getTypes().contains(ExportDataTypes.EXPORT_INVOICE_ACCOUNTINGSTATEMENT.toString())) {
			if (CollectionUtils.isEmpty(setting.getInsuranceIds())) {
				throw new BadArgumentException(setting.getModule() + " "
						+ ExportDataTypes.EXPORT_INVOICE_ACCOUNTINGSTATEMENT.toString()
						+ ": Insurance list must not be null or empty");
			}
		}
	}

	/**
	 * For example, module "Invoice" and type "invoice" give "invoice/invoice/".
	 */
	private String startEntry(String type) {
		return setting.getModule().toLowerCase() + "/" + type.toLowerCase() + "/";
	}

	@Override
	public void process() {
		for (String type : setting.getTypes()) {
			try {
				if (ExportDataTypes.EXPORT_INVOICE_INVOICE.toString().equals(type)) {
					exportInvoices(type);
				} else if (ExportDataTypes.EXPORT_INVOICE_SUBMISSION.toString().equals(type)) {
					exportSubmissions(type);
				} else if (ExportDataTypes.EXPORT_INVOICE_ACCOUNTINGSTATEMENT.toString().equals(type)) {
					exportAccountingStatements(type);
				}
			} catch (Exception e) {
				throw new BadStateException("Couldn't get " + setting.getModule() + "_" + type
						+ " data for given cgmUid! " + "\r\n" + e.getMessage());
			}
		}
	}

	private void exportInvoices(String type) {
		// A plain counter rather than a shared ListPage: 0, 20, 40, with a fresh page object per
		// request.
		Integer start = 0;
		do {
			try {
				List<Invoice> response = session.getCachedInvoiceService().getInvoices(participantId, null, null,
						new ListPage(start, pageSize));
				if (CollectionUtils.isEmpty(response))
					break;
				for (Invoice invoice : response) {

					String id = invoice.getId();
					writeJson(startEntry(type) + id + ".json", invoice);

					// Makes one receipt query per invoice, passing a single-element id list.
					Collection<InvoiceReceipt> receipts = session.getCachedInvoiceService()
							.findInvoiceReceiptsByInvoice(Collections.singletonList(id));
					for (InvoiceReceipt receipt : receipts) {
						// Receipts go into a folder named after EXPORT_INVOICE_INVOICERECEIPT in
						// lowercase, alongside the invoice folder, although that type is not in
						// SUPPORTED_TYPES.
						writeJson(
								startEntry(ExportDataTypes.EXPORT_INVOICE_INVOICERECEIPT.toString().toLowerCase())
										+ receipt.getId() + ".json",
								receipt);
					}

					InvoiceDocument invoiceDoc = invoice.getInvoiceDocument();

					if (invoiceDoc != null) {
						String documentId = invoiceDoc.getDocumentId();

						if (CollectionUtils.isNotEmpty(invoiceDoc.getInvoiceFiles())) {
							invoiceDoc.getInvoiceFiles().forEach(file -> {
								String internalId = file.getInternalId();
								String fileSuffix = resolveExtension(file.getName(), file.getMimetype());
								byte[] attachmentContent = session.getCachedInvoiceService()
										.getInvoiceAttachmentContent(internalId, id, participantId);
								// Resulting path is
								// invoice/invoice/<invoiceId>/<documentId>/<internalId> plus
								// suffix; a null documentId appears as "null".
								writeBytes(startEntry(type) + id + "/" + documentId + "/"
										+ internalId + fileSuffix, attachmentContent);
							});
						}
					}
				}
			} catch (Exception e) {
				logger.warn("Problem in DataExport. Couldn't process Invoice.", e);
				// Ends invoice paging at the failing page; later pages are not requested, and
				// earlier entries stay in the zip.
				break;
			}
			start += pageSize;
		} while (true);
	}

	private void exportSubmissions(String type) {
		Integer start = 0;
		do {
			try {
				Collection<Submission> submissions;
				try {
					submissions = session.getCachedInvoiceService().getSubmissionsList(new ListPage(start, pageSize));
				} catch (NotAuthorizedException ex) {
					// A NotAuthorizedException ends the submission export without a warning,
					// treated like having no data.
					break;
				}
				if (CollectionUtils.isEmpty(submissions))
					break;
				for (Submission submission : submissions) {
					String id = submission.getId();
					writeJson(startEntry(type) + id + ".json", submission);
				}
			} catch (Exception e) {
				logger.warn("Problem in DataExport. Couldn't process Submission.", e);
				break;
			}
			start += pageSize;
		} while (true);
	}

	private void exportAccountingStatements(String type) {
		// Paging restarts at 0 for each insurance, and a failure breaks only the inner loop, so
		// the next insurance is still tried.
		for (String insuranceId : setting.getInsuranceIds()) {
			Integer start = 0;
			do {
				try {
					Collection<AccountingStatement> statements = session.getCachedInvoiceService()
							.getAccountingStatements(null, null, new ListPage(start, pageSize), null, insuranceId);
					if (CollectionUtils.isEmpty(statements))
						break;
					for (AccountingStatement statement : statements) {
						String id = statement.getId();
						writeJson(startEntry(type) + id + ".json", statement);
						if (statement.getAccountingStatement() != null) {
							String documentId = statement.getAccountingStatement().getDocumentId();
							if (CollectionUtils.isNotEmpty(statement.getAccountingStatement().getInvoiceFiles())) {
								statement.getAccountingStatement().getInvoiceFiles().forEach(file -> {
									String internalId = file.getInternalId();
									// Fetches the file as a range from offset 0 using its content
									// size for both length arguments, before its suffix is
									// resolved.
									byte[] attachmentContent = session.getCachedInvoiceService()
											.getPartialAccountingStatementContent(id, participantId, internalId, 0,
													file.getContentSize(), file.getContentSize());
									String fileSuffix = resolveExtension(file.getName(), file.getMimetype());
									writeBytes(startEntry(type) + id + "/" + documentId + "/"
											+ internalId + fileSuffix, attachmentContent);
								});
							}
						}
					}
				} catch (Exception e) {
					logger.warn("Problem in DataExport. Couldn't process Accounting Statement.", e);
					break;
				}
				start += pageSize;
			} while (true);
		}
	}

}
