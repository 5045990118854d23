package com.jalmenex.life.sdk.restclient.api;

import javax.annotation.Nonnull;

/**
 * Class RequestFilter is used to define rest request filters that can be
 * added to a rest client and modify request before sending them.
 *
 */
public class RequestFilter<REQUEST extends IRestRequest<REQUEST>> {

    private final int priority;

    public RequestFilter(int priority) {
        this.priority = priority;
    }

    /**
     * This method is used to filter a request before it is send.
     *
     * @param request : The request to filter.
     * @return The modified request
     * @throws RestException
     */
    @Nonnull
    public REQUEST filter(@Nonnull REQUEST request) throws RestException {
        return request;
    }

    public int getPriority() {
        return priority;
    }
}
