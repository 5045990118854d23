package com.jalmenex.life.contract.dto;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

public class ServiceStatus implements Serializable
{
	private static final long serialVersionUID = -2793990510680379071L;
	private Service service;
	private NetworkState activationStateOfContract;
	private String contractNumber;
	private DateTime contractEndDate;
	private List<String> features;
	private List<ContractStatus> contractStatus;

	/**
	 * @return the service
	 */
	public Service getService()
	{
		return service;
	}

	/**
	 * @param service
	 *            the service to set
	 */
	public void setService(Service service)
	{
		this.service = service;
	}

	/**
	 * @return the activationStateOfContract
	 */
	public NetworkState getActivationStateOfContract()
	{
		return activationStateOfContract;
	}

	/**
	 * @param activationStateOfContract
	 *            the activationStateOfContract to set
	 */
	public void setActivationStateOfContract(NetworkState activationStateOfContract)
	{
		this.activationStateOfContract = activationStateOfContract;
	}

	/**
	 * @return the contractNumber
	 */
	public String getContractNumber()
	{
		return contractNumber;
	}

	/**
	 * @param contractNumber
	 *            the contractNumber to set
	 */
	public void setContractNumber(String contractNumber)
	{
		this.contractNumber = contractNumber;
	}

	/**
	 * @return the features
	 */
	public List<String> getFeatures()
	{
		return features;
	}

	/**
	 * @param features
	 *            the features to set
	 */
	public void setFeatures(List<String> features)
	{
	    this.features = features;
	}

	/**
	 * @return the contractEndDate
	 */
	public DateTime getContractEndDate() {
	        return contractEndDate;
	}

	/**
	 * @param contractEndDate the contractEndDate to set
	 */
	public void setContractEndDate(DateTime contractEndDate) {
	        this.contractEndDate = contractEndDate;
	}

	public List<ContractStatus> getContractStatus() {
		return contractStatus;
	}

	public void setContractStatus(List<ContractStatus> contractStatus) {
		this.contractStatus = contractStatus;
	}
}
