package com.jalmenex.life.client;

import com.jalmenex.life.core.NamedService;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * Data analysis initial services
 */
public interface DataAnalysisInitialService extends NamedService
{
    /** Fixed service name */
    public static final String SERVICE_NAME = "LegacyDataAnalysisInitialService";

    /**
     * Store with one call all MDOs in analysis's blindstore
     *
     * @param blacklist a list of IDs which shall be ignored
     * @throws IOException in case it happens during im- or export of MDOS
     */
    void storeMdosToDataAnalysis(@Nullable String[] blacklist) throws IOException;
}
