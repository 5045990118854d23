/*
 * Client for point-to-point push messaging through a remote direct-connection service. Most
 * outgoing calls pass straight through. sendCommand instead encrypts its payload with an AES key
 * derived by ECDH between a fresh ephemeral key pair and the peer's public key, and decrypts the
 * reply with the same key. Incoming requests are handled by one background daemon thread running
 * PushRequestLoop. That thread is started by the first registerListener and stopped once
 * removeListener empties the listener map. The loop polls the remote service, routes each request
 * to the handler registered for its type, and sends back either the handler's response or an error
 * object.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.client.util.PushHandler;
import com.jalmenex.life.common.dto.ErrorObject;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.messaging.dto.PushRequest;
import com.jalmenex.life.messaging.dto.PushRequestObject;
import com.jalmenex.life.messaging.dto.PushRequestType;
import com.jalmenex.life.messaging.dto.PushResponse;
import com.jalmenex.life.messaging.dto.PushResponseObject;
import com.jalmenex.life.messaging.exceptions.DirectConnectionException;
import com.jalmenex.life.pki.api.ParticipantService;
import com.jalmenex.life.pki.dto.Participant;
import com.minetro.vitax.crypto.CryptoEngine;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * LS client device proximity service. Device proximity communication makes use
 * of a remote *push* service as provided by the
 * :ref:`CI-DirectConnection <ci-directconnection>` server.
 */
public class DirectConnectionServiceImpl implements DirectConnectionService
{

    // ----- private class members ------------------------------------------

    private static final Logger LOG =
            LoggerFactory.getLogger(DirectConnectionServiceImpl.class);

    private com.jalmenex.life.messaging.api.DirectConnectionService service;
    /**
     * Created from the shell; used only to look up the peer's public key in sendCommand.
     */
    private ParticipantService participantService;
    /**
     * Software engine for the ECDH, SHA-256 and AES steps of sendCommand.
     */
    private CryptoEngine crypt;
    /**
     * One handler per request type; registering a type again replaces its earlier handler. The map
     * is also the lock that guards responder.
     */
    private final Map<PushRequestType, PushHandler> listeners = 
            new EnumMap<PushRequestType, PushHandler>(PushRequestType.class);
    /**
     * Non-null while a loop thread is meant to run; it is set and cleared only while holding the
     * listeners lock.
     */
    private PushRequestLoop responder = null;

    // ----- public interface -----------------------------------------------

    /**
     * Constructor
     *
     * @param shell the encapsulating service client shell
     */
    public DirectConnectionServiceImpl(LifeSdkClient shell,
            com.jalmenex.life.messaging.api.DirectConnectionService service)
    {
        super();
        this.service = service;
        this.participantService = shell.createCachedParticipantService();
        this.crypt = CryptoEngine.getSoftwareCrypt();
    }


    /** {@inheritDoc} */
    @Override
    public @Nonnull
    String getVersion()
    {
        return this.service.getVersion();
    }

    /** {@inheritDoc} */
    @Override
    public @Nullable
    PushRequestObject pollRequest(long timeoutMillis) throws TimeoutException
    {
        // Also called by the background loop, which wraps each call in a future with a longer
        // overall wait.
        return this.service.pollRequest(timeoutMillis);
    }

    /** {@inheritDoc} */
    @Override
    public @Nonnull
    PushResponse pushRequest(@Nonnull PushRequest data, long timeoutMillis)
            throws TimeoutException
    {
        return this.service.pushRequest(data, timeoutMillis);
    }

    /** {@inheritDoc} */
    @Override
    public void sendResponse(@Nonnull PushResponseObject response)
    {
        this.service.sendResponse(response);
    }

    /** {@inheritDoc} */
    @Override
    public void ping(String participantId, long timeoutMillis)
            throws TimeoutException
    {
        // A ping is a PING-type push request with no data; the response is discarded, so only a
        // timeout or an exception signals failure.
        PushRequest data = new PushRequest();
        data.setRequestType(PushRequestType.PING.name());
        data.setRecipient(participantId);
        this.service.pushRequest(data, timeoutMillis);
    }

