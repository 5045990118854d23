package com.jalmenex.life.client.util;

import com.jalmenex.life.messaging.dto.PushRequestObject;
import com.jalmenex.life.messaging.dto.PushResponseObject;

/**
 * Interface for handler objects that get called with a {@link PushRequestObject}.
 */
public interface PushHandler {
    PushResponseObject handle(PushRequestObject pushRequestObject);
}
