/*
 * Declares create, read, update and bulk delete operations for categories and tags, plus bulk
 * deletion of tips, all keyed by string ids; list reads take an optional ListPage.
 */
package com.jalmenex.life.news.api;

import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.news.dto.Category;
import com.jalmenex.life.news.dto.Tag;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface DirectoryBaseService {
    Category getCategory(String id);

    void createCategory(Category category);

    void updateCategory(Category category);

    /**
     * The ListPage may be null, but the returned list is declared non-null.
     */
    @Nonnull
    List<Category> getCategories(@Nullable ListPage listPage);

    Tag getTag(String id);

    void createTag(Tag tag);

    void updateTag(Tag tag);

    @Nonnull
    List<Tag> getTags(@Nullable ListPage listPage);

    void deleteTips(Collection<String> tips);

    void deleteCategories(Collection<String> categories);

    void deleteTags(Collection<String> tags);

}
