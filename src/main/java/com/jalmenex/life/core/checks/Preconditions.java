package com.jalmenex.life.core.checks;

import com.jalmenex.life.client.util.LoginState;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.NotAuthorizedException;
import com.jalmenex.life.common.exceptions.NotLoggedInException;

import java.lang.reflect.Array;
import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class Preconditions {

    public static final String PRACTICE_ONLY_MESSAGE = "This method should only be called by a practice.";

    /**
     * Verifies that an object reference is not {@code null}
     *
     * @param object  the object to check
     * @param message message to pass to exception constructor if preconditions are violated.
     * @throws BadArgumentException if {@code object} is {@code null}
     */
    public static void requireNotNull(final Object object, final String message) {
        if (object == null) {
            throw new BadArgumentException(message);
        }
    }

    /**
     * Verifies that an object reference is {@code null}
     *
     * @param object  the object to check
     * @param message message to pass to exception constructor if preconditions are violated.
     * @throws BadArgumentException if {@code object} is not {@code null}
     */
    public static void requireNull(final Object object, final String message) {
        if (object != null) {
            throw new BadArgumentException(message);
        }
    }

    /**
     * Verifies that an object reference is not {@code null} and not 'empty'.
     * 'Empty' means :
     * <ul>
     * <li>an empty String,</li>
     * <li>an array  with a length of 0 or</li>
     * <li>a Collection  with a size of 0</li>
     * </ul>
     *
     * @param object  the object to check
     * @param message message to pass to exception constructor if preconditions are violated.
     * @throws BadArgumentException if {@code object} is {@code null} or empty
     */
    public static void requireNonEmpty(final Object object, final String message) {
        requireNotNull(object, message);
        if ((object instanceof String && ((String) object).isEmpty()) ||
                (object.getClass().isArray() && Array.getLength(object) == 0) ||
                (Collection.class.isAssignableFrom(object.getClass()) && ((Collection<?>) object).isEmpty())) {
            throw new BadArgumentException(message);
        }
    }

    public static void requireSameUserType(@Nullable final UserType actual, @Nonnull final UserType expected, @Nonnull final String message) {
        if (actual != expected) {
            throw new NotAuthorizedException(message);
        }
    }

    public static void requireUserTypeIn(@Nullable final UserType actual, @Nonnull final Collection<UserType> expected, @Nonnull final String message) {
        if (!expected.contains(actual)) {
            throw new NotAuthorizedException(message);
        }
    }

    /**
     * Verifies the truth of the condition
     *
     * @param condition the boolean to check
     * @param message   message to pass to exception constructor if preconditions are violated.
     * @throws BadArgumentException if {@code condition} is {@code false}
     */
    public static void requireTrue(final boolean condition, final String message) {
        if (!condition) {
            throw new BadArgumentException(message);
        }
    }

    /**
     * Verifies that the given {@link LoginState} fulfills the minimum requirements for being a 'logged in' user.
     *
     * @param loginState the login state to check
     * @param message the message to send with the {@link NotLoggedInException}
     * @throws NotLoggedInException if the CGM id has {@code null} value
     */
    public static void requireLoggedIn(final LoginState loginState, final String message) {
        if (loginState.getCgmId() == null) {
            throw new NotLoggedInException(message);
        }
    }
}
