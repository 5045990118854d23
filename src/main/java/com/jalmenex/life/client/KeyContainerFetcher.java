package com.jalmenex.life.client;

import com.jalmenex.life.common.dto.KeyContainer;

import javax.annotation.Nonnull;

public interface KeyContainerFetcher {

	/**
	 * Fetches the key container for the given MDO
	 */
	KeyContainer fetchKeyContainer(@Nonnull String mdoId,@Nonnull String subjectId, @Nonnull Integer version);
}
