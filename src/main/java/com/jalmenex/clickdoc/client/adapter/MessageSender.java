/*
 * Hands a batch of messages to the Messaging service as token messages, resolving the service
 * through the client's locator on each call. Send failures are logged and swallowed, so callers
 * never see an exception from this step.
 */
package com.jalmenex.clickdoc.client.adapter;

import com.jalmenex.clickdoc.client.ClickdocClient;
import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.messaging.api.MessagingService;
import com.jalmenex.life.messaging.dto.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageSender {
    private final Logger log = LoggerFactory.getLogger(MessageSender.class);

    private static final String mailFailedMessage = "Mail sending failed.";

    protected final ClickdocClient client;

    public MessageSender(ClickdocClient client) {
        this.client = client;
    }

    public void sendMessages(List<Message> messages) {
        // Lists rejected by CollectionUtils.isNotEmpty are skipped before any service lookup.
        if (CollectionUtils.isNotEmpty(messages)) {
            try {
                client.getServiceLocator().getService("Messaging", MessagingService.class).sendTokenMessages(messages);
            } catch (Exception e) {
                // only log the error with its cause: the change is saved already and the callers go on after it
                log.error(mailFailedMessage, e);
            }
        }
    }
}
