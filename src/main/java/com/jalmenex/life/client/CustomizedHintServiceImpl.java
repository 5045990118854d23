/*
 * Client-side front for customized hints that forwards every call to the analysis-side hint
 * service. That service is resolved once from the shell's service locator in the constructor and
 * is the only state held. Nothing is cached, validated or transformed here, so results and
 * exceptions are those of the remote service. The one difference from the remote signatures is in
 * getCustomizedHints, which supplies an extra trailing argument.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.analysis.dto.CustomizedHint;
import com.jalmenex.life.analysis.dto.CustomizedHintCountResult;
import com.jalmenex.life.analysis.dto.HintStatus;
import com.jalmenex.life.analysis.dto.PaginationWrapperCustomizedHint;
import com.jalmenex.life.common.dto.ListPage;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * LifeSdkClient service front-end for {@link CustomizedHint customized
 * hints}. Delegates to a
 * {@link com.jalmenex.life.analysis.api.CustomizedHintService customized hint
 * service} obtained from the {@link LifeSdkClient#getServiceLocator()
 * service locator}.
 */
public class CustomizedHintServiceImpl implements CustomizedHintService
{
    // ----- private class members ------------------------------------------

    private final com.jalmenex.life.analysis.api.CustomizedHintService service;

    // ----- constructors ---------------------------------------------------

    /** Constructor
     * @param shell the encapsulating service client shell
     */
    public CustomizedHintServiceImpl(LifeSdkClient shell)
    {
        super();
        // Resolved once, so every later call goes to this same remote instance rather than looking
        // it up again.
        this.service = shell.getServiceLocator()
                .getAnalysisService(com.jalmenex.life.analysis.api.CustomizedHintService.class);
    }

    // ----- public interface -----------------------------------------------

    /** {@inheritDoc} */
    @Override
    public @Nonnull
    PaginationWrapperCustomizedHint getCustomizedHints(
            @Nonnull String targetType, @Nullable List<HintStatus> status,
            boolean deepSearch, @Nullable ListPage listPage,
            @Nullable List<String> userFilterList,
            @Nullable List<String> profileFilterList)
    {
        // The remote method takes one more argument than the client interface exposes; this front
        // always passes null for it.
        return service.getCustomizedHints(targetType, status, deepSearch,
                listPage, userFilterList, profileFilterList, null);
    }

    /** {@inheritDoc} */
    @Override
    public CustomizedHintCountResult getCustomizedHintCountByCampaignId(
            String campaignId)
    {
        return service.getCustomizedHintCountByCampaignId(campaignId);
    }

    /** {@inheritDoc} */
    @Override
    public List<CustomizedHintCountResult> getCustomizedHintCountByCampaignIdBundle(
            @Nonnull List<String> campaignIds)
    {
        // Batch form: the whole id list goes to the remote service in a single call instead of one
        // call per campaign.
        return service.getCustomizedHintCountByCampaignIdBundle(campaignIds);
    }

    /** {@inheritDoc} */
    @Override
    public void updateCustomizedHint(@Nonnull List<CustomizedHint> toUpdate)
    {
        // The full list is handed over in one remote call; no per-hint work happens on the client.
        service.updateCustomizedHint(toUpdate);
    }
}
