/*
 * Declares a remote EJB contract over audit log entries: a filtered, optionally paged query,
 * lookups keyed by a user id and patient ids, listing and counting by a collection of search
 * filters, and two maintenance calls, cleanUp and reindexAuditlog, that return strings.
 */
package com.jalmenex.life.auditlog.api;

import com.jalmenex.life.auditlog.dto.AuditlogEntry;
import com.jalmenex.life.auditlog.dto.AuditlogEntryQueryResult;
import com.jalmenex.life.auditlog.dto.AuditlogFilter;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.dto.SearchFilter;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

@NonXA
@Remote
public interface AuditlogEntryService {

    @Nonnull
    String getVersion();

    /**
     * A null list page is allowed by the annotations; the filter and the returned result must be
     * non-null.
     */
    @Nonnull
    AuditlogEntryQueryResult findLogsByFilter(@Nonnull AuditlogFilter aFilter, @Nullable ListPage aListPage);

    @Nonnull
    List<String> findDistinctActingSystems(@Nonnull String userId, @Nonnull Collection<String> patientIds);

    String cleanUp();

    /**
     * Only theMaxResults may be null here; the filters and the sort string are required.
     */
    @AccessRestriction(rest = false)
    Collection<AuditlogEntry> getAuditLogDataByFilter(@Nonnull Collection<SearchFilter> theAuditLogFilter, @Nonnull String theSort,
                                                      @Nullable Integer theMaxResults);

    @AccessRestriction(rest = false)
    long countAuditLogDataByFilter(@Nonnull Collection<SearchFilter> theAuditLogFilter, @Nonnull String theIndex);

    @AccessRestriction(rest = false)
    DateTime getLatestTimestamp(String userId, Collection<String> patientIds);

    /**
     * Reindex all existing audit log entries.
     */
    String reindexAuditlog();
}