    /** {@inheritDoc} */
    @Override
    public byte[] sendCommand(String participantId, byte[] code,
            long timeoutMillis) throws TimeoutException
    {
        Participant peer =
                this.participantService.getParticipant(participantId);
        try
        {
            // Rebuilds the peer's key for ECDH from the encoded bytes and format stored in its
            // participant record.
            ECPublicKey peerPub = (ECPublicKey) this.crypt.createPublicKey(
                    "ECDH",
                    CryptoEngine.createKeySpec(peer.getPublicKey(),
                    peer.getPublicKeyFormat()));
            // A new key pair on the peer's curve parameters for every call, so each command gets
            // its own shared secret.
            KeyPair ephemeral =
                    this.crypt.generateECKeyPair(peerPub.getParams());
            // AES key = SHA-256 of the ECDH secret between the ephemeral private key and the
            // peer's public key. The peer reaches the same value from its own private key and the
            // ephemeral public key sent below.
            byte[] aeskey = this.crypt
                    .sha256(new byte[][] {this.crypt.ecdh((ECPrivateKey) ephemeral.getPrivate(), 
                    peerPub)});

            PushRequest request = new PushRequest();
            request.setRequestType(PushRequestType.REMOTE_COMMAND.name());
            request.setRecipient(peer.getId());
            // The ephemeral public key and its format travel with the request so the recipient can
            // repeat the key agreement.
            request.setPublicKey(ephemeral.getPublic().getEncoded());
            request.setPublicKeyFormat(ephemeral.getPublic().getFormat());
            // With a null code the request carries no data, but the key exchange fields are still
            // sent.
            if (code != null)
                request.setData(this.crypt.aesEncrypt(aeskey, new byte[][] {code}));

            PushResponse response =
                    this.service.pushRequest(request, timeoutMillis);
            // A remote error is raised before any decryption is attempted.
            if (response.getError() != null)
                throw new DirectConnectionException(response.getError());

            // A reply without data yields null rather than decrypting an empty payload.
            if (response.getData() == null)
                return null;

            return this.crypt.aesDecrypt(aeskey, new byte[][] {response.getData()});
        }
        catch (GeneralSecurityException e)
        {
            // Any GeneralSecurityException from key building, agreement, encryption or decryption
            // surfaces as an unchecked BadStateException.
            throw new BadStateException(
                    "Failed to encrypt command: " + e.toString());
        }
    }

