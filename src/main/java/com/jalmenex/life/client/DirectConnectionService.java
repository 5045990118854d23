package com.jalmenex.life.client;

import com.jalmenex.life.client.util.PushHandler;
import com.jalmenex.life.messaging.dto.PushRequest;
import com.jalmenex.life.messaging.dto.PushRequestObject;
import com.jalmenex.life.messaging.dto.PushRequestType;
import com.jalmenex.life.messaging.dto.PushResponse;
import com.jalmenex.life.messaging.dto.PushResponseObject;

import java.util.concurrent.TimeoutException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Use case direct-connection. Covers point to point push requests
 * between LS participants via the LS CI-DirectConnection.
 */
public interface DirectConnectionService
{
    // ----- public interface -----------------------------------------------

    /**
     * Retrieves the version of the CI-DirectConnection server
     *
     * @return the version of this web service
     */
    String getVersion();

    void ping(String participantId, long timeoutMillis) throws TimeoutException;

    byte[] sendCommand(String participantId, byte[] code, long timeoutMillis)
            throws TimeoutException;

    @Nonnull
    PushResponse pushRequest(@Nonnull PushRequest data, long timeoutMillis)
            throws TimeoutException;

    @Nullable
    PushRequestObject pollRequest(long timeoutMillis)
            throws TimeoutException;

    void sendResponse(@Nonnull PushResponseObject response);

    void removeListener(PushRequestType requestType);

    void registerListener(PushRequestType requestType, PushHandler handler);
}
