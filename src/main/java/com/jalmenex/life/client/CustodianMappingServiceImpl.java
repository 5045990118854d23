/*
 * Wraps a remote custodian-mapping service so that mapping payloads leave this client encrypted
 * and come back decrypted. Reads fetch the encrypted form remotely and decrypt it locally through
 * the ObjectEncryptor with the CustodianKeyCipher. Writes look up the current session's
 * participant, encrypt into a fresh encrypted DTO and send only that DTO. The client listing
 * passes straight through. The encryptor and the key cipher are built once per instance and shared
 * by both the read and the write path.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.client.data.participant.CustodianMapping;
import com.jalmenex.life.client.util.CustodianKeyCipher;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.participant.dto.CustodianMappingEncrypted;
import com.jalmenex.life.pki.dto.Participant;

import java.util.Collection;

import javax.annotation.Nonnull;

/**
 * LS client custodian mapping service enabling additional client functionality
 * as payload encryption, top of the custom service
 */
public class CustodianMappingServiceImpl implements CustodianMappingService
{
    // ----- private members --------------------------------------------

    private final ObjectEncryptor objectEncryptor;
    private final CustodianKeyCipher keyHandler;
    private final LifeSdkClient shell;
    private final com.jalmenex.life.participant.api.CustodianMappingService remoteCustodianMappingService;

    // ----- constructors -----------------------------------------------

    /** Constructor */
    public CustodianMappingServiceImpl(LifeSdkClient shell,
            com.jalmenex.life.participant.api.CustodianMappingService service)
    {
        super();
        this.shell = shell;
        this.objectEncryptor = new ObjectEncryptor();
        // Built from the same shell as this service and reused by both the decrypt path and the
        // encrypt path.
        this.keyHandler = new CustodianKeyCipher(shell);
        this.remoteCustodianMappingService = service;
    }

    /** {@inheritDoc} */
    @Override
    public CustodianMapping getCustodianMapping(@Nonnull
            String custodianInstitutionId, @Nonnull String custodianClientId)
    {
        // The remote service returns only the encrypted form; turning it into a CustodianMapping
        // happens locally on the next step.
        final CustodianMappingEncrypted encLinkage = remoteCustodianMappingService
                .getCustodianMapping(custodianInstitutionId, custodianClientId);
        return this.objectEncryptor.decryptObject(encLinkage, null,
                CustodianMapping.class, null, keyHandler);
    }

    /** {@inheritDoc} */
    @Override
    public @Nonnull
    void createCustodianMapping(CustodianMapping linkageData)
    {
        // Starts empty; encryptObject fills it in place, so the plaintext linkageData itself is
        // never handed to the remote service.
        final CustodianMappingEncrypted encLinkage =
                new CustodianMappingEncrypted();
        // The participant matching the session's id comes from the cached participant service and
        // is passed to the encryptor together with the key cipher.
        final Participant profinst = 
                shell.getCachedParticipantService().getParticipant(shell
                .getSession().getCgmId());
        objectEncryptor.encryptObject(profinst, linkageData, encLinkage, keyHandler);
        // Must run after encryptObject, because the DTO holds nothing until it has been filled.
        remoteCustodianMappingService.createCustodianMapping(encLinkage);
    }

    /** {@inheritDoc} */
    @Override
    public @Nonnull
    Collection<String> getCustodianClients()
    {
        // Client ids are returned as the remote service delivers them, with no decryption step.
        return remoteCustodianMappingService.getCustodianClients();
    }

    /** {@inheritDoc} */
    @Override
    public String getServiceName()
    {
        return SERVICE_NAME;
    }
}
