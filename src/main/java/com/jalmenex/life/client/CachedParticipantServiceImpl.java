/*
 * Wraps a ParticipantService and keeps participants and public credentials in two in-memory caches
 * keyed by id, so repeated lookups for the same id skip the proxy. Each read first calls
 * checkCurrentServer, which empties both caches when the shell reports a different server than
 * before. Batch reads serve the cached ids and send only the missing ones to the proxy in one
 * call. create caches the new participant under the id the proxy returns.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.client.util.LruCache;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.pki.api.ParticipantService;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.pki.dto.PublicCredential;

import java.util.ArrayList;
import java.util.Collection;

import javax.annotation.Nonnull;

/**
 * Service implementation. A caching participant service used to avoid network traffic for the common use-case where
 * participant data and credential data is frequently accessed.
 * 
 */
public class CachedParticipantServiceImpl implements CachedParticipantService {

    /**
     * Each cache is created with a capacity argument of 50; the participant and credential caches
     * are separate.
     */
    private final LruCache<String, Participant> participantCache = new LruCache<String, Participant>(50);
    private final LruCache<String, PublicCredential> credentialCache = new LruCache<String, PublicCredential>(50);
    private final ParticipantService proxy;
    private final LifeSdkClient shell;
    /**
     * Server seen on the previous read; null until the first read, so the first call only records
     * it and clears nothing.
     */
    private String currentServer = null;

    /**
     * Creates a new instance of {@link CachedParticipantServiceImpl}.
     * 
     * @param shell
     *          the shell.
     * @param proxy
     *          the proxy participant service.
     */
    public CachedParticipantServiceImpl(LifeSdkClient shell, ParticipantService proxy) {
        this.proxy = proxy;
        this.shell = shell;
    }

    /** Checks if the current cached data is from the current server (eg. Dev) */
    private void checkCurrentServer() {
        String requestedServer = shell.getServer();
        // Switching servers empties both caches so ids from the old server are not answered with
        // its data.
        if (currentServer != null && !currentServer.equals(requestedServer)) {
            participantCache.clear();
            credentialCache.clear();
        }
        this.currentServer = requestedServer;
    }

    @Override
    @Nonnull
    public Participant getParticipant(String id) {
        checkCurrentServer();
        Participant participant = participantCache.get(id);
        if (participant == null) {
            // Whatever the proxy returns is cached as is, so later calls for this id do not reach
            // the proxy.
            participant = proxy.getParticipant(id);
            participantCache.put(id, participant);
        }
        return participant;
    }

    @Override
    @Nonnull
    public String create(Participant participant) {
        String id = proxy.create(participant);
        // The id from the proxy is set on the passed object, and that same object is cached and
        // shared with later readers.
        participant.setId(id);
        participantCache.put(id, participant);
        return id;
    }

    @Override
    public Collection<Participant> getParticipants(Collection<String> ids) {
        checkCurrentServer();
        // Cached participants come first and proxy results follow, so the order can differ from
        // the order of ids.
        Collection<Participant> participants = new ArrayList<Participant>(ids.size());
        Collection<String> notCached = new ArrayList<String>();
        for (String id : ids) {
            Participant participant = participantCache.get(id);
            if (participant != null) {
                participants.add(participant);
            } else {
                notCached.add(id);
            }
        }
        if (!notCached.isEmpty()) {
            Collection<Participant> service = proxy.getParticipants(notCached);
            for (Participant participant : service) {
                participantCache.put(participant.getId(), participant);
            }
            // Proxy results are keyed by their own getId values, not by the requested ids.
            participants.addAll(service);
        }
        return participants;
    }

    @Override
    public Collection<Participant> findParticipants(Collection<String> ids) {
        checkCurrentServer();
        Collection<Participant> participants = new ArrayList<Participant>();
        Collection<String> notCached = new ArrayList<String>();
        for (String id : ids) {
            Participant p = participantCache.get(id);
            if (p == null) {
                notCached.add(id);
            } else {
                participants.add(p);
            }
        }
        if (!notCached.isEmpty()) {
            Collection<Participant> service = proxy.findParticipants(notCached);
            for (Participant p : service) {
                // Null results are not cached, so those ids are asked of the proxy again on the
                // next call.
                if (p != null) {
                    participantCache.put(p.getId(), p);
                }
            }
            participants.addAll(service);
        }
        return participants;
    }

    @Override
    public PublicCredential getCredential(String id) {
        checkCurrentServer();
        PublicCredential credential = credentialCache.get(id);
        if (credential == null) {
            // As for participants, the proxy result is cached under the requested id whatever it
            // is.
            credential = proxy.getCredential(id);
            credentialCache.put(id, credential);
        }
        return credential;
    }

    @Override
    public void removeParticipantFromCache(@Nonnull String id) {
        Preconditions.requireNotNull(id, "The id should not be null.");

        // Only the participant cache is affected; a credential cached for the same id stays.
        participantCache.remove(id);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }
}
