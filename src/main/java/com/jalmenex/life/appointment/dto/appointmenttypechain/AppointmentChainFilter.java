package com.jalmenex.life.appointment.dto.appointmenttypechain;

import java.io.Serializable;
import java.util.Collection;

/**
 * <p>Filter of {@link AppointmentTypeChain appointment type chains}: by their ids and by the institutions
 * they belong to (the caller's own where none is given).
 */
public class AppointmentChainFilter implements Serializable {

    private static final long serialVersionUID = -8838197057469843553L;

    private Collection<String> ids;
    private Collection<String> institutionIds;

    public Collection<String> getIds() {
        return ids;
    }

    public void setIds(Collection<String> ids) {
        this.ids = ids;
    }

    public Collection<String> getInstitutionIds() {
        return institutionIds;
    }

    public void setInstitutionIds(Collection<String> institutionIds) {
        this.institutionIds = institutionIds;
    }
}
