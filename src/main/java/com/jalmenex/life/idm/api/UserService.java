package com.jalmenex.life.idm.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.idm.dto.Role;
import com.jalmenex.life.idm.dto.SystemUser;
import com.jalmenex.life.idm.dto.SystemUserResult;
import com.jalmenex.life.idm.dto.Tenant;
import com.jalmenex.life.idm.dto.UserFilter;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@NonXA
public interface UserService {
    void createTenant(@Nonnull final Tenant newTenant);

    void updateTenant(@Nonnull final Tenant tenant);

    void deleteTenant(@Nonnull final String tenantKey);

    /**
     * Retrieve all tenants.
     *
     * @param optionalPage if {@code null} retrieve all tenants.
     * @return Collection of tenants.
     */
    @Nonnull
    Collection<Tenant> getTenants(@Nullable final ListPage optionalPage);

    /**
     * Retrieve a single tenant by a given identifier.
     *
     * @param key the tenant identifier.
     * @return the tenant.
     */
    @Nonnull
    Tenant getTenant(@Nonnull final String key);

    @Nonnull
    SystemUserResult createUserExtended(@Nonnull final SystemUser newUser);

    /**
     * Create new user.
     */
    String createUser(@Nonnull final SystemUser newUser);

    void deleteUser(@Nonnull final String userId);

    @Deprecated
    void changePassword(final byte[] currentPassword, final byte[] newPassword);

    @Nonnull
    SystemUserResult updateUserExtended(@Nonnull final SystemUser user, final byte[] password);

    void updateUser(@Nonnull SystemUser user, byte[] usernam);

    @AccessRestriction(rest = false)
    void updateUserMapping(String userId, String mappingKey, final String custodianId, final String type);

    /** Retrieve list of users */
    @Nonnull
    @Deprecated
    Collection<SystemUser> getAllUsers(@Nullable final ListPage page);

    @Nonnull
    Collection<SystemUser> getUsers(@Nullable final ListPage page);

    @Nonnull
    Collection<SystemUser> findUsersByFilter(@Nonnull final UserFilter filter, @Nullable final ListPage page);

    @Nullable
    @AccessRestriction(rest = false)
    SystemUser findUserByCgmId(@Nonnull String cgmId);

    @Nullable
    @AccessRestriction(rest = false)
    SystemUser findUserByUsername(@Nonnull String userName);

    @Nonnull
    Collection<SystemUser> getUsersByTenant(@Nonnull String tenantKey, final @Nullable ListPage page);

    /**
     * Retrieve a user by his or her identification.
     *
     * @param userId the user identification
     * @return the user
     */
    @Nonnull
    SystemUser getUser(@Nonnull final String userId);

    Collection<Role> getRoles();

    Role getRole(@Nonnull final String roleId);

    void createRole(@Nonnull final Role role);

    void updateRole(@Nonnull final Role role);

    void deleteRole(@Nonnull final String roleId);

}
