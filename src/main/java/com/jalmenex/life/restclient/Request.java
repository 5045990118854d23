package com.jalmenex.life.restclient;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * A single REST API call: the target module, service and method, the arguments and the
 * additional HTTP headers. Passed through the {@link RequestFilter}s before it is sent.
 */
public class Request {

    private final String module;
    private final String service;
    private final String method;
    private final Type returnType;
    private final Object[] arguments;
    private final Type[] parameterTypes;
    private final Map<String, String> headers = new HashMap<String, String>();

    public Request(String module, String service, String method, Type returnType, Object[] arguments, Type[] parameterTypes) {
        this.module = module;
        this.service = service;
        this.method = method;
        this.returnType = returnType;
        this.arguments = arguments;
        this.parameterTypes = parameterTypes;
    }

    public String getModule() {
        return module;
    }

    public String getService() {
        return service;
    }

    public String getMethod() {
        return method;
    }

    public Type getReturnType() {
        return returnType;
    }

    public Object[] getArguments() {
        return arguments;
    }

    public Type[] getParameterTypes() {
        return parameterTypes;
    }

    /**
     * @return the modifiable map of additional HTTP headers of this request.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }
}
