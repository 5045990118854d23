/*
 * Serializable holder of one service's contract state: the service, the network activation state
 * of its contract, the contract number, the end date, feature names and a list of contract
 * statuses. Setters store the given references as they are, and getters return those same
 * references, so lists passed in or read out are shared with the caller rather than copied.
 */
package com.jalmenex.life.contract.dto;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

public class ServiceStatus implements Serializable {

	private static final long serialVersionUID = -2793990510680379071L;
	private Service service;
	private NetworkState activationStateOfContract;
	private String contractNumber;
	/**
	 * Joda-Time DateTime, so the end date holds an instant together with its time zone.
	 */
	private DateTime contractEndDate;
	private List<String> features;
	private List<ContractStatus> contractStatus;

	public Service getService() {
		return service;
	}

	public void setService(Service service) {
		this.service = service;
	}

	public NetworkState getActivationStateOfContract() {
		return activationStateOfContract;
	}

	public void setActivationStateOfContract(NetworkState activationStateOfContract) {
		this.activationStateOfContract = activationStateOfContract;
	}

	public String getContractNumber() {
		return contractNumber;
	}

	public void setContractNumber(String contractNumber) {
		this.contractNumber = contractNumber;
	}

	public List<String> getFeatures() {
		return features;
	}

	public void setFeatures(List<String> features) {
		this.features = features;
	}

	public DateTime getContractEndDate() {
		return contractEndDate;
	}

	public void setContractEndDate(DateTime contractEndsAt) {
		this.contractEndDate = contractEndsAt;
	}

	public List<ContractStatus> getContractStatus() {
		return contractStatus;
	}

	public void setContractStatus(List<ContractStatus> contractStatus) {
		this.contractStatus = contractStatus;
	}
}