    /** {@inheritDoc} */
    @Override
    public void registerListener(PushRequestType type, PushHandler handler)
    {
        // The loop is started lazily. Doing the check inside the lock keeps two concurrent first
        // registrations from starting two threads.
        synchronized (this.listeners)
        {
            this.listeners.put(type, handler);
            if (this.responder == null)
            {
                this.responder = new PushRequestLoop();
                Thread thread = new Thread(this.responder);
                // As a daemon, the loop thread does not keep the JVM running.
                thread.setDaemon(true);
                thread.setPriority(Thread.MIN_PRIORITY);
                thread.start();
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void removeListener(PushRequestType type)
    {
        synchronized (this.listeners)
        {
            this.listeners.remove(type);
            if (this.listeners.isEmpty())
            {
                if (this.responder != null)
                {
                    // Stopping is cooperative: the flag is read between iterations, so the thread
                    // ends only after its current wait, up to 35 000 ms, plus any handling.
                    this.responder.stopped = true;
                    this.responder = null;
                }
            }
        }
    }

    // ----- private: helper classes

    private class PushRequestLoop implements Runnable
    {
        /**
         * Each iteration waits at most POLL_TIMEOUT_MILLIS + IDLE_WAIT_MILLIS = 15 000 + 20 000 =
         * 35 000 ms for a poll result.
         */
        private static final long IDLE_WAIT_MILLIS = 20000;
        private static final long POLL_TIMEOUT_MILLIS = 15000;

        /**
         * Volatile because removeListener sets it from another thread.
         */
        private volatile boolean stopped = false;
        /**
         * Used only by the loop thread. It is recreated on demand after a timeout or a stop
         * discards it.
         */
        private ExecutorService executor;

        public void run()
        {
            while (!this.stopped)
            {
                try
                {
                    handleNextRequest();
                }
                catch (ThreadDeath e)
                {
                    // ThreadDeath is rethrown so the thread can still be stopped; any other
                    // Throwable is logged and the loop carries on.
                    throw e;
                }
                catch (Throwable e)
                {
                    // keep the loop alive on any other error
                    LOG.warn("Error while processing push request", e);
                }
            }
            if (this.executor != null)
            {
                // shutdownNow interrupts a poll still running on the executor thread.
                this.executor.shutdownNow();
                this.executor = null;
            }
        }

        private void handleNextRequest() throws Throwable
        {
            if (this.executor == null)
                this.executor = Executors.newSingleThreadExecutor();
            
            // The poll runs on the executor thread, so future.get below can cap how long this
            // thread waits regardless of how long the remote poll takes.
            Future<PushRequestObject> future = this.executor.submit(new Callable<PushRequestObject>() {
                    @Override public PushRequestObject call() throws Exception
                    {
                        return poll();
                    }
                    
                    public PushRequestObject poll() throws Exception
                    {
                        return DirectConnectionServiceImpl.this
                                .pollRequest(POLL_TIMEOUT_MILLIS);
                    }
                });

            PushRequestObject pushreq = null;
            try
            {
                pushreq = future.get(POLL_TIMEOUT_MILLIS + IDLE_WAIT_MILLIS,
                        TimeUnit.MILLISECONDS);
            }
            catch (ExecutionException e)
            {
                // Unwraps the failure so run logs the poll's real exception.
                throw e.getCause();
            }
            catch (InterruptedException e)
            {
                // Returns without a request; run then rechecks the stopped flag.
                return;
            }
            catch (java.util.concurrent.TimeoutException e)
            {
                LOG.trace(
                "Connection to server timed out, dropping all pending responses.");
                // The executor and its stuck poll are dropped; pushreq stays null, and the next
                // iteration creates a new executor.
                this.executor.shutdownNow();
                this.executor = null;
            }

            if (pushreq != null)
            {
                LOG.info("Received push request object with id: {}",
                        pushreq.getRequestId());
                try
                {
                    String reqType = pushreq.getRequestType();
                    if(reqType == null || reqType.isEmpty())
                    {
                        // Thrown inside the try, so the catch below turns a missing type into an
                        // error response.
                        throw new BadArgumentException(
                                "RequestType of push command is missing!!");
                    }
                    // Matching ignores case, so "ping" maps to PING. An unknown name throws
                    // IllegalArgumentException, which is also reported back as an error.
                    PushRequestType type =
                            PushRequestType.valueOf(pushreq.getRequestType()
                            .toUpperCase());
                    PushHandler handler;
                    // Read under the lock because registerListener and removeListener change the
                    // map from other threads.
                    synchronized (DirectConnectionServiceImpl.this.listeners)
                    {
                        handler = DirectConnectionServiceImpl.this.listeners.get(type);
                    }
                    if (handler == null)
                        throw new BadArgumentException(
                                "No listener registered for push request: "
                                + pushreq.getRequestType());

                    PushResponseObject response = handler.handle(pushreq);
                    // The original request id is copied onto the response so the remote service
                    // can pair the two.
                    response.setRequestId(pushreq.getRequestId());
                    DirectConnectionServiceImpl.this.sendResponse(response);
                }
                catch (Exception e)
                {
                    LOG.error("Error occured while processing push request", e);
                    // The error reply carries the exception's class name and message under the
                    // same request id.
                    ErrorObject error = new ErrorObject();
                    error.setType(e.getClass().getName());
                    error.setMessage(e.getLocalizedMessage());

                    PushResponseObject response = new PushResponseObject();
                    response.setRequestId(pushreq.getRequestId());
                    response.setError(error);
                    // If this send fails, the exception leaves handleNextRequest and is logged by
                    // run.
                    DirectConnectionServiceImpl.this.sendResponse(response);
                }
            }
        }
    }
}
