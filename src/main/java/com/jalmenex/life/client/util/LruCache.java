package com.jalmenex.life.client.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A simple implementation of a Least Recently Used cache.
 *
 * @param <K> the type of the key
 * @param <V> the type of the value associated with the key
 */
public class LruCache<K, V> extends LinkedHashMap<K, V> {
  private static final long serialVersionUID = 7516819726520859052L;

  private int maxEntries;

  public LruCache(int maxEntries) {
    super(20, 0.75f, true);
    this.maxEntries = maxEntries;
  }

  @Override
  protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
    return size() > maxEntries;
  }

}
