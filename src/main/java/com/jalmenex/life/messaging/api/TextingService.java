package com.jalmenex.life.messaging.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.communication.dto.MessagingTemplate;
import com.jalmenex.life.communication.dto.MessagingTemplateUseCase;
import com.jalmenex.life.messaging.dto.FillerEntry;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

@Remote
@AccessRestriction(rest = false)
public interface TextingService {

    /**
     * Sends a Text-Message based on the template of the given use case
     * 
     * @param useCase 
     *              the template use case     
     * @param fillers 
     *              values for the placeholders     
     * @param recipient
     *              phone number to send the sms to  
     * @param recipientName 
     *              name of the recipient  
     * @param language 
     *              language of the message  
     * @param senderName 
     *              name of the sender  
     * @param senderOrgName 
     *              name of the sender organization                
     * @param timestamp 
     *              timestamp of the message                  
     * @param token 
     *              token of the message                  
     */
    public void sendMessagingTemplateTextMessage(@Nonnull MessagingTemplateUseCase useCase, @Nonnull Map<String, FillerEntry> fillers,
	    @Nonnull String recipient, @Nullable String recipientName, @Nullable String language, 
	    @Nullable String senderName, @Nullable String senderOrgName, @Nullable DateTime timestamp, @Nullable String token);

    /**
     * Builds a string to be used as Text-Message body based on passed {@link MessagingTemplate}
     *
     * @param template
     *            the template
     * @param fillers
     *            values for the placeholder
     */
    public String buildMessagingTemplateText(@Nonnull MessagingTemplate template, @Nonnull Map<String, FillerEntry> fillers);
}
