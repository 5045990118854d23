package com.jalmenex.clickdoc.client;

import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentChainFilter;
import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentProposalPath;
import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentProposalPathsRequest;
import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentTypeChain;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.core.NamedService;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Service for operating with {@link AppointmentTypeChain appointment type chains}.
 */
public interface AppointmentTypeChainService extends NamedService {
    String SERVICE_NAME = "AppointmentTypeChainService";

    /**
     * A list of appointment type chains which matches the filter.
     *
     * @param appointmentChainFilter
     *         contains filter attributes for results.
     * @param page
     *         listing params
     *
     * @return list of matching appointment chains
     */
    @Nonnull
    Collection<AppointmentTypeChain> getAppointmentTypeChainsByFilter(
        @Nonnull AppointmentChainFilter appointmentChainFilter, @Nullable ListPage page);

    /**
     * Creates a collection of {@link AppointmentTypeChain appointmentTypeChains}.
     *
     * @param appointmentTypeChainList
     *         a collection of appointment type chains to create
     *
     * @return List of created {@link AppointmentTypeChain appointmentTypeChains}.
     */
    Collection<AppointmentTypeChain> createAppointmentTypeChains(
        @Nonnull Collection<AppointmentTypeChain> appointmentTypeChainList);

    /**
     * Update existing {@link AppointmentTypeChain appointmentTypeChain}.
     *
     * @param appointmentTypeChainList
     *         appointmentTypeChain(s) that should be updated
     *
     * @return Updated {@link AppointmentTypeChain appointmentTypeChain}(s).
     */
    @Nonnull
    Collection<AppointmentTypeChain> updateAppointmentTypeChains(
        @Nonnull Collection<AppointmentTypeChain> appointmentTypeChainList);

    /**
     * Find the appointment proposal paths for the requested appointment type chains.
     *
     * @param appointmentProposalPathsRequest
     *         the appointment type chains and their filters to calculate available appointment proposal paths
     *
     * @return the {@link AppointmentProposalPath appointment proposal paths} which match the requested
     * appointment type chains.
     */
    @Nonnull
    Collection<AppointmentProposalPath> findAppointmentProposalPaths(
        @Nonnull AppointmentProposalPathsRequest appointmentProposalPathsRequest);


    /**
     * Deletes a bunch of {@link AppointmentTypeChain chains}.
     *
     * @param ids      list of chain IDs.
     */
    void deleteAppointmentTypeChains(@Nonnull Collection<String> ids);

}
