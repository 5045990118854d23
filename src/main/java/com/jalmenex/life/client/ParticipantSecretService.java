package com.jalmenex.life.client;

import com.jalmenex.life.client.data.participant.Secret;
import com.jalmenex.life.client.data.participant.SecretData;
import com.jalmenex.life.core.NamedService;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * Service to set or retrieve key values for participants. The values can be encrypted to the
 * recipient via asymmetric or symmetric cryptography and be marked as pending.
 */
public interface ParticipantSecretService extends NamedService {

  /**
   * The well-known name of the {@code Participant Secret Service}.
   */
  String SERVICE_NAME = "LegacyParticipantSecretService";

  /**
   * Stores an arbitrary {@code secret} value for the recipient, owned by the current participant.
   *
   * @param type      the key type
   * @param recipient the receiving party of the key message
   * @param value     the key as byte array
   */
  void storeParticipantSecret(@Nonnull final String type,
                              @Nonnull final String recipient,
                              @Nonnull final byte[] value);

  /**
   * Stores an arbitrary {@code secret} value from the owner to ourselves.
   *
   * @param type  the key type
   * @param owner the owner of this key
   * @param value the key as byte array
   */
  void storeParticipantSecretAsRecipient(@Nonnull final String type,
                                         @Nonnull final String owner,
                                         @Nonnull final byte[] value);

  /**
   * Finds the {@code secret} value of the given type that the owner stored for the current participant.
   *
   * @param type  the key type
   * @param owner the sending party of the key message
   * @return the key as byte array or null
   */
  @Nullable
  byte[] findParticipantSecret(@Nonnull final String type,
                               @Nonnull final String owner);

  /**
   * Finds a page of {@code secret} values of the given type for the current participant,
   * starting at the given date.
   *
   * @param type      the key type
   * @param startDate the smallest creation date of queried secrets
   * @param pageSize  the size of the page returned
   * @return a valid {@link SecretData} or null
   */
  @Nullable
  SecretData findParticipantSecretByTypeAndStartDate(@Nonnull final String type,
                                                     @Nonnull final DateTime startDate,
                                                     final int pageSize);

  /**
   * Finds all {@code secret} values of the given type for the current participant.
   *
   * @param type the key type
   * @return the secrets that could be decrypted
   */
  @Nonnull
  Collection<Secret> getParticipantSecrets(@Nonnull final String type);

  /**
   * Deletes the {@code secret} value that the current participant stored for the recipient.
   *
   * @param type      the key type
   * @param recipient the receiving party of the key message
   */
  void deleteSecretForRecipient(@Nonnull final String type,
                                @Nonnull final String recipient);

  /**
   * Deletes the {@code secret} value that the owner stored for the current participant.
   *
   * @param type  the key type
   * @param owner the sending party of the key message
   */
  void deleteSecretForOwner(@Nonnull final String type,
                            @Nonnull final String owner);

}
