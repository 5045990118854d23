package com.jalmenex.life.appointment.api;

import com.jalmenex.life.appointment.dto.TimeLockSequence;
import com.jalmenex.life.appointment.dto.TimeLockSequenceFilter;
import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.annotations.Labels;
import com.jalmenex.life.common.dto.ListPage;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * Allows interaction with time lock sequences, i.e. to define, query & delete.
 * <p>
 * Responsibility: This interface defines all methods to create, query and maintain time lock sequence data.<br>
 */
@Remote
@Categories({"appointment"})
@Labels({"APPOINTMENT"})
public interface TimeLockSequenceService {

	/**
	 * Allows to retrieve all time lock sequences based on a given filter evaluation.
	 *
	 * @param filter a time lock sequence filter for the purpose of defining a query
	 * @param paging optional paging
	 * @return a collection of time lock sequences matching the filter criteria (if defined)
	 */
	@Nonnull
	Collection<TimeLockSequence> findByFilter(@Nonnull TimeLockSequenceFilter filter, @Nullable ListPage paging);

	@Nonnull
	Collection<TimeLockSequence> findByInstitutionId(@Nonnull String institutionId, @Nullable LocalDate from, @Nullable LocalDate till);

	/**
	 * Used to create one or more time lock sequences.
	 *
	 * @param sequences one or more sequences to be created
	 */
	@Nonnull
	Collection<TimeLockSequence> create(@Nonnull Collection<TimeLockSequence> sequences);

	/**
	 * Used to update one or more time lock sequences.
	 *
	 * @param sequences one or more sequences to be updated
	 */
	@Nonnull
	Collection<TimeLockSequence> update(@Nonnull Collection<TimeLockSequence> sequences);

	/**
	 * Allows to delete the passed multiple sequences at once.
	 *
	 * @param sequenceIds the identifiers of all sequences that need to be deleted
	 */
	void delete(@Nonnull Collection<String> sequenceIds);

	/**
	 * Allows to replace existing sequences with new ones within a given time range.
	 *
	 * @param from      the start of the time range to query & replace
	 * @param till      the end of the time range to query & replace
	 * @param sequences new sequences to replace any existing matches
	 * @param strict    optional strict matching flag
	 */
	@Nonnull
	Collection<TimeLockSequence> replace(@Nonnull LocalDateTime from, @Nonnull LocalDateTime till, @Nullable Collection<TimeLockSequence> sequences, @Nullable Boolean strict);

}
