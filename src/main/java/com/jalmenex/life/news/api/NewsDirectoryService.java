/*
 * Exposes the inherited directory operations remotely and adds a news import that returns a
 * String.
 */
package com.jalmenex.life.news.api;

import com.jalmenex.life.common.dto.NonXA;

import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@NonXA
public interface NewsDirectoryService extends DirectoryBaseService {
    String importNews(final boolean useXML, @Nullable String filepath);
}
