/*
 * Remote EJB contract for administering identifications: probing connected services, collecting
 * authority metadata, checking and finishing cases per client and case id, maintaining ident
 * options, and importing or exporting identification data. Ident options are addressed by the
 * triple of custodian client, modification ident and chain ident, which the read, upsert and
 * remove operations all take in that same order.
 */
package com.jalmenex.life.participant.api;

import com.jalmenex.life.participant.dto.ExportIdentRequest;
import com.jalmenex.life.participant.dto.IdentAuthorityMetaData;
import com.jalmenex.life.participant.dto.IdentOption;
import com.jalmenex.life.participant.dto.IdentificationStatusSummary;
import com.jalmenex.life.participant.dto.MigrationOutResult;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

@Remote
public interface IdentificationAdminService {
    boolean isAlive(@Nonnull String serviceName);

    @Nonnull
    Collection<IdentAuthorityMetaData> requestMetaData(@Nonnull Collection<String> connectedServices);

    @Nullable
    IdentificationStatusSummary checkCase(@Nonnull String client, @Nonnull String caseId);

    /**
     * Clients and the from/to bounds are required, but identificationTypes may be null. The result
     * groups the summaries under String keys.
     */
    @Nonnull
    Map<String, Collection<IdentificationStatusSummary>> checkCases(@Nonnull Collection<String> clients,
            @Nullable Collection<String> identificationTypes, @Nonnull DateTime from, @Nonnull DateTime to);

    @Nonnull
    String finishExternalIdentification(@Nonnull String client, @Nonnull String caseId);

    /**
     * The result is a boxed Integer declared nullable, so unboxing it without a null check can
     * throw.
     */
    @Nullable
    Integer cleanUpAppNonces();
    
    public @Nullable Collection<IdentOption> checkIdentOptions(
            @Nonnull String custodianClient,
            @Nonnull String modificationIdent,
            @Nonnull String chainIdent);
    
    public void addOrUpdateIdentOption(
            @Nonnull String custodianClient,
            @Nonnull String modificationIdent,
            @Nonnull String chainIdent,
            @Nonnull List<IdentOption> identOptions);
    
    public void removeOption(
            @Nonnull String custodianClient,
            @Nonnull String modificationIdent,
            @Nonnull String chainIdent);
    
	void importIdentOptions(@Nonnull String client);
	
	Collection<MigrationOutResult> exportIdentification(@Nonnull ExportIdentRequest exportIdentRequest);
}
