/*
 * Declares an EJB remote interface for sending email in three forms: a plain recipient, subject
 * and text call, a prebuilt Email object, and an HTML message with an optional plain-text part and
 * attachments.
 */
package com.jalmenex.life.communication.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.communication.dto.Attachment;
import com.jalmenex.life.communication.dto.Email;
import com.jalmenex.life.communication.dto.EmailAddress;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@AccessRestriction(rest = false)
@NonXA
public interface EmailService {

  void send(@Nonnull String recipient, @Nullable String subject, @Nullable String text, @Nullable EmailAddress sender);

  void sendMail(@Nonnull Email email);

  /**
   * Only the recipient is required here, and inline attachments are keyed by string in a map kept
   * apart from the ordinary attachment list.
   */
  void sendHtml(@Nonnull String recipient, @Nullable String subject, @Nullable String htmlContent,
      @Nullable String textContent, @Nullable EmailAddress sender, @Nullable List<Attachment> attachments,
      @Nullable Map<String, Attachment> inlineAttachments);
}
