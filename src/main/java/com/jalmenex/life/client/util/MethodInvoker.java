package com.jalmenex.life.client.util;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Invokes public methods by name via reflection.
 */
public class MethodInvoker {

    /** isSynthetic method reference or null if it is not available. */
    private static final Method isSyntheticMethod;

    static {
        Method method = null;
        try {
            method = Member.class.getMethod("isSynthetic");
        } catch (Exception e) {
            //gracefully ignore
        }
        isSyntheticMethod = method;
    }

    /**
     * Invoke the dynamic method.
     *
     * @param bean the object to invoke the method on.
     * @param methodName the name of the method.
     * @param args method arguments.
     * @return the returned value from the dynamic method.
     * @throws NoSuchMethodException if there is no such accessible method.
     * @throws InvocationTargetException wraps an exception thrown by the
     * method invoked.
     * @throws IllegalAccessException if the requested method is not accessible
     * via reflection.
     */
    public static Object invoke(Object bean, String methodName, Object[] args)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {

        if (args == null) {
            args = new Object[0];
        }

        final int arguments = args.length;
        Class[] argsTypes = new Class[arguments];

        for (int i = 0; i < arguments; ++i) {
            argsTypes[i] = args[i].getClass();
        }
        argsTypes = resolveParameterTypes(bean.getClass(), methodName, args, argsTypes);

        return invokeResolved(bean, methodName, args, argsTypes);
    }

    private static Class[] resolveParameterTypes(Class clazz, String methodName, Object[] args, Class[] argsTypes) {
        try {
            clazz.getMethod(methodName, argsTypes);
            return argsTypes;
        } catch (NoSuchMethodException e) {
            for (Method candidate : clazz.getMethods()) {
                Class[] types = candidate.getParameterTypes();
                if (candidate.getName().equals(methodName) && !isSynthetic(candidate)
                        && types.length == args.length && isCompatible(types, args)) {
                    return types;
                }
            }
            return argsTypes;
        }
    }

