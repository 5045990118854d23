package com.jalmenex.life.restclient;

import java.util.regex.Pattern;

/**
 * A setting that applies to the servers matching a (wildcard) URL pattern.
 *
 * @param <T> the type of the setting
 */
public class ServerSetting<T> {

    private final Pattern pattern;
    private final T setting;

    public ServerSetting(Pattern pattern, T setting) {
        this.pattern = pattern;
        this.setting = setting;
    }

    public Pattern getPattern() {
        return pattern;
    }

    public T getSetting() {
        return setting;
    }
}
