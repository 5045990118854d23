package com.jalmenex.life.client.util;

import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.medicaldata.api.MetaModelService;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class to filter out all properties that are not marked as analyzable.
 */
public class AnalyzableJsonFilter {

  private static final Logger logger = LoggerFactory.getLogger(AnalyzableJsonFilter.class);

  private final TypeResolver typeResolver;

  private final ObjectMapper mapper = new ObjectMapper();

  private final Map<String, JsonNode> schemaCache = new ConcurrentHashMap<String, JsonNode>();

  /**
   * Initializes the filter building upon the passed model service.
   *
   * @param modelService passed model service
   */
  public AnalyzableJsonFilter(final MetaModelService modelService) {
    this(new TypeResolver() {
      @Override public String findType(final String typeJsonPath) {
        return modelService.findType(typeJsonPath);
      }
    });
  }

  /**
   * Initializes the filter building upon the passed type resolver.
   *
   * @param typeResolver passed type resolver
   */
  AnalyzableJsonFilter(final TypeResolver typeResolver) {
    this.typeResolver = typeResolver;
  }

  /**
   * Converts the json to a pruned json node with only analyzable properties.
   * If the resulting node is empty, null is being returned.
   *
   * @param jsontext passed json
   * @param type     type of the json
   * @param filter   whether non-analyzable properties should be filtered out
   * @return pruned json node or null if it is empty
   */
  public JsonNode parseAnalyzable(final String jsontext, final String type, final boolean filter) {
    logger.debug("jsontext:{}", jsontext);
    logger.debug("type:{}", type);

    JsonNode entity;
    try {
      entity = mapper.readTree(jsontext);
      // get all properties which are analyzable
      if (filter) {
        pruneNode(entity, getSchema(type));
      }
      return entity.size() != 0 ? entity : null;
    } catch (IOException e) {
      throw new BadStateException("can not convert to analyzable data object.", e);
    }
  }

  /**
   * Loads the schema of the passed type path.
   *
   * @param typePath passed type path
   * @return schema
   * @throws IOException if the schema cannot be loaded
   */
  protected JsonNode loadSchema(final String typePath) throws IOException {
    final String schemaJson = typeResolver.findType(typePath);
    if (schemaJson == null) {
      throw new BadStateException("Unknown type \"" + typePath + "\"");
    }
    return mapper.readTree(schemaJson);
  }

  /**
   * Tries to resolve type from type identifier and loads the resulting schema.
   *
   * @param type type identifier
   * @return resolved schema
   * @throws IOException if the schema cannot be resolved or loaded
   */
  public JsonNode getSchema(final String type) throws IOException {
    final String typePath = toResourcePath(type);
    JsonNode schema = schemaCache.get(typePath);
    if (schema == null) {
      schema = loadSchema(typePath);
      schemaCache.put(typePath, schema);
    }
    return schema;
  }

  /**
   * Converts the type to a JSON path for loading the schema.
   *
   * @param type passed type identifier
   * @return json path to be used when loading JSON
   */
  private String toResourcePath(final String type) {
    return "/" + type.toLowerCase().replaceAll("\\.", "/");
  }

  /**
   * Removes all properties of the entity that the schema does not mark as analyzable,
   * descending into nested objects and arrays.
   *
   * @param entity passed data entity
   * @param schema properties schema
   */
  public void pruneNode(final JsonNode entity, final JsonNode schema) throws IOException {
    final Set<String> analyzableProperties = getAnalyzableProperties(schema);
    final Iterator<Entry<String, JsonNode>> j = entity.fields();
    Entry<String, JsonNode> entry;
    JsonNode property, propertySchema;
    while (j.hasNext()) {
      entry = j.next();
      // deep recursion
      final String name = entry.getKey();
      property = entry.getValue();
      if (property != null && analyzableProperties.contains(name)) {
        if (property.isObject() || property.isArray()) {
          propertySchema = getPropertySchema(name, schema);
          if (propertySchema == null) {
            j.remove();
          } else {
            if (property.isObject()) {
              pruneNode(property, propertySchema);
              if (property.size() == 0) {
                j.remove();
              }
            } else { // isArray
              final Iterator<JsonNode> k = property.elements();
              JsonNode element;
              while (k.hasNext()) {
                element = k.next();
                pruneNode(element, propertySchema);
                if (element.size() == 0) {
                  k.remove();
                }
              }
              if (property.size() == 0) {
                j.remove();
              }
            }
          }
        }
      } else {
        j.remove();
      }
    }
  }

  /**
   * Returns the set of all properties which are analyzable
   * for the given model type.
   *
   * @param schema properties schema
   * @return set of analyzable properties
   */
  private Set<String> getAnalyzableProperties(final JsonNode schema) {
    final Set<String> result = new HashSet<String>();
    final JsonNode properties = schema.get("properties");
    if (properties != null) {
      final Iterator<Entry<String, JsonNode>> i = properties.fields();
      while (i.hasNext()) {
        final Entry<String, JsonNode> entry = i.next();
        final JsonNode schemaNode = entry.getValue().get("analyzable");
        if (schemaNode != null && schemaNode.isBoolean() && schemaNode.asBoolean()) {
          result.add(entry.getKey());
        }
      }
    }
    return result;
  }

  /**
   * Returns the object schema of the named property, following array items and references.
   *
   * @param name property name
   * @param schema schema containing the property
   * @return the property's object schema or null
   */
  private JsonNode getPropertySchema(final String name, final JsonNode schema) throws IOException {
    final JsonNode properties = schema.get("properties");
    if (properties != null) {
      JsonNode property = properties.get(name);
      if (property.get("type") != null && property.get("type").asText().equals("array")) {
        property = property.get("items");
      }
      if (property.get("$ref") != null) {
        return getSchema(property.get("$ref").asText().substring(1).replaceAll("/", "."));
      }
      if (property.get("type") != null && property.get("type").asText().equals("object")) {
        return property;
      }
    }
    return null;
  }

  /**
   * Helper to simplify the type resolution. It decouples this class
   * from the actual implementation.
   */
  public interface TypeResolver {
    String findType(String typeIdentifier);
  }
}
