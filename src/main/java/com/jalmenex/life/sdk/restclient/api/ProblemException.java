/*
 * Carries a ProblemDetails as a RestException, passing its status and title to the parent
 * exception.
 */
package com.jalmenex.life.sdk.restclient.api;

import com.jalmenex.life.problem.ProblemDetails;

import javax.annotation.Nonnull;

public class ProblemException extends RestException {
    private final ProblemDetails problem;

    public ProblemException(@Nonnull ProblemDetails problem) {
        // A null problem fails here, so getProblem never returns null.
        super(problem.getStatus(), problem.getTitle());
        this.problem =problem;
    }

    @Nonnull
    public ProblemDetails getProblem () {
        return problem;
    }
}
