/*
 * Declares an EJB remote interface for managing messaging templates: creating them, deleting them
 * by id, fetching them, importing them from raw file bytes, and querying them by filter with
 * optional paging.
 */
package com.jalmenex.life.communication.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.communication.dto.MessagingChannel;
import com.jalmenex.life.communication.dto.MessagingTemplate;
import com.jalmenex.life.communication.dto.MessagingTemplateFilter;
import com.jalmenex.life.communication.dto.MessagingTemplateUseCase;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

@Remote
@NonXA
public interface MessagingTemplateService {

  /**
   * The interface carries no AccessRestriction of its own, so this method, findByFilterImpl and
   * existsByFilter are each marked one by one.
   */
  @Nonnull
  @AccessRestriction(rest = false)
  MessagingTemplate createMessagingTemplate(@Nonnull MessagingTemplate template);

  void deleteMessagingTemplates(@Nonnull Collection<String> ids);

  @Nonnull
  MessagingTemplate getById(@Nonnull String id);

  @Nonnull
  Collection<MessagingTemplate> findNonCustom(@Nullable ListPage page);

  /**
   * The file arrives as a raw byte array, and the import date may be null.
   */
  void importMessagingTemplateByFile(@Nonnull byte[] fileContent, @Nullable DateTime importDate);

  @Nonnull
  Collection<MessagingTemplate> findByFilter(@Nonnull MessagingTemplateFilter filter, @Nullable ListPage page);

  /**
   * Takes the same arguments and returns the same type as findByFilter, but only this one carries
   * the AccessRestriction marking.
   */
  @Nonnull
  @AccessRestriction(rest = false)
  Collection<MessagingTemplate> findByFilterImpl(@Nonnull MessagingTemplateFilter filter, @Nullable ListPage page);

  @AccessRestriction(rest = false)
  boolean existsByFilter(@Nonnull MessagingTemplateFilter filter);

  /**
   * Channel and use case are required while language, brand and product may be null, and unlike
   * most lookups here the result carries no non-null mark.
   */
  MessagingTemplate getMessagingTemplate(
      @Nonnull MessagingChannel channel,
      @Nonnull MessagingTemplateUseCase useCase,
      @Nullable String language,
      @Nullable String brand,
      @Nullable String product);

  String getS3Bucket();
}
