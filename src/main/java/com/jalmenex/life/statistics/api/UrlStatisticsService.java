/*
 * Remote EJB contract, marked NonXA, for recording URL access log entries and reading them back by
 * filter, either as a page or as a count.
 */
package com.jalmenex.life.statistics.api;

import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.statistics.dto.UrlAccessLog;
import com.jalmenex.life.statistics.dto.UrlAccessLogFilter;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@NonXA
public interface UrlStatisticsService {

    /**
     * listPage may be null, but the filter may not.
     */
    Collection<UrlAccessLog> getAccessLogs(@Nonnull UrlAccessLogFilter filter, @Nullable ListPage listPage);

    Long countAccessLogs(@Nonnull UrlAccessLogFilter filter);

    void logAccess(@Nonnull UrlAccessLog logEntry);
}
