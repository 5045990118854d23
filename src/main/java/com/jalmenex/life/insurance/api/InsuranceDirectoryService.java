package com.jalmenex.life.insurance.api;

import com.jalmenex.life.common.dto.NonXA;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/**
 * An admin utility to import directory and change planFlag DB field for Insurance records
 * 
 */
@Remote
public interface InsuranceDirectoryService {

	/**
	 * Imports directory spreadsheet
	 * 
	 * 
	 * @param importFileName
	 *            an EXCEL or ODS file with the directory data content
	 * @param trigger
	 *            what triggered the import
	 */
	@NonXA
	@Deprecated
	void importDirectory(@Nonnull String importFileName, @Nonnull String trigger);
	
	/**
	 * Import given directory file
	 * 
	 * @param importFileName
	 *            an EXCEL or ODS with the directory data content
	 * @param performCleanup
	 *            if true, cleanup of database tables <b>and</b> password cache is performed <b>before</b> starting the import
	 * @param trigger
	 *            what triggered the import
	 * @return status ID used to query the progress of import
	 */
	@NonXA
	@Deprecated
	String importDirectoryAsync(@Nonnull String importFileName, @Nonnull String trigger, boolean performCleanup);
	
	/**
	 * List filenames that are importable (files exported from the DB2 database). All files in the server's import
	 * directory {@code /var/lib/cgm-life/web/insurance-directory}) are returned.
	 * 
	 * @return list with all importable files
	 */
	@NonXA
	@Nonnull
	Collection<String> getImportableFiles();	
	
}
