package com.jalmenex.life.messaging.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.communication.dto.Attachment;
import com.jalmenex.life.communication.dto.Email;
import com.jalmenex.life.communication.dto.EmailAddress;
import com.jalmenex.life.communication.dto.MessagingTemplate;
import com.jalmenex.life.communication.dto.MessagingTemplateUseCase;
import com.jalmenex.life.messaging.dto.FillerEntry;
import com.jalmenex.life.messaging.dto.MailingObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
public interface MailingService {

    /**
     * Map a replacement into a mail template and send it to the address given
     * 
     * @deprecated
     * 
     * @param templateName
     * @param replacements
     * @param attachments
     * @param recipient
     * @param recipientName
     */
    @Deprecated
    public void send(@Nonnull String templateName, @Nullable Map<String, String> replacements,
	    @Nullable List<Attachment> attachments, @Nullable EmailAddress recipient, @Nullable String recipientName);

    /**
     * Send the mailingObjects as system messages
     * 
     * @param mailingObjects
     */
    void sendSystemMessages(Collection<MailingObject> mailingObjects);

    /**
     * Send the mailingObjects as messages
     * 
     * @param mailingObjects
     */
    void sendMessages(Collection<MailingObject> mailingObjects);

    /**
     * Try to get a email address for the {@link MailingObject}.
     * 
     * @param mailingObject
     * @return Email-Address for the {@link MailingObject}.
     */
    @AccessRestriction(rest=false)
    EmailAddress getRecipientForMailingObject(MailingObject mailingObject);

    @AccessRestriction(rest=false)
    EmailAddress getRecipientForCgmId(String recipient);

    /**
     * Get default salutation for the given language.
     * 
     * @param fillers
     * @param languageCode
     * @return the fillers
     */
    @AccessRestriction(rest=false)
    public Map<String, FillerEntry> getDefaultSalutation(@Nonnull final Map<String, FillerEntry> fillers,
            @Nonnull final String languageCode);

    /**
     * Replace placeholders in the {@link String} given by the replacement
     * {@link Map} for the given code.
     * 
     * @param replacements
     * @param code
     * @param textToUse
     * 
     * @return text.
     */
    @AccessRestriction(rest=false)
    public String replace(Map<String, String> replacements, String code, String textToUse);

    /**
     * Get provider and/or institution name
     * 
     * @param providerPublicKey
     * @param participantId
     * @param institutionKey
     * @return the provider name
     */
    @Nonnull
    @AccessRestriction(rest=false)
    public String getProviderOrInstitutionName(@Nullable String providerPublicKey, @Nonnull String participantId, @Nullable String institutionKey);

    /**
     * Returns default signature parameters.
     * 
     * @param lang
     * @return all default signature parameters.
     */
    @Nonnull
    @AccessRestriction(rest=false)
    public Map<String, FillerEntry> getDefaultSignatureParameters(@Nonnull String lang);

    /**
     * Tries to get a custom Signature for the provided owner or else default signature.
     * 
     * @param signatureOwner
     * @param lang
     * @return custom signature.
     */
    @Nonnull
    @AccessRestriction(rest=false)
    public Map<String, FillerEntry> getCustomSignature(@Nonnull String signatureOwner, @Nullable String lang);

    /**
     * Sends a template email.
     * 
     * @param useCase
     * @param fillers
     * @param mail
     */
    public void sendTemplateEmail(@Nonnull MessagingTemplateUseCase useCase, @Nonnull Map<String, FillerEntry> fillers, @Nonnull String mail);

    @AccessRestriction(rest=false)
    public void sendMessagingTemplate(@Nonnull MessagingTemplateUseCase useCase, @Nullable String languageCode, 
            @Nonnull Map<String, FillerEntry> fillers, @Nonnull EmailAddress mailTo, @Nonnull String senderName,
            @Nullable String actualInstitutionName, @Nullable String providerName);
    
    @AccessRestriction(rest=false)
    void sendMessagingTemplateWithReturnPath(@Nonnull MessagingTemplateUseCase useCase, @Nullable String senderName,
            @Nonnull Map<String, FillerEntry> fillers, @Nonnull EmailAddress sender, @Nonnull EmailAddress mailTo,
            @Nullable EmailAddress actualCopyTo, @Nullable String languageCode, @Nullable String backgroundImageUrl);

    @AccessRestriction(rest=false)
    public void sendMessagingTemplateTokenMail(@Nonnull MailingObject mailingObject, @Nonnull EmailAddress mailTo);
    
    @AccessRestriction(rest=false)
    Email buildMessagingTemplateMail(MessagingTemplate template, Map<String, FillerEntry> fillers);

    @AccessRestriction(rest=false)
    public String getMailLinkURL(String baseUrl, String language, String channel, String messageId,
	    String parameterName, String tokenType);
    void sendTestEmail(@Nonnull String mailTo, @Nullable Map<String, String> replacements);
    void sendTestEmailByFile(@Nonnull byte[] source, @Nullable Map<String, String> replacements);
}
