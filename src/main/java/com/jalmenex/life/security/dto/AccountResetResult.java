/*
 * Serializable result of an account reset. It carries the username, the login result, two
 * collections of strings named for needed classification rights and pseudonyms, and the reset
 * time. The class only holds these values and checks none of them.
 */
package com.jalmenex.life.security.dto;

import java.io.Serializable;
import java.util.Collection;

import org.joda.time.DateTime;

public class AccountResetResult implements Serializable {

	private static final long serialVersionUID = -4343824280071398527L;

	private String username;
	private LoginResult loginResult;
	/**
	 * Stored by reference as given. The field may be null when it was never set.
	 */
	private Collection<String> needsClassificationRight;
	private Collection<String> needsPseudonym;
	/**
	 * A Joda DateTime, so the reset moment carries its own time zone.
	 */
	private DateTime resetAt;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public LoginResult getLoginResult() {
		return loginResult;
	}

	public void setLoginResult(LoginResult loginResult) {
		this.loginResult = loginResult;
	}

	public Collection<String> getNeedsClassificationRight() {
		return needsClassificationRight;
	}

	public void setNeedsClassificationRight(Collection<String> needsClassificationRight) {
		this.needsClassificationRight = needsClassificationRight;
	}

	public Collection<String> getNeedsPseudonym() {
		return needsPseudonym;
	}

	public void setNeedsPseudonym(Collection<String> needsPseudonym) {
		this.needsPseudonym = needsPseudonym;
	}

	public DateTime getResetAt() {
		return resetAt;
	}

	public void setResetAt(DateTime resetAt) {
		this.resetAt = resetAt;
	}
}
