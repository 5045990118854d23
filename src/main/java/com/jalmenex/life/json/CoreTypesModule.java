/*
 * Configures a JSON object mapper so that short, int, long, BigDecimal and boolean values, boxed
 * or primitive, are read by taking the JSON value as a string and converting it, and so that
 * Calendar values are written as date-time strings. The constructor sets lenient reading and
 * writing features. The overridden module factory takes the module built by the superclass and
 * adds these deserializers and the serializer before returning it.
 */
package com.jalmenex.life.json;

import com.fasterxml.jackson.core.JacksonException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;

import org.joda.time.DateTime;

/**
 * Object mapper that reads numbers and booleans from their string form and writes calendars
 * as date-time strings.
 *
 */
public class CoreTypesModule extends TypeMappingObjectMapper {

  private static final long serialVersionUID = 8753364240522064748L;

  public CoreTypesModule() {
    // An unknown enum constant name is read as null instead of failing, and an invalid subtype id
    // does not fail deserialization.
    super.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true /* state */);
    super.configure(DeserializationFeature.FAIL_ON_INVALID_SUBTYPE, false /* state */);
    super.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false /* a DTO without properties is written as {} */);
  }

  @Override
  protected SimpleModule createTypeMappingModule() {
    SimpleModule m = super.createTypeMappingModule();

    Collection<Class<? extends Number>> numberTypes = new ArrayList<Class<? extends Number>>();
    numberTypes.add(Short.class);
    numberTypes.add(Integer.class);
    numberTypes.add(Long.class);
    numberTypes.add(BigDecimal.class);

    // Each type is registered twice: once as itself and once under its primitive class, both built
    // from the wrapper's String constructor.
    for (Class<? extends Number> c : numberTypes) {
      // register the types themselves
      registerNumberDeserializer(m, c, c);
      try {
        // also register the primitive versions of the type
        Class<? extends Number> p = (Class<? extends Number>)c.getDeclaredField("TYPE").get(null);
        registerNumberDeserializer(m, p, c);
      } catch (Exception e) { /* no primitive type, e.g. BigDecimal */ }
    }

    m.addDeserializer(Boolean.class, new JsonDeserializer<Boolean>() {
      public Boolean readBoolean(JsonParser p, DeserializationContext ctxt) throws IOException {
        // Boolean.valueOf yields true only for the string "true" in any letter case; any other
        // string, such as "yes" or "1", becomes false.
        return Boolean.valueOf(p.readValueAs(String.class));
      }
      @Override
      public Boolean deserialize(JsonParser p, DeserializationContext c) throws IOException, JacksonException {
        return readBoolean(p, c);
      }
    });

    // Same string-based conversion as above, registered under the primitive boolean class.
    m.addDeserializer(Boolean.TYPE, new JsonDeserializer<Boolean>() {
      public Boolean readBoolean(JsonParser p, DeserializationContext ctxt) throws IOException {
        return Boolean.valueOf(p.readValueAs(String.class));
      }
      @Override
      public Boolean deserialize(JsonParser p, DeserializationContext c) throws IOException, JacksonException {
        return readBoolean(p, c);
      }
    });

	  m.addSerializer(Calendar.class, new JsonSerializer<Calendar>() {
      public void writeCalendar(Calendar value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        // The Joda DateTime built from the Calendar renders in ISO-8601 form and is written as a
        // JSON string.
        gen.writeString(new DateTime(value).toString());
			}
			@Override
			public void serialize(Calendar value, JsonGenerator gen, SerializerProvider provider) throws IOException {
				writeCalendar(value, gen, provider);
			}
		});

    return m;
  }


  /**
   * Registers a deserializer under class c that builds values through the String constructor of
   * wrapper, so int.class is served by Integer(String).
   */
  private <T extends Number> void registerNumberDeserializer(SimpleModule m, final Class c, Class<T> wrapper) {
    try {
      final Constructor<T> constructor = wrapper.getConstructor(String.class);
      m.addDeserializer(c, new JsonDeserializer<T>() {
        public T readNumber(JsonParser p, DeserializationContext ctxt) throws IOException {
          String s = p.readValueAs(String.class);
          try {
            // A string that the constructor rejects, such as "12x" for Integer, makes newInstance
            // throw, and the value becomes null.
            return constructor.newInstance(s);
          } catch (Exception e) {
            return null;
          }
        }

        @Override
        public T deserialize(JsonParser p, DeserializationContext c) throws IOException, JacksonException {
          return readNumber(p, c);
        }
      });
    } catch (NoSuchMethodException e) {
      // the registered number types all have a String constructor
    }
  }
}
