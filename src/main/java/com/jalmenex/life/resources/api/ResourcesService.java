package com.jalmenex.life.resources.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.resources.dto.Bucket;
import com.jalmenex.life.resources.dto.MimeType;
import com.jalmenex.life.resources.dto.ResourceFile;
import com.jalmenex.life.resources.dto.ResourcesFilter;
import com.jalmenex.life.resources.dto.StaticResource;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Allows the management of static resources like images, PDFs etc.
 */
@Remote
@NonXA
public interface ResourcesService {
    /**
     * 
     * @return the version string of the API;
     */
    @Nonnull
    public String getVersion();

    /**
     * Uploads the given content as static resource.
     * 
     * @param bucket
     *            the bucket in which to store the resource;
     * @param category
     *            the category for organizing the resources;
     * @param overwrite
     *            whether an existing entry may be overwritten;
     * @param resourceFile
     *            the file to be stored as a static resource;
     * @return the stored resource;
     */
    @Nonnull
    public StaticResource uploadStaticContent(@Nonnull final Bucket bucket, @Nonnull final String category,
        @Nonnull final Boolean overwrite, @Nonnull final ResourceFile resourceFile);

    /**
     * Returns the static resource for the given id or null, if no such resource exists.
     * 
     * @param id
     *            the resources id;
     * @return the resource whose id equals the given one or null;
     */
    @Nullable
    public StaticResource findById(@Nonnull final String id);

    /**
     * Returns the list of those static resources that match the given filter.
     * 
     * @param filter
     *            the filter;
     * @return a list with resources (never null);
     */
    @Nonnull
    public Collection<StaticResource> findByFilter(@Nonnull final ResourcesFilter filter);

    /**
     * 
     * @return a list of the available MIME-types;
     */
    public Collection<MimeType> getAvailableMimeTypes();

    /**
     * 
     * @return a list of the stored resources' categories;
     */
    public Collection<String> getExistingCategories();

    /**
     * 
     * @return a list of available buckets;
     */
    public Collection<Bucket> getAvailableBuckets();

    /**
     * Removes all static resources with an id contained by the given collection.
     * 
     * @param ids
     *            an id collection;
     */
    public void removeStaticContentByIds(@Nonnull final Collection<String> ids);
}
