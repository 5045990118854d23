/*
 * Declares a remote read contract for news: a tag cloud, categories and tips taking optional
 * category, tag, date, page and id arguments, with paged results in pagination wrapper types, plus
 * image URL lookups by id.
 */
package com.jalmenex.life.news.api;

import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.news.dto.PaginationWrapperCategory;
import com.jalmenex.life.news.dto.PaginationWrapperTagCloudElement;
import com.jalmenex.life.news.dto.PaginationWrapperTip;
import com.jalmenex.life.news.dto.Tip;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

@Remote
@NonXA
public interface NewsService {
    @Nonnull
    String getVersion();

    @Nonnull
    PaginationWrapperTagCloudElement getTagCloud(@Nullable List<String> categories, @Nullable DateTime date, @Nullable ListPage page);

    @Nonnull
    PaginationWrapperCategory getCategories(@Nullable DateTime date, @Nullable ListPage page);

    /**
     * All five arguments are nullable, and the result comes back in a PaginationWrapperTip rather
     * than a plain list.
     */
    @Nonnull
    PaginationWrapperTip getTips(@Nullable List<String> categories, @Nullable List<String> tags, @Nullable DateTime date, @Nullable ListPage page, @Nullable List<String> ids);

    @Nonnull
    List<Tip> getLatestValidTips(@Nullable DateTime atTimeStamp, @Nullable String category, @Nullable Collection<String> tags);

    /**
     * Unlike the other paged reads, both the external id and the ListPage are required.
     */
    @Nonnull
    PaginationWrapperTip getTipsPageByExternalId(@Nonnull String externalId, @Nonnull ListPage listPage);
    
    String getImageUrl(@Nonnull String imageId);
    
    List<String> getImagesUrl(@Nonnull List<String> ids);
}
