package com.jalmenex.life.messaging.api;

import com.jalmenex.life.messaging.dto.PushRequest;
import com.jalmenex.life.messaging.dto.PushRequestObject;
import com.jalmenex.life.messaging.dto.PushResponse;
import com.jalmenex.life.messaging.dto.PushResponseObject;

import java.util.concurrent.TimeoutException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Service to push requests to a participant and to poll and answer the requests pushed to the current user.
 */
@Remote
public interface DirectConnectionService {

    @Nonnull
    String getVersion();

    /**
     * Waits for the next request pushed to the current user.
     *
     * @return the request or null when none came in time
     */
    @Nullable
    PushRequestObject pollRequest(long timeoutMillis) throws TimeoutException;

    /**
     * Pushes the request to its recipient and waits for the response.
     */
    @Nonnull
    PushResponse pushRequest(@Nonnull PushRequest request, long timeoutMillis) throws TimeoutException;

    /**
     * Sends the response to a polled request.
     */
    void sendResponse(@Nonnull PushResponseObject response);
}
