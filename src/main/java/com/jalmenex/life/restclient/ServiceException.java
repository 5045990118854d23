/*
 * Runtime exception that carries a type string next to its message, taken from the cause's class
 * name when only a cause is given, and printed as "type: message".
 */
package com.jalmenex.life.restclient;

/** This is version of {@link RuntimeException} for exceptions that occured during service execution */
public class ServiceException extends RuntimeException
{
    private static final long serialVersionUID = 3426280724240999857L;

    public static final String UNKNOWN = "Unknown";
    private final String type;

    public ServiceException()
    {
        // The no-argument form leaves both type and message empty.
        this("", "");
    }

    public ServiceException(String type, String message)
    {
        super(message);
        this.type = type;
    }

    public ServiceException(Throwable e)
    {
        super(e==null? "":e.getLocalizedMessage(), e);
        // For example, a java.io.IOException cause gives type "java.io.IOException", while a null
        // cause gives message "" and type UNKNOWN.
        type = errorType(e);
    }

    public ServiceException(String message, Throwable cause)
    {
        this(errorType(cause), message, cause);
    }

    public ServiceException(String type, String message, Throwable cause)
    {
        super(message, cause);
        this.type = type;
    }

    public String getType()
    {
        return type;
    }

    @Override
    public String toString()
    {
        // Replaces the usual class-name prefix, so a null-cause exception with message "timeout"
        // prints "Unknown: timeout".
        return getType() + ": " + getLocalizedMessage();
    }

    private static String errorType(Throwable e)
    {
        return e==null ? UNKNOWN : e.getClass().getName();
    }
}
