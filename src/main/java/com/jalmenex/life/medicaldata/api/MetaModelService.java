package com.jalmenex.life.medicaldata.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.medicaldata.dto.SchemaType;
import com.jalmenex.life.medicaldata.dto.SchemaTypeFilter;
import com.jalmenex.life.medicaldata.dto.SchemaTypeStatus;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Stores and queries types of domain objects registered defined by a {@code NamespacePrefix}. An
 * example for a namespace: {@code fhir}. For some of them, JSON schemas are returned by
 * {@code retrieveSchemaTypesForNamespace}. Where the schema is in the database, not the caller.
 */
@Remote
@NonXA
public interface MetaModelService {

  /**
   * Return the schema for a type identified by a given type, or null if not found. A type could be
   * a handler, MDF, or something else. Every type has a collection of fields.
   *
   * @param name the type to get schemas from.
   * @return a JSON string of the type or null if type is not found.
   */
  @Nullable
  String findDefinition(@Nonnull String name);

  /**
   * Return the requested type, or null if it doesn't exist in the meta-model.
   *
   * @param name name of the requested Type
   * @return Type model object
   */
  @Nullable
  String findType(@Nonnull String name);

  /**
   * Return the requested type.
   *
   * @param id to find. Required.
   * @return Type
   */
  @Nonnull
  String getType(@Nonnull String id);

  /**
   * Return the types registered in the meta model (id -> type).
   *
   * @param namespace namespace to filter for
   * @return a map containing all types registered in the meta model, optional.
   */
  @Nonnull
  Map<String, String> getTypes(@Nonnull String namespace);

  /**
   * Return the name of all types registered in the meta model (id -> type).
   *
   * @param namespace namespace to filter for
   * @return a set containing the name of all types registered in the meta model, optional.
   */
  @Nonnull
  Collection<String> getTypeNames(@Nonnull String namespace);

  /**
   * Retrieve the requested type from the meta model.
   *
   * @param filter          filter parameters for the SchemaType
   * @param onlyDefinitions load only the definitions of the type
   * @return collection of types
   */
  @Nonnull
  Collection<SchemaType> findSchemaTypes(@Nonnull SchemaTypeFilter filter,
      Boolean onlyDefinitions);

  /**
   * Find the requested type in the meta model identified by its type; find error code for failed
   * access.
   *
   * @param id              of the type, required
   * @param onlyDefinitions load only the definitions of the type
   * @return {@code Type}
   */
  @Nonnull
  SchemaType getSchemaType(@Nonnull String id, Boolean onlyDefinitions);

  /**
   * Allows for the deletion of a SchemaType.
   *
   * @param id SchemaType to remove from the schema
   */
  void deleteSchemaType(@Nonnull String id);

  /**
   * Return the version of the meta-model.
   *
   * @return version string
   */
  @Nonnull
  String getVersion();

  /**
   * Request the retrieval of types from the remote meta model under the namespace (ID Prefix). The
   * remote meta model must support requests for the types, otherwise an exception is thrown.
   *
   * @param idPrefix namespace prefix where the types are found.
   * @param remoteEntry is the URL of the remote spine to use.
   * @param types   types to add to the meta model
   * @return the types not added to the meta-model due to invalid ids
   */
  String requestType(@Nonnull String idPrefix, @Nullable String remoteEntry, @Nonnull String types);

  /**
   * Bulk request of types.
   *
   * @param types JSON array of SchemaTypes to store
   * @return warnings produced storing the types. If any
   */
  String requestTypes(@Nonnull Collection<SchemaType> types);

  /**
   * Update the status information on a type registered in the meta model represented by typeInfo.
   *
   * @param id     identifies the type that must exist and has the given owner
   * @param status new status
   */
  void updateStatus(@Nonnull String id, @Nonnull SchemaTypeStatus status);

  /**
   * Makes sure the properties from this service that are used in MDS pass the validations.
   *
   * @param typeIds set of resources types that are being validated.
   * @return all the invalid type IDs.
   */
  @AccessRestriction(rest = false)
  Set<String> validateTypeIds(@Nonnull Collection<String> typeIds);

  /**
   * Allows for a new set of schemas to be imported. Returns a summary of what files were in the zip
   * file and were processed.
   *
   * @param schemasZip a bytearray which contains a zip file of schemas.
   * @return a summary of the files processed from the zip file.
   */
  @Nonnull
  String importSchemasFromZip(@Nonnull byte[] schemasZip);

  /**
   * Import schemas.
   *
   * @return a report of the imported schemas.
   */
  @Nonnull
  String importSchemas();

  /**
   * Get available resources for import.
   *
   * @return list of resources available for import
   */
  @Nonnull
  Collection<String> getImportableSchemas();

  /**
   * Returns all entities for a given namespace. Filters are optional and can take a field name
   * (contains) and an entity name (contains).
   *
   * @param namespace for entities
   * @param filter    optional filters for the entities
   * @return A list of all entities belonging to the namespace
   */
  @Nonnull
  Collection<SchemaType> retrieveSchemaTypesForNamespace(@Nonnull String namespace,
      SchemaTypeFilter filter);

  /**
   * Delete all entities of a given namespace from the given filter. Filters are optional and can
   * take a field name (contains) and an entity name (contains).
   *
   * @param namespace for entities
   * @param filter    optional filters for the entities
   * @return ignored
   */
  @Nonnull
  Integer deleteSchemaTypesForNamespace(@Nonnull String namespace, SchemaTypeFilter filter);
}
