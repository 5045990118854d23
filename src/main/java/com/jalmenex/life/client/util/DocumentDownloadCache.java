package com.jalmenex.life.client.util;

import com.jalmenex.life.client.data.DocumentDownloadInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.DateTime;

/**
 * A simple cache to keep temporary information about requested download uris.
 */
public class DocumentDownloadCache {

  /**
   * A concurrent map to store download data.
   */
  private final Map<String, Pair<DateTime, DocumentDownloadInfo>> entries = new ConcurrentHashMap<String, Pair<DateTime, DocumentDownloadInfo>>();

  /**
   * Retrieves all information for a download uri.
   * @param docId The document id.
   * @return The {@link DocumentDownloadInfo} object, null if none found.
   */
  public DocumentDownloadInfo get(final String docId) {
    Pair<DateTime, DocumentDownloadInfo> context = entries.get(docId);

    if (context != null && context.getFirst().isBefore(DateTime.now().plusSeconds(5))) { // entries expiring within five seconds count as expired
      entries.remove(docId, context);
      context = null;
    }

    return context != null ? context.getSecond() : null;
  }

  /**
   * Stores the download info for this uri.
   * 
   * @param docId The document id.
   * @param ctx the information about download and key additional context information
   */
  public void put(final String docId, final DocumentDownloadInfo ctx) {
    entries.put(docId, new Pair<>(DateTime.now().plusSeconds(ctx.getExpires()), ctx));
  }

  /**
   * Removes the stored information for this document id.
   * 
   * @param docId The document id.
   */
  public void evict(final String docId) {
    entries.remove(docId);
  }

}
