/*
 * Declares the client contract for attaching text labels to MDOs and reading them back: finding
 * MDOs by labels within an optional date range, mapping MDO IDs to their labels, adding or
 * removing a label, and listing or searching the label names.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.core.NamedService;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.LocalDate;

public interface MdoLabelService extends NamedService {
	
	public final static String SERVICE_NAME = "LegacyMdoLabelService";
	
	@Nonnull
	Collection<MDO> getMDOsByLabels(@Nonnull Collection<String> labels, @Nullable LocalDate fromDate, @Nullable LocalDate toDate);

	@Nonnull
	Map<String, Set<String>> getLabelsByMDOIds(@Nonnull Collection<String> mdoIds);

	void addLabel(@Nonnull Collection<MDO> mdos, @Nonnull String label);

	void removeLabel(@Nonnull Collection<String> mdos, @Nonnull String label);

	@Nonnull List<String> searchLabels(@Nonnull String searchParam);

	@Nonnull List<String> getAllLabels();

}
