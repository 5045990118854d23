/*
 * Serializable record of a user id together with a current and a previous
 * ElViUserInformationState. The setters work independently: setState does not copy the old value
 * into previousState. Code that tracks state transitions must therefore set both fields itself.
 */
package com.jalmenex.life.teleconsultation.userinfo;

import com.jalmenex.life.appointment.dto.ElViUserInformationState;

import java.io.Serializable;

public class UserInformation implements Serializable {

	private static final long serialVersionUID = 2504134372803953417L;
	
	private String userId;
	private ElViUserInformationState state;
	private ElViUserInformationState previousState;
	
	public UserInformation(){}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public ElViUserInformationState getState() {
		return state;
	}

	public void setState(ElViUserInformationState state) {
		this.state = state;
	}

	public ElViUserInformationState getPreviousState() {
		return previousState;
	}

	public void setPreviousState(ElViUserInformationState previousState) {
		this.previousState = previousState;
	}
	
}
