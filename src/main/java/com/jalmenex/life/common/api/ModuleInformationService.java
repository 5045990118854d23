package com.jalmenex.life.common.api;

import com.jalmenex.life.common.dto.ModuleInformation;
import com.jalmenex.life.common.dto.NonXA;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/**
 * Common interface for module information which have to be provided by every service.
 */
@NonXA
@Remote
public interface ModuleInformationService {

    /**
     * @return complete version string.
     */
    @Nonnull String getVersion();

    /**
     * Gathers module and dependency information.
     *
     * @return module information.
     */
    @Nonnull ModuleInformation getModuleInformation();

    /**
     * @return true if the module supports Java Transaction API
     */
    boolean supportsXA();

    /**
     * Introspects non-XA methods of a module.
     *
     * @return the list of non XA methods.
     */
    Map<String, List<String>> getNonXaMethods();

}
