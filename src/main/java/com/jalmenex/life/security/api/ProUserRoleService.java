package com.jalmenex.life.security.api;

import com.jalmenex.life.security.dto.ProUserRole;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/**
 * This service provides the roles of pro users.
 */
@Remote
public interface ProUserRoleService {

    /**
     * @return the role an administrator of an institution gets by default
     */
    @Nonnull
    ProUserRole getDefaultAdminRole();
}
