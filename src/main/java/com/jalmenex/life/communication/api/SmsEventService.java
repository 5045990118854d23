/*
 * Declares an EJB remote interface for SMS event data: aggregated statistics over a required time
 * range, and event lookup by filter with optional paging.
 */
package com.jalmenex.life.communication.api;

import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.communication.dto.SmsEvent;
import com.jalmenex.life.communication.dto.SmsEventFilter;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

@Remote
@NonXA
public interface SmsEventService {
   /**
    * Statistics come back as nested maps, from string to string to a Long count.
    */
   Map<String, Map<String, Long>> getSmsStatistics(@Nonnull DateTime from, @Nonnull DateTime to);
   Collection<SmsEvent> findSmsEventsByFilter(@Nonnull SmsEventFilter filter, @Nullable ListPage page);
}
