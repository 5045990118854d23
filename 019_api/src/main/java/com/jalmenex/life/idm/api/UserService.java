package com.jalmenex.life.idm.api;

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

/**
 * Service to manage system users and roles.<br>
 * All methods need "manager" as user role.
 */
@Remote
@NonXA
public interface UserService {

    // ##### Tenants #################################

    /**
     * Create a new tenant.
     */
    void createTenant(@Nonnull Tenant tenant);


    /**
     * Update a tenant.
     */
    void updateTenant(@Nonnull Tenant tenant);


    /**
     * Delete a tenant.
     */
    void deleteTenant(@Nonnull String id);


    /**
     * Get list of all available tenants.
     *
     * @return the collection of available tenants
     */
    @Nonnull
    Collection<Tenant> getTenants(@Nullable ListPage page);


    /**
     * Get the tenant with the given id.
     */
    @Nonnull
    Tenant getTenant(@Nonnull String id);



    // ##### System Users #################################

    /**
     * Create a new system user.
     */
    @Nonnull
    SystemUserResult createUserExtended(@Nonnull SystemUser user);


    /**
     * Create a new system user.
     */
    String createUser(@Nonnull SystemUser user);


    /**
     * Delete a system user.
     */
    void deleteUser(@Nonnull String userId);


    /**
     * Change the password of a system user. If the system user is currently logged out, the password shall be set as a temporary password that has to
     * be changed upon the next login.
     *
     * @param oldPassword
     *            the old system user's old password used for verification purposes
     * @param newPassword
     *            new password
     *
     * @need session
     */
    void changePassword(byte[] oldPassword, byte[] newPassword);


    /**
     * Update an existing system user.<br>
     *
     */
    @Nonnull
    SystemUserResult updateUserExtended(@Nonnull SystemUser user, byte[] newPassword);


    /**
     * Update an existing system user.<br>
     *
     */
    void updateUser(@Nonnull SystemUser user, byte[] newPassword);


    /**
     * Get all system users with changes less than some hours from now according to the ListPage instance.
     *
     * @param page
     *            allow for pagination
     *
     * @return the collection of system users
     *
     * @deprecated to avoid performance pitfalls, use getUsers for paging
     */
    @Nonnull
    @Deprecated
    Collection<SystemUser> getAllUsers(@Nullable ListPage page);


    /**
     * Get a list of existing system user.
     *
     * @return the collection of system users
     *
     * @param page
     *            allow for pagination
     *
     * @return the collection of system users
     */
    @Nonnull
    Collection<SystemUser> getUsers(@Nullable ListPage page);


    /**
     * Get a list of existing system user according to the UserFilter instance.
     *
     * @param filter
     *            which defines filter parameters for getting users e.g. SystemUserState
     * @param page
     *            allow for pagination
     *
     * @return the collection of system users
     */
    @Nonnull
    Collection<SystemUser> findUsersByFilter(@Nonnull UserFilter filter, @Nullable ListPage page);


    /**
     * Get all system users of a specific tenant.
     *
     * @param tenantId
     *            the tenant id
     * @param page
     *            the result page
     *
     * @return the list of system user
     */
    @Nonnull
    Collection<SystemUser> getUsersByTenant(@Nonnull String tenantId, @Nullable ListPage page);


    /**
     * Get data of the system user with the given id.
     */
    @Nonnull
    SystemUser getUser(@Nonnull String id);



    // ##### Roles #################################

    /**
     * Returns a list of all available system roles with language specific labels and descriptions as well as manager rights.
     */
    Collection<Role> getRoles();


    /**
     * Get data of the role with the given name.
     */
    Role getRole(String name);


    /**
     * Create a new role.
     */
    void createRole(Role role);


    /**
     * Delete a role.
     */
    void deleteRole(String name);
}
