/*
 * Remote EJB contract for custodian mappings, which are created and returned as
 * CustodianMappingEncrypted objects and read back by custodian client plus mapping id. Removal,
 * custodian id resolution and the cgmId lookups all carry AccessRestriction(rest = false), while
 * the create, read and listing operations do not.
 */
package com.jalmenex.life.participant.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.participant.dto.CustodianInfo;
import com.jalmenex.life.participant.dto.CustodianMappingEncrypted;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
public interface CustodianMappingService {
    CustodianMappingEncrypted getCustodianMapping(@Nonnull String custodianClient, @Nonnull String mappingId);

    Map<String, List<CustodianMappingEncrypted>> findCustodianMappings();

    @Nonnull
    Collection<String> getCustodianClients();

    CustodianMappingEncrypted createCustodianMapping(@Nonnull CustodianMappingEncrypted custodianMappingEncrypted);

    @AccessRestriction(rest = false)
    @Nullable
    String resolveCustodianId(@Nonnull String custodianClient, @Nonnull String custodianId);

    @AccessRestriction(rest = false)
    void deleteMappingForCustodianClient(@Nonnull String custodianClient);

    @AccessRestriction(rest = false)
    void deleteMapping(@Nonnull String mappingId);

    @Nonnull
    @AccessRestriction(rest = false)
    Collection<String> findCustodianClientsByCgmId(@Nonnull String cgmId);

    @Nonnull
    @AccessRestriction(rest = false)
    Collection<String> findCustodians(@Nonnull String cgmId);

    @Nonnull
    CustodianInfo getCustodianInfo(@Nonnull String custodianId);
}
