package com.jalmenex.life.messaging.api;

import com.jalmenex.life.messaging.dto.Message;

import java.util.List;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/**
 * Service to send messages built from messaging templates.
 */
@Remote
public interface MessagingService {

    /**
     * Sends the given messages, each built from the template of its token and its fillers.
     *
     * @param messages
     *              the messages to send
     */
    void sendTokenMessages(@Nonnull List<Message> messages);
}
