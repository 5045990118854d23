package com.jalmenex.life.metrics.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.metrics.dto.TrackedSearch;
import com.jalmenex.life.metrics.dto.TrackedSearchResultAction;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/**
 * The remote service for tracking practice searches and actions on their results
 * 
 */

@Remote
@NonXA
public interface TrackingService {

	/**
	 * Gets the current application version number
	 * 
	 * @return the app version number
	 */
	@Nonnull
	String getVersion();

	/**
	 * Tracks a practice search
	 * 
	 * @param search the search to track
	 */
	void trackPracticeSearch(@Nonnull TrackedSearch search);
	
	/**
	 * Tracks an action taken on a practice search result
	 * 
	 * @param searchResultAction the result action to track
	 */
	void trackPracticeSearchResultAction(@Nonnull TrackedSearchResultAction searchResultAction);
}
