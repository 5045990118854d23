package com.jalmenex.life.security.api;

import com.jalmenex.life.common.annotations.Description;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.LocalDateTime;

/**
 * this services gives access to data related to invalidated account caused by failed logins
 */
@NonXA
@Remote
public interface LoginFailureService {

	/**
	 * @return locked accounts with their lock time
	 */
	@Description(value = "Only for user administrators")
	Map<String, LocalDateTime> getLocked(@Nullable ListPage lastlock);

	/**
	 * deletes count and invalidate for a username.
	 *
	 * @param clientId
	 */
	@Description(value = "Only for user administrators")
	void unlock(@Nonnull String clientId);

}
