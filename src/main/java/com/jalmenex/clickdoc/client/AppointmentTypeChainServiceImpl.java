/*
 * Client-side appointment type chain service that checks arguments and then forwards each call
 * unchanged to the backend service given to the constructor. Every method runs its Preconditions
 * checks first, so invalid input fails locally without a backend call, and results come back
 * exactly as the delegate returns them.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentChainFilter;
import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentProposalPath;
import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentProposalPathsRequest;
import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentTypeChain;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.core.checks.Preconditions;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class AppointmentTypeChainServiceImpl implements AppointmentTypeChainService {
   /**
    * Backend API with the same simple name as the implemented interface, which is why it is fully
    * qualified here.
    */
   private final com.jalmenex.life.appointment.api.AppointmentTypeChainService delegate;

   @Override
   public String getServiceName() {
      return "AppointmentTypeChainService";
   }

   public AppointmentTypeChainServiceImpl(com.jalmenex.life.appointment.api.AppointmentTypeChainService delegate) {
      this.delegate = delegate;
   }

   /**
    * Only the filter is checked; a null listPage is passed straight through to the delegate.
    */
   @Override
   @Nonnull
   public Collection<AppointmentTypeChain> getAppointmentTypeChainsByFilter(@Nonnull AppointmentChainFilter appointmentChainFilter, @Nullable ListPage listPage) {
      Preconditions.requireNonEmpty(appointmentChainFilter, "appointmentChainFilter must be provided for for getAppointmentTypeChainsByFilter.");
      return this.delegate.getAppointmentTypeChainsByFilter(appointmentChainFilter, listPage);
   }

   /**
    * An empty or null collection is rejected locally rather than being sent as a no-op create.
    */
   @Override
   public Collection<AppointmentTypeChain> createAppointmentTypeChains(@Nonnull Collection<AppointmentTypeChain> appointmentTypeChains) {
      Preconditions.requireNonEmpty(appointmentTypeChains, "appointmentTypeChains must be provided for createAppointmentTypeChains.");
      return this.delegate.createAppointmentTypeChains(appointmentTypeChains);
   }

   @Override
   @Nonnull
   public Collection<AppointmentTypeChain> updateAppointmentTypeChains(@Nonnull Collection<AppointmentTypeChain> appointmentTypeChains) {
      Preconditions.requireNonEmpty(appointmentTypeChains, "appointmentTypeChains must be provided for updateAppointmentTypeChains.");
      return this.delegate.updateAppointmentTypeChains(appointmentTypeChains);
   }

   /**
    * The checks run in this order so that the request is known to be non-null before its getters
    * are called. Both the starting proposals and the chain id must be present.
    */
   @Override
   @Nonnull
   public Collection<AppointmentProposalPath> findAppointmentProposalPaths(@Nonnull AppointmentProposalPathsRequest proposalRequest) {
      Preconditions.requireNotNull(proposalRequest, "proposalRequest must be provided for findAppointmentProposalPaths");
      Preconditions.requireNonEmpty(proposalRequest.getStartingProposals(), "startingProposals must be set in the appointmentProposalPathsRequest");
      Preconditions.requireNotNull(proposalRequest.getChainId(), "chainId must be set in the appointmentProposalPathsRequest");
      return this.delegate.findAppointmentProposalPaths(proposalRequest);
   }

   /**
    * Rejects an empty id collection before the delegate is asked to delete anything.
    */
   @Override
   public void deleteAppointmentTypeChains(@Nonnull Collection<String> appointmentTypeChainIds) {
      Preconditions.requireNonEmpty(appointmentTypeChainIds, "appointmentTypeChainIds must be provided for deleteAppointmentTypeChains.");
      this.delegate.deleteAppointmentTypeChains(appointmentTypeChainIds);
   }
}
