/*
 * Creates a new practice-group parent and joins at least two child practices to it in one call. It
 * generates a brainpoolP256r1 root key, builds participant data and a credential signed by that
 * key, and has the platform service create the parent, which returns its id. A copied SDK client
 * then logs in as that parent, makes the parent visible, gathers one signed join token per child
 * and submits them through the copy's practice-group service. The copy is logged out in a finally
 * block, so the parent session ends whether or not those steps succeed.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.accounts.CredentialClaim;
import com.jalmenex.life.accounts.CredentialFactory;
import com.jalmenex.life.accounts.PrivateCredentials;
import com.jalmenex.life.client.search.PracticeSearch;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.pki.dto.ParticipantType;
import com.jalmenex.life.practice.api.PracticeService;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.practice.dto.PracticeGroupConfig;
import com.jalmenex.life.practice.dto.SignedChildJoinToken;
import com.jalmenex.life.security.exceptions.AuthenticationException;
import com.minetro.vitax.crypto.CryptoEngine;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECParameterSpec;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;

public class LifeClientPracticeGroupServiceImpl implements LifeClientPracticeGroupService {

    /**
     * The same curve is used for the root key, the credential's own key and the credential
     * signing.
     */
    private static final String BRAINPOOL_P256R1 = "brainpoolP256r1";

    private final LifeSdkClient shell;
    private final com.jalmenex.life.practice.api.PracticeGroupService platformPracticeGroupService;
    /**
     * Software crypto engine held per instance and used by all three key helpers.
     */
    private final CryptoEngine crypt = CryptoEngine.getSoftwareCrypt();

    public LifeClientPracticeGroupServiceImpl(LifeSdkClient shell,
            com.jalmenex.life.practice.api.PracticeGroupService platformPracticeGroupService) {
        this.shell = shell;
        this.platformPracticeGroupService = platformPracticeGroupService;
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Nonnull
    @Override
    public PracticeGroupConfig signedJoinWithParentCreation(@Nonnull Practice practice,
                                                            @Nonnull Collection<? extends ChildJoinSigner> signingChildren)
                                                            throws AuthenticationException {
        // Checks run in this order: a non-empty collection, a practice, no cgmUid, no null signer,
        // then the size rule. A single signer passes requireNonEmpty but fails at the size check.
        Preconditions.requireNonEmpty(signingChildren, "signingChildren must be set.");
        Preconditions.requireNotNull(practice, "Practice data for the parent practice must be provided.");
        // The parent's cgmUid is looked up later by the id the platform returns, so the caller may
        // not supply one.
        Preconditions.requireNull(practice.getCgmUid(), "Practice may not have a cgmUid.");
        for (ChildJoinSigner signer : signingChildren) {
            Preconditions.requireNotNull(signer, "child signer must not be null");
        }
        if (signingChildren.size() < 2) {
            throw new BadArgumentException("To form a new practice group, there must be at least two children.");
        }

        KeyPair keys = this.generateRootKey();
        Participant participant = this.generateParticipantData(keys);
        // The credential wraps a second, freshly generated key and is signed by the root private
        // key.
        PrivateCredentials privateCredentials = this.generatePrivateCredential(keys);

        // The returned parentId is used for the login, the visibility lookup and every join token.
        String parentId = platformPracticeGroupService.createPracticeGroupParentWithCredentials(practice, participant, privateCredentials.getCredential());

        LifeSdkClient sdk = shell.createCopyWithClient();
        // Logs in with the credential's encoded private key under the same "SoftwareKey" label
        // used when the claim was built.
        sdk.getCachedLoginService().institutionLogin(parentId, privateCredentials.getPrivateKey().getEncoded(), "SoftwareKey");

        PracticeGroupConfig result;
        try {
            // the new parent must be visible in search, else the joining children cannot find it
            PracticeService practiceService =
                    sdk.getServiceLocator().getCachedService("Practice", PracticeService.class, sdk.getRestClient(),
                            false, new PracticeService[]{new PracticeSearch(sdk)});
            // getByCgmUid resolves the parent by parentId, and setVisible is then called with the
            // practice's own id.
            practiceService.setVisible(practiceService.getByCgmUid(parentId).getId(), true);

            List<SignedChildJoinToken> signedTokens = new ArrayList<>();
            // Every signer signs for the same parentId, and tokens keep the collection's iteration
            // order.
            for (ChildJoinSigner signer : signingChildren) {
                signedTokens.add(signer.signJoinToken(parentId));
            }

            // The join is sent while the copy is logged in as the parent.
            result = sdk.getCachedPracticeGroupService().join(signedTokens);
        }
        finally {
            // Runs even if setVisible, a signer or join throws; result is returned only when the
            // try block completes.
            sdk.getCachedLoginService().logout();
        }

        return result;
    }

    /**
     * The method declares no checked exception, so BadStateException must be unchecked; a
     * GeneralSecurityException reaches callers wrapped in it.
     */
    private KeyPair generateRootKey() {
        try {
            ECParameterSpec parameters = crypt.createECParameters(BRAINPOOL_P256R1);
            return crypt.generateECKeyPair(parameters);
        }
        catch (GeneralSecurityException e) {
            throw new BadStateException(e);
        }
    }

    private PrivateCredentials generatePrivateCredential(KeyPair rootKey) {
        try {
            // The claim gets a null first argument and the encoded private key of a new EC pair.
            // The cast is valid because generateRootKey always produces an EC key pair.
            return CredentialFactory.createCredential(
                    CredentialClaim.fromPrivateKey(null, "SoftwareKey",
                            crypt.generateECKeyPair(crypt.createECParameters(BRAINPOOL_P256R1)).getPrivate().getEncoded()),
                    (ECPrivateKey) rootKey.getPrivate(), BRAINPOOL_P256R1);
        }
        catch (GeneralSecurityException e) {
            throw new BadStateException(e);
        }
    }

    private Participant generateParticipantData(KeyPair rootKey) {
        Participant participant = CredentialFactory.toParticipant(rootKey, BRAINPOOL_P256R1);
        participant.setType(ParticipantType.I);
        return participant;
    }

}
