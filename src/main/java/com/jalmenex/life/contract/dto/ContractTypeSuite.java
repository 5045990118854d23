package com.jalmenex.life.contract.dto;

import java.io.Serializable;
import java.util.Collection;

/**
 * Suite of BaseContractType and all SubContractTypes
 * 
 */
public class ContractTypeSuite implements Serializable {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The Base contract module of the suite.
	 */
	private CMTExternal baseContractModule;
	
	/**
	 * The Sub contract modules of the suite.
	 */
	private Collection<CMTExternal> subContractModules;
	
	public ContractTypeSuite() {
	}
	
	public ContractTypeSuite(CMTExternal baseContractModule, Collection<CMTExternal> subContractModules) {
		super();
		this.baseContractModule = baseContractModule;
		this.subContractModules = subContractModules;
	}

	/**
	 * @return the baseContractModule
	 */
	public CMTExternal getBaseContractModule() {
		return baseContractModule;
	}

	/**
	 * @param baseContractModule the baseContractModule to set
	 */
	public void setBaseContractModule(CMTExternal baseContractModule) {
		this.baseContractModule = baseContractModule;
	}

	/**
	 * @return the subContractModules
	 */
	public Collection<CMTExternal> getSubContractModules() {
		return subContractModules;
	}

	/**
	 * @param subContractModules the subContractModules to set
	 */
	public void setSubContractModules(Collection<CMTExternal> subContractModules) {
		this.subContractModules = subContractModules;
	}

}
