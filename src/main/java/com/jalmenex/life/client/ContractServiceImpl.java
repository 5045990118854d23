package com.jalmenex.life.client;

import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.common.exceptions.NotLoggedInException;
import com.jalmenex.life.participant.identhash.HashUtils;
import com.jalmenex.life.shared.cdm.Person;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * LifeSdkClient service front-end. The internal implementation is delegated to
 * the remote contract service.
 */
public class ContractServiceImpl implements ContractService
{
    // ----- private class members ------------------------------------------

    private final LifeSdkClient shell;
    private final com.jalmenex.life.contract.api.ContractService contractService;

    // ----- constructors ---------------------------------------------------

    /**
     * Constructor
     *
     * @param shell the encapsulating service client shell
     * @param contractService the remote contract service
     */
    public ContractServiceImpl(LifeSdkClient shell,
            com.jalmenex.life.contract.api.ContractService contractService)
    {
        super();
        this.shell = shell;
        this.contractService = contractService;
    }

    // ----- public methods: ContractService --------------------------------

    /** {@inheritDoc} */
    @Nullable
    @Override
    public String hasParticipantFeature(@Nonnull Person patient,
            @Nonnull String feature)
    {
        try
        {
            // first hash identity, to pass the CI interface
            final String phash = HashUtils.computeHash(patient, null);
            return phash.isEmpty() ? null :
                contractService.hasParticipantFeature(phash, feature,
                        shell.getSession().getSessionId());
        }
        catch (NullPointerException ex)	// a person that cannot be hashed has no feature
        {
            return null;
        }
    }


    /** {@inheritDoc} */
    @Override
    public boolean hasInstitutionFeaturesForServices(
            @Nullable String institutionId, @Nullable List<String> serviceIds,
            boolean all)
    {
        if (shell.getSession().getSessionId() == null)
            throw new NotLoggedInException();
        if(CollectionUtils.isEmpty(serviceIds))
            return false;
        return contractService.hasInstitutionFeaturesForServices(institutionId,
                serviceIds, all, shell.getSession().getSessionId());
    }

    /** {@inheritDoc} */
    @Override
    public String getServiceName()
    {
        return "LegacyContractService";
    }

}
