/*
 * Remote EJB interface for appointment type chains. Chains are created, updated and fetched in
 * batches, with an optional page on the filter query, and removed by id. A separate request type
 * yields proposal paths. Being @Remote, arguments and results are serialized across the call.
 */
package com.jalmenex.life.appointment.api;

import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentChainFilter;
import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentProposalPath;
import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentProposalPathsRequest;
import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentTypeChain;
import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.ListPage;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@Categories("appointment")
public interface AppointmentTypeChainService {

    /**
     * The filter is required and the page may be null; the result is declared non-null, so callers
     * check for an empty collection, not null.
     */
    @Nonnull
    Collection<AppointmentTypeChain> getAppointmentTypeChainsByFilter(@Nonnull AppointmentChainFilter filter, @Nullable ListPage listPage);

    @Nonnull
    Collection<AppointmentTypeChain> createAppointmentTypeChains(@Nonnull Collection<AppointmentTypeChain> appointmentTypeChains);

    @Nonnull
    Collection<AppointmentTypeChain> updateAppointmentTypeChains(@Nonnull Collection<AppointmentTypeChain> appointmentTypeChains);

    /**
     * Takes only ids, unlike create and update, and returns no result to inspect.
     */
    void deleteAppointmentTypeChains(@Nonnull Collection<String> cascadeIds);

    @Nonnull
    Collection<AppointmentProposalPath> findAppointmentProposalPaths(@Nonnull AppointmentProposalPathsRequest request);
}