    private static boolean isCompatible(Class[] types, Object[] args) {
        for (int i = 0; i < types.length; ++i) {
            Class type = types[i].isPrimitive()
                    ? Array.get(Array.newInstance(types[i], 1), 0).getClass() : types[i];
            if (!type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Invoke the dynamic method.
     *
     * @param bean the object to invoke the method on.
     * @param methodName the name of the method.
     * @param args method arguments.
     * @param argsTypes types of the arguments for the method to invoke.
     * @return the returned value from the dynamic method.
     * @throws NoSuchMethodException if there is no such accessible method.
     * @throws InvocationTargetException wraps an exception thrown by the
     * method invoked.
     * @throws IllegalAccessException if the requested method is not accessible
     * via reflection.
     */
    private static Object invokeResolved(Object bean, String methodName,
            Object[] args, Class[] argsTypes)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {

        if (args == null) {
            args = new Object[0];
        }

        if (argsTypes == null) {
            argsTypes = new Class[0];
        }

        Method method = findAccessibleMethod(bean.getClass(), methodName, argsTypes);
        // Invoke the method
        Object result = null;
        if (method == null) {
            throw new NoSuchMethodException("No such accessible method: " + methodName
                    + "() on object: " + bean.getClass().getName());
        } else {
            result = method.invoke(bean, args);
        }

        return result;
    }

    /**
     * Returns an accessible method (that is, one that can be invoked via
     * reflection) with given name and parameters. If no such method
     * can be found, return {@code null}.
     * This is just a convenience wrapper for
     * {@link #getAccessibleMethod(Method)}.
     * Equivalent to calling
     * <code>getAccessibleMethod(clazz.getMethod(methodName,parameterTypes));</code>.
     *
     * @param clazz get method from this class.
     * @param methodName get method with this name.
     * @param parameterTypes with these parameters types.
     * @return the accessible method.
     */
    private static Method findAccessibleMethod(Class clazz, String methodName, Class[] parameterTypes) {
        try {
            return getAccessibleMethod(clazz.getMethod(methodName, parameterTypes));
        } catch (NoSuchMethodException ex) {
            return null;
        }
    }

    /**
     * Determine whether a given {@code Method} is public and not synthetic.
     *
     * @param member a {@code Member} object, which
     * should be a {@code Method}.
     * @return {@code true} if the {@code Member} is
     * public and not synthetic.
     */
    private static boolean isAccessible(final Member member) {
        return member != null && Modifier.isPublic(member.getModifiers()) && !isSynthetic(member);
    }

    /**
     * Checks whether the member is synthetic.
     *
     * @param member member
     * @return true if the member is synthetic; false otherwise
     */
    private static boolean isSynthetic(final Member member) {
        if (isSyntheticMethod != null) {
            try {
                return ((Boolean) isSyntheticMethod.invoke(member, (Object[]) null)).booleanValue();
            } catch (final Exception e) {
                // gracefully ignore, just return false
            }
        }
        return false;
    }

    /**
     * Given an accessible method, return a method with the same name and
     * signature, but from an accessible public superclass or interface.
     *
     * @param method the method, which can come from any class.
     * @return the accessible version of the method, or {@code null}
     * if it can't be retrieved.
     */
    private static Method getAccessibleMethod(Method method) {
        // Make sure we can access it
        if (!isAccessible(method)) {
            return null;
        }

        // If the method is accessible and the declaring class is public return the method
        Class declaringClass = method.getDeclaringClass();
        if (Modifier.isPublic(declaringClass.getModifiers())) {
            return method;
        }

        String name = method.getName();
        Class[] parameterTypes = method.getParameterTypes();

        // Check the implemented interfaces and subinterfaces
        Method found = findMethodInInterfaces(declaringClass, name, parameterTypes);

        if (found == null) {
            // Check the superclasses
            found = findMethodInSuperclasses(declaringClass, name, parameterTypes);
        }

        return found;
    }

    /**
     * Find a method with the given name in the first of the interfaces
     * implemented by the given class or one of its interfaces.
     *
     * @param declaringClass declaringClass
     * @param name name
     * @param parameterTypes parameterTypes
     * @return the method.
     */
    private static Method findMethodInInterfaces(Class declaringClass, String name, Class[] parameterTypes) {
        Method method = null;
        // Check the implemented interfaces and subinterfaces
        Class parent = declaringClass;
        while (parent != null) {
            Class[] interfaces = parent.getInterfaces();
            for (Class anInterface : interfaces) {
                // Is this interface implemented/extended public?
                if (Modifier.isPublic(anInterface.getModifiers())) {
                    // Does the method exist on this interface?
                    try {
                        method = anInterface.getDeclaredMethod(name, parameterTypes);
                    } catch (NoSuchMethodException e) {
                        /* Swallow, the parent interfaces are checked next. */
                    }
                    if (method != null) {
                        break;
                    }

                    // Recursively check our parent interfaces
                    method = findMethodInInterfaces(anInterface, name, parameterTypes);
                    if (method != null) {
                        break;
                    }
                }
            }
            // go to the next super
            parent = parent.getSuperclass();
        }
        return method;
    }

    /**
     * Find an accessible method with the given name in the first public
     * ancestor of the given class.
     *
     * @param declaringClass declaringClass
     * @param name name
     * @param parameterTypes parameterTypes
     * @return the method.
     */
    private static Method findMethodInSuperclasses(Class declaringClass, String name, Class[] parameterTypes) {
        // Check the superclasses
        Class parent = declaringClass.getSuperclass();
        while (parent != null) {
            // Is this class accessible?
            if (Modifier.isPublic(parent.getModifiers())) {
                // Does the method exist on this class?
                try {
                    return parent.getMethod(name, parameterTypes);
                } catch (NoSuchMethodException e) {
                    /* Only the first public superclass is checked. */
                    return null;
                }
            }
            // go to the next super
            parent = parent.getSuperclass();
        }
        return null;
    }
}
