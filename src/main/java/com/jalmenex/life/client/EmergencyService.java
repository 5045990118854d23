package com.jalmenex.life.client;

import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.mdm.core.personal.Profile;
import com.jalmenex.life.mdm.emergency.Pin;
import com.jalmenex.life.security.exceptions.AuthenticationException;

import java.io.IOException;
import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * Let a participant specify an *emergency pin*, which may be used by a third
 * party for access to a subset of their medical data stored in their life
 * vitax.
 */
public interface EmergencyService extends NamedService
{
    /** Fixed service name */
    public static final String SERVICE_NAME = "LegacyEmergencyService";

    /**
     * Generates a new emergency pin
     *
     * @return the generated pin
     */
    @Nonnull
    String generateEmergencyPin();

    /**
     * Checks the emergency pin.
     *
     * @param emergencyPin the pin to check
     * @return whether the pin matches
     */
    boolean checkEmergencyPin(String emergencyPin);

    /**
     * Activates an emergency pin
     *
     * @param name pin name
     * @param description textual description
     * @param emergencyToken the associated token
     * @param guard optional guard or null
     * @return the stored pin
     * @throws AuthenticationException invalid login credentials
     */
    Pin activateEmergencyPin(@Nonnull String name,
            @Nonnull String description, @Nonnull String emergencyToken,
            @Nullable String guard) throws
            IOException, AuthenticationException;

    /**
     * Disables a pin.
     *
     * @param emergencyPinId the pin ID of the pin in question
    */
    void disableEmergencyPin(@Nonnull String emergencyPinId) throws IOException;

    /**
     * Enables a pin.
     *
     * @param emergencyPinId the pin ID of the pin in question
    */
    void enableEmergencyPin(@Nonnull String emergencyPinId) throws IOException;

    /**
     * Revokes a pin.
     *
     * @param emergencyPinId the pin ID of the pin in question
     * @param login the login of the pin in question
    */
    void revokeEmergencyPin(@Nonnull String emergencyPinId,
            @Nonnull String login) throws IOException, AuthenticationException;

    /**
     * Updates a pin
     *
     * @param emergencyPinId the pin ID of the pin in question
     * @param name the new name of the pin
     * @param description the new description
     */
    void updateEmergencyPinInfo(@Nonnull String emergencyPinId, 
            @Nonnull String name, @Nullable String description) throws IOException;

    /**
     * Retrieves all pins
     *
     * @return the enqueued pins or null
     */
    @Nullable
    Collection<Pin> getEmergencyPins();

    /**
     * Retrieves the (locally aware) last modification of the emergency pins
     *
     * @return the emergency pin's last modification or null
     */
    @Nullable
    DateTime getLastModificationDate();

    // ----- emergency entries

    /**
     * Retrieves the emergency entries
     *
     * @return the enqueued entries
     */
    @Nonnull
    Collection<MDO> getEntries();

    /**
     * Retrieves the enqueued entry IDs
     *
     * @return the enqueued entry IDs
     */
    @Nonnull
    Collection<String> getEntryIds();

    /**
     * Retrieves the available entries for the given types
     *
     * @param types the entry types to look for
     * @return the enqueued entries or null
     */
    @Nullable
    Collection<MDO> findEntriesByTypes(@Nonnull Collection<String> types);

    /**
     * Adds the given entries
     *
     * @param entries the entries to add
     * @throws BadStateException in case the entry could not be added
     * @throws IOException in case of a communication error during persistence
     */
    void addEntries(@Nonnull Collection<MDO> entries)
            throws BadStateException, IOException;

    /**
     * Removes the given MDOs
     *
     * @param entryIds the entry IDs to remove
     */
    void removeEntriesByIds(@Nonnull Collection<String> entryIds);

    /**
     * Removes the given entries
     *
     * @param entries the entries to remove
     */
    void removeEntries(@Nonnull Collection<MDO> entries);

    // ----- emergency profile
    
    /**
     * Gets profile containing generic health data along with general information
     * 
     * @return the stored profile
     */
    @Nullable
    Profile getEmergencyProfile();
    
    /**
     * Updates the given profile
     * 
     * @param emergencyProfile the profile to be updated
     */
    void updateEmergencyProfile(Profile emergencyProfile); 
    
}
