/*
 * Records the outcome of terminating contract modules by placing each module id in a terminated,
 * pending or failed list. Three factories build single-module reports stamped with a UTC time, and
 * mergeTerminationReports folds several of them into one base-contract report: it concatenates the
 * lists, keeps the largest notice period and the latest date, then derives the status. Dates are
 * stored as strings from one shared ISO formatter so the merge can parse them back; a date in any
 * other format makes that parse throw.
 */
package com.jalmenex.life.common.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class ContractTerminationReport implements Serializable {

    private static final long serialVersionUID = -4071036174498226521L;

    /**
     * Full ISO-8601 date-time with milliseconds and offset, used both to print every stored date
     * and to parse dates during a merge.
     */
    private static final DateTimeFormatter dateTimeFormatter = ISODateTimeFormat.dateTime();

    private TerminationStatus status;
    /**
     * Creation time for failed and successful reports, creation time plus the notice period for
     * pending ones, and the latest of the inputs and the merge time for merged ones.
     */
    private String terminationDate;

    private List<String> terminatedContractModuleIds;
    private List<String> pendingContractModuleIds;
    private List<String> failedContractModuleIds;
    private int noticePeriodDays;
    private boolean accountTerminated;


    /**
     * Only a merge sets these two flags and the contract id; the factories leave both flags false
     * and the id null.
     */
    private boolean isBaseContract;
    private boolean isRootContract;
    private String contractId;

    /**
     * Reads each input report once and appends its ids in iteration order. An empty collection
     * gives empty lists, zero notice days, the merge time as date and status SUCCESS.
     */
    public static ContractTerminationReport mergeTerminationReports(Collection<ContractTerminationReport> reports,
                                                                    String baseContractId,
                                                                    boolean rootContract,
                                                                    boolean accountTerminated) {
        ContractTerminationReport merged = new ContractTerminationReport();
        merged.setAccountTerminated(accountTerminated);
        // Fresh mutable lists are needed because the factories hand out lists that cannot be
        // appended to; the inputs' lists are only read.
        merged.setFailedContractModuleIds(new ArrayList<String>());
        merged.setPendingContractModuleIds(new ArrayList<String>());
        merged.setTerminatedContractModuleIds(new ArrayList<String>());
        merged.setNoticePeriodDays(0);
        // Seeding with the merge time means an input date replaces it only when later, as a
        // pending report's date usually is; earlier reports never move it back.
        merged.setTerminationDate(dateTimeFormatter.print(new DateTime(System.currentTimeMillis(), DateTimeZone.UTC)));

        for (ContractTerminationReport report : reports) {
            merged.getTerminatedContractModuleIds().addAll(report.getTerminatedContractModuleIds());
            merged.getPendingContractModuleIds().addAll(report.getPendingContractModuleIds());
            merged.getFailedContractModuleIds().addAll(report.getFailedContractModuleIds());
            // Any input with the account terminated makes the merged flag true, on top of the
            // accountTerminated argument.
            merged.setAccountTerminated(merged.isAccountTerminated() || report.isAccountTerminated());
            merged.setNoticePeriodDays(Math.max(merged.getNoticePeriodDays(), report.getNoticePeriodDays()));
            // Compares parsed instants rather than strings: inputs dated now and now plus 30 days
            // leave the merged date at now plus 30 days.
            if (DateTime.parse(merged.getTerminationDate(), dateTimeFormatter)
                    .compareTo(DateTime.parse(report.getTerminationDate(), dateTimeFormatter)) < 0) {
                merged.setTerminationDate(report.getTerminationDate());
            }
        }

        merged.setRootContract(rootContract);
        merged.setBaseContract(true);
        merged.setContractId(baseContractId);
        // A positive notice period wins over failures: notice 14 with failed [m1] gives PENDING,
        // notice 0 with failed [m1] gives FAILURE, and notice 0 with no failures gives SUCCESS.
        merged.setStatus(merged.getNoticePeriodDays() > 0 ? TerminationStatus.PENDING
                : merged.getFailedContractModuleIds().isEmpty() ? TerminationStatus.SUCCESS : TerminationStatus.FAILURE);

        return merged;
    }

    /**
     * Puts the single module id in the failed list only; all three lists here are immutable, so
     * anything that appends must copy first, as the merge does.
     */
    public static ContractTerminationReport createFailedTerminationReport(String contractModuleId) {
        ContractTerminationReport report = new ContractTerminationReport();
        report.setAccountTerminated(false);
        report.setBaseContract(false);
        report.setRootContract(false);
        report.setNoticePeriodDays(0);
        report.setStatus(TerminationStatus.FAILURE);
        report.setTerminationDate(dateTimeFormatter.print(new DateTime(System.currentTimeMillis(), DateTimeZone.UTC)));
        report.setPendingContractModuleIds(Collections.<String>emptyList());
        report.setTerminatedContractModuleIds(Collections.<String>emptyList());
        report.setFailedContractModuleIds(Collections.singletonList(contractModuleId));

        return report;
    }

    /**
     * Same shape as the failed factory, with the module id in the terminated list and status
     * SUCCESS.
     */
    public static ContractTerminationReport createSuccessfulTerminationReport(String contractModuleId) {
        ContractTerminationReport report = new ContractTerminationReport();
        report.setAccountTerminated(false);
        report.setRootContract(false);
        report.setBaseContract(false);
        report.setNoticePeriodDays(0);
        report.setStatus(TerminationStatus.SUCCESS);
        report.setTerminationDate(dateTimeFormatter.print(new DateTime(System.currentTimeMillis(), DateTimeZone.UTC)));
        report.setPendingContractModuleIds(Collections.<String>emptyList());
        report.setTerminatedContractModuleIds(Collections.singletonList(contractModuleId));
        report.setFailedContractModuleIds(Collections.<String>emptyList());

        return report;
    }

    /**
     * Dates the report noticePeriodDays ahead of now and records the module as pending.
     */
    public static ContractTerminationReport createPendingTerminationReport(String contractModuleId, int noticePeriodDays) {

        ContractTerminationReport report = new ContractTerminationReport();
        report.setAccountTerminated(false);
        report.setBaseContract(false);
        report.setRootContract(false);

        // The 24L makes the product long: 30 days give 2,592,000,000 ms, above the int maximum of
        // 2,147,483,647, which int arithmetic would wrap.
        report.setTerminationDate(dateTimeFormatter.print(new DateTime(System.currentTimeMillis() +
                (noticePeriodDays * 24L * 60 * 60 * 1000), DateTimeZone.UTC)));

        report.setNoticePeriodDays(noticePeriodDays);
        report.setStatus(TerminationStatus.PENDING);
        report.setPendingContractModuleIds(Collections.singletonList(contractModuleId));
        report.setTerminatedContractModuleIds(Collections.<String>emptyList());
        report.setFailedContractModuleIds(Collections.<String>emptyList());

        return report;
    }

    public TerminationStatus getStatus() {
        return status;
    }

    public void setStatus(TerminationStatus status) {
        this.status = status;
    }

    public String getTerminationDate() {
        return terminationDate;
    }

    public void setTerminationDate(String terminationDate) {
        this.terminationDate = terminationDate;
    }

    public int getNoticePeriodDays() {
        return noticePeriodDays;
    }

    public void setNoticePeriodDays(int noticePeriodDays) {
        this.noticePeriodDays = noticePeriodDays;
    }

    /**
     * Returns the stored list itself, not a copy; the merge appends to the merged report through
     * this getter.
     */
    public List<String> getTerminatedContractModuleIds() {
        return terminatedContractModuleIds;
    }

    public void setTerminatedContractModuleIds(List<String> terminatedContractModuleIds) {
        this.terminatedContractModuleIds = terminatedContractModuleIds;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public boolean isBaseContract() {
        return isBaseContract;
    }

    public void setBaseContract(boolean baseContract) {
        isBaseContract = baseContract;
    }

    public List<String> getPendingContractModuleIds() {
        return pendingContractModuleIds;
    }

    public void setPendingContractModuleIds(List<String> pendingContractModuleIds) {
        this.pendingContractModuleIds = pendingContractModuleIds;
    }

    public List<String> getFailedContractModuleIds() {
        return failedContractModuleIds;
    }

    public void setFailedContractModuleIds(List<String> failedContractModuleIds) {
        this.failedContractModuleIds = failedContractModuleIds;
    }

    public boolean isRootContract() {
        return isRootContract;
    }

    public void setRootContract(boolean rootContract) {
        isRootContract = rootContract;
    }

    public boolean isAccountTerminated() {
        return accountTerminated;
    }

    public void setAccountTerminated(boolean accountTerminated) {
        this.accountTerminated = accountTerminated;
    }

    public enum TerminationStatus {
        SUCCESS, PENDING, FAILURE
    }

}
