/*
 * Summarises a list of termination reports for one request. fromStatusReports walks the reports
 * once, collecting each contract id in report order and setting each of the three termination
 * flags when any report has it, then stores the identifiers it was given alongside. The reports
 * list is kept by reference, so later changes to it show through getReports.
 */
package com.jalmenex.life.common.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContractTerminationResponse implements Serializable {

    private static final long serialVersionUID = -7759746999523972012L;

    /**
     * The same list object passed to fromStatusReports; contractIds holds one entry per element of
     * it, in the same order.
     */
    private List<ContractTerminationReport> reports;
    private boolean baseContractTerminated;
    private boolean rootContractTerminated;
    private List<String> contractIds;
    private String contractModuleId;
    private String cgmNumber;
    private boolean accountTerminated;

    /**
     * With an empty list every flag is false and contractIds is empty; a report without a contract
     * id, such as one from the single-module factories, adds null to contractIds.
     */
    public static ContractTerminationResponse fromStatusReports(String cgmNumber,
                                                                String contractModuleId,
                                                                List<ContractTerminationReport> reports) {
        ContractTerminationResponse response = new ContractTerminationResponse();
        boolean baseContractTerminated = false;
        boolean rootContractTerminated = false;
        boolean accountTerminated = false;
        // A new list on each call, so contractIds never shares storage with the caller's data.
        List<String> contractIds = new ArrayList<>() ;

        for (ContractTerminationReport report : reports) {
            contractIds.add(report.getContractId());
            // The flags accumulate by OR: reports with isBaseContract false, true, false give
            // true, and once true a flag stays true.
            baseContractTerminated = baseContractTerminated || report.isBaseContract();
            rootContractTerminated = rootContractTerminated || report.isRootContract();
            accountTerminated = accountTerminated || report.isAccountTerminated();
        }

        response.setCgmNumber(cgmNumber);
        response.setContractIds(contractIds);
        response.setBaseContractTerminated(baseContractTerminated);
        response.setRootContractTerminated(rootContractTerminated);
        response.setContractModuleId(contractModuleId);
        response.setReports(reports);
        response.setAccountTerminated(accountTerminated);

        return response;
    }

    public List<ContractTerminationReport> getReports() {
        return reports;
    }

    public void setReports(List<ContractTerminationReport> reports) {
        this.reports = reports;
    }

    public boolean isBaseContractTerminated() {
        return baseContractTerminated;
    }

    public void setBaseContractTerminated(boolean baseContractTerminated) {
        this.baseContractTerminated = baseContractTerminated;
    }

    public List<String> getContractIds() {
        return contractIds;
    }

    public void setContractIds(List<String> contractIds) {
        this.contractIds = contractIds;
    }

    public boolean isRootContractTerminated() {
        return rootContractTerminated;
    }

    public void setRootContractTerminated(boolean rootContractTerminated) {
        this.rootContractTerminated = rootContractTerminated;
    }

    public String getContractModuleId() {
        return contractModuleId;
    }

    public void setContractModuleId(String contractModuleId) {
        this.contractModuleId = contractModuleId;
    }

    public String getCgmNumber() {
        return cgmNumber;
    }

    public void setCgmNumber(String cgmNumber) {
        this.cgmNumber = cgmNumber;
    }

    public boolean isAccountTerminated() {
        return accountTerminated;
    }

    public void setAccountTerminated(boolean accountTerminated) {
        this.accountTerminated = accountTerminated;
    }
}
