/*
 * Builds FXML controller instances for an FXMLLoader. A class with a public constructor taking
 * exactly one HostServices receives the shared HostServices instance, and any other class is
 * created through its no-argument constructor.
 */
package com.jalmenex.life.dataexport.controller;

import java.lang.reflect.Constructor;

import javafx.application.HostServices;
import javafx.util.Callback;

/**
 * Adds a config option to {@link javafx.fxml.FXMLLoader} to create FXML controllers with a {@link HostServices}
 * reference.
 *
 */
public class ControllerFactory implements Callback<Class<?>, Object> {

    private final HostServices hostServices;

    public ControllerFactory(HostServices hostServices) {
        this.hostServices = hostServices;
    }

    public Object createController(Class<?> param) {
        try {
            for (Constructor<?> constructor : param.getConstructors()) {
                if (constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0] == HostServices.class) {
                    return constructor.newInstance(hostServices);
                }
            }
            // This fallback runs when no public constructor takes exactly one HostServices. Any
            // reflection failure, including a missing no-argument constructor, is wrapped in a
            // RuntimeException.
            return param.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Object call(Class<?> param) {
        return createController(param);
    }
}
