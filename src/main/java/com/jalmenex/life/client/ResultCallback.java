package com.jalmenex.life.client;

import com.jalmenex.life.m.WorkflowInfo;

/**
 * Callback receiving results one by one
 */
public interface ResultCallback {

	/**
	 * Receives one single result
	 * @param result
	 */
	void onResult(WorkflowInfo result);

	/**
	 * Notifies the callback that the query is complete
	 */
	void onComplete();

	void onError(Exception e);
}
