package com.jalmenex.life.client.util;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class for logging method call time durations
 */
public class DurationLogger {

    /**
     * Returns the current time to be passed into logDuration as parameter <code>startTimeMillis</code>.
     * @return the current time in milliseconds
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * Logs the duration of a method call if logging is enabled at debug level.
     * @param startTimeMillis  result of `now()` called before the method call
     * @param clazz  class where the method is in
     * @param methodName  method name
     * @param parameters  list of parameter values
     */
    public static void logDuration(
            long startTimeMillis, @Nonnull Class<?> clazz,
            @Nonnull String methodName, @Nullable Object ... parameters) {
        Logger logger = LoggerFactory.getLogger("com.jalmenex.life.client.duration." + clazz.getSimpleName());
        if (logger.isDebugEnabled()) {
            long endTimeMillis = System.currentTimeMillis();
            StringBuilder message = new StringBuilder();
            message.append(String.format("%1$5s", Long.toString(endTimeMillis - startTimeMillis)));
            message.append("ms ");
            message.append(clazz.getSimpleName());
            message.append('.');
            message.append(methodName);
            if (logger.isTraceEnabled()) {
                message.append('(');
                if (parameters != null){
                    for (Object parameter : parameters) {
                        message.append(parameter);
                        message.append(", ");
                    }
                    if (parameters.length > 0) {
                        message.setLength(message.length() - 2);
                    }
                }
                message.append(')');
                logger.trace(message.toString());
            } else {
                logger.debug(message.toString());
            }
        }
    }
}
