/*
 * Holds serializable settings for an import run: which steps to run, whether to match practices
 * afterwards and auto-confirm those matches, a cap on entries, and a target directory. Steps can
 * be replaced wholesale, merged in as a set, or added one at a time. Both adding methods create a
 * HashSet on first use, so callers need not set one first.
 */
package com.jalmenex.life.practice.dto;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class ImportConfigurator implements Serializable {

	private static final long serialVersionUID = -8454877661700879752L;


	// which steps to import
	private Set<ImportStep> importSteps;

	// should all practices be matched after import
	private Boolean withMatching;
	
	// should matches be confirmed 
	private Boolean withAutoConfirmMatches;

	// maximum amount of entries to import
	private Integer maxEntriesToImport;
	
	// import specific directory
	private String practiceDirectory;
	
	
	public Set<ImportStep> getImportSteps() {
		return importSteps;
	}

	public void setImportSteps(Set<ImportStep> importSteps) {
		this.importSteps = importSteps;
	}
	
	/**
	 * A null argument resets the steps to null, dropping any already added; a non-null set is
	 * merged, with duplicate steps collapsing.
	 */
	public void addImportSteps(Set<ImportStep> importSteps) {
		if (importSteps != null){
			if (this.importSteps == null){
				this.importSteps = new HashSet<ImportStep>();
			}
			this.importSteps.addAll(importSteps);
		}else{
			this.importSteps = importSteps;
		}
				
	}
	
	public void setImportStep(ImportStep importStep) {
		if (importSteps == null){
			importSteps = new HashSet<ImportStep>();
		}
		importSteps.add(importStep);
	}

	public Boolean getWithMatching() {
		return withMatching;
	}

	public void setWithMatching(Boolean withMatching) {
		this.withMatching = withMatching;
	}

	public Boolean getWithAutoConfirmMatches()
	{
		return withAutoConfirmMatches;
	}

	public void setWithAutoConfirmMatches(final Boolean withAutoConfirmMatches)
	{
		this.withAutoConfirmMatches = withAutoConfirmMatches;
	}
	
	/**
	 * Null or negative means no cap: null and -5 both give Integer.MAX_VALUE, while 0 stays 0 and
	 * 100 stays 100.
	 */
	public int getMaxEntriesToImport() {
		if (maxEntriesToImport == null || maxEntriesToImport < 0){
			return Integer.MAX_VALUE;
		}
		return maxEntriesToImport;
	}

	public String getPracticeDirectory() {
		return practiceDirectory;
	}
	
	public void setPracticeDirectory(String practiceDirectory) {
		this.practiceDirectory = practiceDirectory;
	}
	
	public void setMaxEntriesToImport(Integer maxEntriesToImport) {
		this.maxEntriesToImport = maxEntriesToImport;
	}
	
}
