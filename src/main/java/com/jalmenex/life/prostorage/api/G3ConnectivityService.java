/*
 * Remote EJB contract that stores a byte payload under a byte-array key hash, reads it back by
 * hash, and lists tokens.
 */
package com.jalmenex.life.prostorage.api;

import com.jalmenex.life.common.dto.NonXA;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * service for storing and reading key-data for g3 connectivity
 */

@Remote
@NonXA
public interface G3ConnectivityService {

    void uploadTransferData(@Nonnull byte[] keyHash, @Nonnull byte[] data);

    /**
     * Declared nullable, so callers must handle a null result rather than expect an empty array.
     */
    @Nullable
    byte[] getTransferData(@Nonnull byte[] keyhash);

    Collection<byte[]> listTokens();

}
