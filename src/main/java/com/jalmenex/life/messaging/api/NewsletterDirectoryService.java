package com.jalmenex.life.messaging.api;

import com.jalmenex.life.messaging.dto.Newsletter;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/**
 * Service to manage the newsletters.
 */
@Remote
public interface NewsletterDirectoryService {

    /**
     * Creates a newsletter participants can register for.
     *
     * @return the created newsletter with its id
     */
    @Nonnull
    Newsletter createNewsletter(@Nonnull Newsletter newsletter);
}
