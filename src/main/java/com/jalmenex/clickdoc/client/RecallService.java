package com.jalmenex.clickdoc.client;

import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.recall.dto.RecallTemplate;
import com.jalmenex.life.recall.model.RecallRecord;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface RecallService extends NamedService {

    public static final String SERVICE_NAME = "LegacyRecallService";

    /**
     * Gets all recalls of specified patient
     */
    @Nonnull
    Collection<RecallRecord> getRecalls(@Nonnull String patientId);

    /**
     * Create recalls in the system
     */
    List<RecallRecord> createRecalls(@Nonnull List<RecallRecord> recalls);

    /**
     * Update recalls in the system
     */
    List<RecallRecord> updateRecalls(@Nonnull List<RecallRecord> recalls);

    /**
     * Remove recalls from the system
     */
    void deleteRecalls(@Nonnull Collection<String> ids);

    /**
     * Retrieve the recall templates
     */
    @Nonnull
    Collection<RecallTemplate> getTemplates(@Nullable String exInstId);

    /**
     * Send recall notification email
     */
    void sendRecallNotificationEmail(@Nonnull String patientId,
                                     @Nonnull String type);

}
