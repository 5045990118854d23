/*
 * Serializable request object for listing appointments, holding institution ids, a pseudo byte
 * array, a start and end LocalDate, three optional Boolean switches and a sort option. It only
 * stores values: nothing here checks that start precedes end or that any field is set, so
 * consumers receive null for anything left unset.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;
import java.util.Collection;

import org.joda.time.LocalDate;

public class AppointmentListRequest implements Serializable {
    /**
     * Serialization version id; altering it stops previously serialized requests from being read
     * back.
     */
    private static final long serialVersionUID = -1907061697783894374L;
    private Collection<String> institutionIds;
    private byte[] pseudo;
    private LocalDate start;
    private LocalDate end;
    /**
     * An unset flag reads as null, not false, so each of these three switches has three states.
     */
    private Boolean includeSelfCreated;
    private Boolean excludeAdjustedAppointments;
	private Boolean includeWithdrawnAppointments;
	private AppointmentSortOption sortOption;

    public Collection<String> getInstitutionIds() {
        return institutionIds;
    }

    public void setInstitutionIds(Collection<String> institutionIds) {
        this.institutionIds = institutionIds;
    }

    /**
     * Returns the stored array reference rather than a copy, so changes to it show up in this
     * request.
     */
    public byte[] getPseudo() {
        return pseudo;
    }

    public void setPseudo(byte[] pseudo) {
        this.pseudo = pseudo;
    }

    public LocalDate getStart() {
        return start;
    }

    public void setStart(LocalDate start) {
        this.start = start;
    }

    public LocalDate getEnd() {
        return end;
    }

    public void setEnd(LocalDate end) {
        this.end = end;
    }

    public Boolean getIncludeSelfCreated() {
        return includeSelfCreated;
    }

    public void setIncludeSelfCreated(Boolean includeSelfCreated) {
        this.includeSelfCreated = includeSelfCreated;
    }

	public Boolean getExcludeAdjustedAppointments() {
		return excludeAdjustedAppointments;
	}

	public void setExcludeAdjustedAppointments(Boolean excludeAdjustedAppointments) {
		this.excludeAdjustedAppointments = excludeAdjustedAppointments;
	}

	public Boolean getIncludeWithdrawnAppointments() {
		return includeWithdrawnAppointments;
	}

	public void setIncludeWithdrawnAppointments(Boolean includeWithdrawnAppointments) {
		this.includeWithdrawnAppointments = includeWithdrawnAppointments;
	}

	public AppointmentSortOption getSortOption() {
		return sortOption;
	}

	public void setSortOption(AppointmentSortOption sortOption) {
		this.sortOption = sortOption;
	}
}
