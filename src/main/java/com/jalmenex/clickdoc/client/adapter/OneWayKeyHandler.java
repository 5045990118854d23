/*
 * Fills in the fields of an encrypted payload and wraps its symmetric key for a recipient and an
 * optional patient participant, but cannot read keys back: decrypt() and getKey() always throw.
 * The untyped overrides cast their argument and forward to the typed methods.
 */
package com.jalmenex.clickdoc.client.adapter;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.util.CryptoBase;
import com.jalmenex.life.common.dto.AbstractEncrypted;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.NotYetImplementedException;
import com.jalmenex.life.pki.dto.Participant;

import java.security.GeneralSecurityException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A key handler <i>ONLY</i> used for encryption (one-way); decryption is not supported.
 */
public class OneWayKeyHandler<T extends AbstractEncrypted> extends CryptoBase {
    /**
     * Set only through setParticipant(), which returns this for chaining. When it is null, no
     * patient key is written.
     */
    private Participant participant;

    public OneWayKeyHandler(LifeSdkClient client) {
        super(client);
    }

    public OneWayKeyHandler<T> setParticipant(Participant participant) {
        this.participant = participant;
        return this;
    }

    @Nullable
    public byte[] decrypt(@Nonnull T toDecrypt) {
        throw new NotYetImplementedException("Broker can't decrypt. Use this KeyHandler only for encryption (one-way).");
    }

    public void wrapKeys(@Nonnull T write, @Nonnull byte[] key, @Nullable Participant recipient) {
        try {
            // With a null recipient, the existing institution key is left as is, while the
            // symmetric institution key below is cleared either way.
            if (recipient != null) {
                write.setKeyInstitution(encryptForParticipant(recipient, key));
            }
            write.setSymmetricKeyInstitution(null);

            if (participant != null) {
                // only set if set via #setParticipant()
                write.setKeyPatient(encryptForParticipant(participant, key));
            }
            // Both symmetric key fields are cleared on every call, whichever participant keys were
            // written.
            write.setSymmetricKeyPatient(null);
        } catch (GeneralSecurityException e) {
            throw new BadStateException(e);
        }
    }

    @Nullable
    public byte[] readPayload(@Nonnull T enc) {
        return enc.getPayload();
    }

    public void setPseudonym(@Nonnull T encr, @Nullable byte[] pseudonymBytes) {
        encr.setPseudo(pseudonymBytes);
    }

    public void writePayload(@Nonnull T write, @Nonnull byte[] data) {
        write.setPayload(data);
        // The data is stored as given; "JSON" is only the encoding label recorded with it.
        write.setPayloadEncoding("JSON");
    }

    // -- Overrides delegating to the typed methods

    @Override
    public void setPayload(@Nonnull Object write, @Nonnull byte[] data) {
        writePayload((T) write, data);
    }

    @Override
    public void setKey(@Nonnull Object write, @Nullable byte[] pseudonymBytes) {
        // Routes to setPseudonym, so the bytes land in the payload's pseudo field.
        setPseudonym((T) write, pseudonymBytes);
    }

    @Nullable
    @Override
    public byte[] getPayload(@Nonnull Object encrypted) {
        return readPayload((T) encrypted);
    }

    @Override
    public void encryptKeys(@Nonnull Object toEncrypt, @Nonnull byte[] symmetricKey, @Nullable Participant recipient) {
        wrapKeys((T) toEncrypt, symmetricKey, recipient);
    }

    @Nullable
    @Override
    public byte[] getKey(@Nonnull Object encrypted) {
        // Always ends in NotYetImplementedException, so no key is ever returned.
        return decrypt((T) encrypted);
    }
}
