/*
 * CookieStore implementation that forwards every operation unchanged to an in-memory store taken
 * from a new java.net.CookieManager. The class adds no behaviour of its own beyond that
 * delegation.
 */
package com.jalmenex.life.restclient;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * In-memory cookie store used by the {@link UrlConnectionExecutor} when no store is given.
 */
public class DefaultCookieStore implements CookieStore {

    /**
     * Each instance builds its own CookieManager, so two DefaultCookieStore objects never share
     * cookies.
     */
    private final CookieStore store = new CookieManager().getCookieStore();

    @Override
    public void add(URI uri, HttpCookie cookie) {
        store.add(uri, cookie);
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return store.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return store.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return store.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        return store.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        return store.removeAll();
    }
}
