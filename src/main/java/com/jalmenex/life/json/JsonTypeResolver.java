/*
 * Default typing that writes and reads a "@type" property for abstract and interface types. Class
 * names are shortened into ids, and ids are expanded back into class names. The copy constructor
 * and withDefaultImpl keep this behaviour when a default implementation is set.
 */
package com.jalmenex.life.json;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.DatabindContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.jsontype.impl.TypeIdResolverBase;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.InputStream;

/**
 * Default typing that writes type ids of the form {@code package.Class} for classes in
 * {@code com.jalmenex.life.package.dto.Class}, stored in the {@code @type} property.
 */
public class JsonTypeResolver extends ObjectMapper.DefaultTypeResolverBuilder {

  private static final long serialVersionUID = -2736382593342722231L;

  /** Constructs the default implementation of JSON classtyping. */
  public JsonTypeResolver(TypeFactory typeFactory) {
    super(ObjectMapper.DefaultTyping.OBJECT_AND_NON_CONCRETE);
    // The anonymous resolver turns classes into short ids and ids back into Java types through the
    // given type factory.
    init(JsonTypeInfo.Id.NAME, new TypeIdResolverBase(null, typeFactory) {

      @Override
      public String idFromValue(Object value) {
        return idFromValueAndType(value, value.getClass());
      }


      @Override
      public String idFromValueAndType(Object value, Class<?> type) {
        String s = type.getName();
        // Example: com.jalmenex.life.foo.dto.Bar becomes foo.Bar.
        return s.replace("com.jalmenex.life.", "").replace(".dto.", ".");
      }


      public JavaType typeFromId(String id) {
        return typeFromId(null, id);
      }


      @Override
      public JavaType typeFromId(DatabindContext context, String id) {
        int dot = id.indexOf('.');
        // The id is rejected with null when it has no dot, starts with a dot, or contains '<',
        // which is the mark of a generic canonical name.
        if (dot <= 0 || id.indexOf('<') >= 0) {
          return null;
        }
        // Splits at the first dot, so foo.Bar expands to com.jalmenex.life.foo.dto.Bar.
        id = "com.jalmenex.life." + id.substring(0, dot) + ".dto." + id.substring(dot+1);
        return typeFactory.constructFromCanonical(id);
      }


      @Override
      public JsonTypeInfo.Id getMechanism() {
        return JsonTypeInfo.Id.CUSTOM;
      }

    });
    inclusion(JsonTypeInfo.As.PROPERTY);
    typeProperty("@type");
  }

  /**
   * Copies the given builder with another default implementation.
   */
  public JsonTypeResolver(JsonTypeResolver base, Class<?> defaultImpl) {
    super(base, defaultImpl);
  }

  @Override
  public boolean useForType(JavaType t) {
    // Type ids apply only to non-container, non-concrete types, meaning interfaces and abstract
    // classes. JsonNode and any InputStream subtype are left untyped.
    return !t.isContainerType() && !t.isConcrete() &&
           !JsonNode.class.equals(t.getRawClass()) && !InputStream.class.isAssignableFrom(t.getRawClass());
  }

  /**
   * Expose the type property attribute
   */
  @Override
  public String getTypeProperty() {
    return super.getTypeProperty();
  }

  @Override
  public ObjectMapper.DefaultTypeResolverBuilder withDefaultImpl(Class<?> defaultImpl) {
    // Returns this builder when the default implementation is unchanged, otherwise a copy carrying
    // the new one.
    return _defaultImpl == defaultImpl ? this : new JsonTypeResolver(this, defaultImpl);
  }

}
