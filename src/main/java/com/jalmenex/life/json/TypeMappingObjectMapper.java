/*
 * ObjectMapper configured for text-based Joda date and time values, non-null output, lenient
 * reading and default typing through JsonTypeResolver. The constructor sets features, then
 * registers the module from createTypeMappingModule, and finally installs the resolver. In that
 * module, the serializers consult shouldWriteFraction and most date readers pass input through
 * normalizeDateSeparator. writeTyped serializes a value against a declared Java type, choosing an
 * iterator, type-wrapped or plain serializer, and writeTypedToString runs it into an in-memory
 * UTF-8 buffer. The inclusion field is read on every date or time write, so changing it affects
 * later output of this same mapper.
 */
package com.jalmenex.life.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JacksonException;
import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.DefaultSerializerProvider;
import com.fasterxml.jackson.databind.ser.impl.IteratorSerializer;
import com.fasterxml.jackson.databind.ser.impl.TypeWrappedSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class TypeMappingObjectMapper extends ObjectMapper {
    private static final long serialVersionUID = -172000311721448393L;

    /**
     * NON_NULL here means a millisecond fraction is written only when it is non-zero; ALWAYS
     * writes it even at 0.
     */
    private Inclusion inclusion = Inclusion.NON_NULL;

    public TypeMappingObjectMapper() {
        super();
        // Date values and date map keys handled by Jackson's own serializers come out as text
        // instead of epoch numbers.
        configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
        configure(SerializationFeature.WRITE_DATE_KEYS_AS_TIMESTAMPS, false);
        configure(SerializationFeature.INDENT_OUTPUT, false);
        // Map entries with null values are dropped from output.
        configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false);
        // JSON properties with no matching Java property are ignored instead of failing the read.
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // BigDecimal is written without an exponent, e.g. new BigDecimal("1E+3") comes out as
        // 1000.
        configure(SerializationFeature.WRITE_BIGDECIMAL_AS_PLAIN, true);
        setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // A property visible only through a getter, with no matching setter, is left out when
        // serializing.
        enable(MapperFeature.REQUIRE_SETTERS_FOR_GETTERS);
        registerModule(createTypeMappingModule());
        // Default typing follows JsonTypeResolver; the createTypeSerializer calls in writeTyped
        // pick up this same resolver from the serialization config.
        final JsonTypeResolver resolver = new JsonTypeResolver(getTypeFactory());
        setDefaultTyping(resolver);
    }

    public Inclusion getInclusion() {
        return inclusion;
    }

    /**
     * setInclusion(null) makes the switch in shouldWriteFraction throw NullPointerException on the
     * next date or time write.
     */
    public void setInclusion(Inclusion inclusion) {
        this.inclusion = inclusion;
    }

    /**
     * Replaces a space at index 10 with T, so yyyy-MM-dd HH:mm:ss turns into the ISO form
     * yyyy-MM-ddTHH:mm:ss; null, strings of 10 characters or fewer, and any other character at
     * that index pass through unchanged.
     */
    private String normalizeDateSeparator(String input) {
        if(input != null && input.length() > 10 && input.charAt(10) == ' ') {
            return input.substring(0, 10) + "T" + input.substring(11);
        } else {
            return input;
        }
    }


    /**
     * With NON_NULL, 500 ms gives true and 0 ms gives false; ALWAYS gives true for both, and any
     * other Inclusion constant gives false, which drops the fraction.
     */
    private boolean shouldWriteFraction(long fraction) {
        switch(getInclusion()) {
            case ALWAYS:
                return true;
            case NON_NULL:
                return fraction != 0;
        }
        return false;
    }

    /**
     * The constructor registers whatever module this returns, before default typing is installed.
     */
    protected SimpleModule createTypeMappingModule() {
        SimpleModule module = new SimpleModule("custom-type-mapping", Version.unknownVersion());
        module.addSerializer(DateTime.class, new JsonSerializer<DateTime>() {
            // Joda formatters are immutable, so each serializer builds its two once and shares
            // them across calls.
            final DateTimeFormatter noMillisFormatter = ISODateTimeFormat.dateTimeNoMillis();
            final DateTimeFormatter millisFormatter = ISODateTimeFormat.dateTime();

            public void writeDateTime(DateTime value, JsonGenerator generator, SerializerProvider serializerProvider) throws IOException {
                // A DateTime with 250 ms under NON_NULL inclusion is written with its .250
                // fraction and zone offset; at 0 ms the fraction is omitted.
                if(shouldWriteFraction(value.getMillisOfSecond())) {
                    generator.writeString(value.toString(millisFormatter));
                }
                else {
                    generator.writeString(value.toString(noMillisFormatter));
                }
            }

            @Override
            public void serialize(DateTime dateTime, JsonGenerator generator, SerializerProvider serializerProvider) throws IOException {
                writeDateTime((DateTime)dateTime, generator, serializerProvider);
            }
        });
        module.addDeserializer(DateTime.class, new JsonDeserializer<DateTime>() {
            public DateTime readDateTime(JsonParser parser, DeserializationContext context) throws IOException {
                // The token is read as a string and its space separator is normalized; null or
                // empty text yields a null DateTime, and anything else goes to DateTime.parse,
                // which throws on malformed text.
                String dateAsString = parser.readValueAs(String.class);
                dateAsString = normalizeDateSeparator(dateAsString);
                if(dateAsString == null || dateAsString.length() == 0) {
                    return null;
                }
                return DateTime.parse(dateAsString);
            }

            @Override
            public DateTime deserialize(JsonParser parser, DeserializationContext context) throws IOException, JacksonException {
                return readDateTime(parser, context);
            }
        });
        module.addSerializer(LocalDateTime.class, new JsonSerializer<LocalDateTime>() {
            final DateTimeFormatter noMillisFormatter = ISODateTimeFormat.dateTimeNoMillis();
            final DateTimeFormatter millisFormatter = ISODateTimeFormat.dateTime();

            public void writeLocalDateTime(LocalDateTime value, JsonGenerator generator, SerializerProvider serializerProvider) throws IOException {
                // Same fraction rule as for DateTime, applied to the local date-time's
                // milliseconds.
                if(shouldWriteFraction(value.getMillisOfSecond())) {
                    generator.writeString(value.toString(millisFormatter));
                }
                else {
                    generator.writeString(value.toString(noMillisFormatter));
                }
            }

            @Override
            public void serialize(LocalDateTime dateTime, JsonGenerator generator, SerializerProvider serializerProvider) throws IOException {
                writeLocalDateTime((LocalDateTime)dateTime, generator, serializerProvider);
            }
        });
        module.addDeserializer(LocalDateTime.class, new JsonDeserializer<LocalDateTime>() {
            public LocalDateTime readLocalDateTime(JsonParser parser, DeserializationContext context) throws IOException {
                // Mirrors the DateTime reader: normalize the separator, map null or empty text to
                // null, otherwise call LocalDateTime.parse.
                String dateAsString = parser.readValueAs(String.class);
                dateAsString = normalizeDateSeparator(dateAsString);
                if(dateAsString == null || dateAsString.length() == 0) {
                    return null;
                }
                return LocalDateTime.parse(dateAsString);
            }

            @Override
            public LocalDateTime deserialize(JsonParser parser, DeserializationContext context) throws IOException, JacksonException {
                return readLocalDateTime(parser, context);
            }
        });
        module.addSerializer(LocalDate.class, new JsonSerializer<LocalDate>() {
            public void writeLocalDate(LocalDate value, JsonGenerator generator, SerializerProvider serializerProvider) throws IOException {
                // LocalDate.toString yields the ISO yyyy-MM-dd form, which the reader below
                // accepts.
                generator.writeString(value.toString());
            }

            @Override
            public void serialize(LocalDate date, JsonGenerator generator, SerializerProvider serializerProvider) throws IOException {
                writeLocalDate((LocalDate) date, generator, serializerProvider);
            }
        });
        module.addDeserializer(LocalDate.class, new JsonDeserializer<LocalDate>() {
            public LocalDate readLocalDate(JsonParser parser, DeserializationContext context) throws IOException {
                String dateAsString = parser.readValueAs(String.class);
                if(dateAsString == null || dateAsString.isEmpty()) {
                    return null;
                }
                // Only the first 10 characters are parsed, so a full date-time string yields just
                // its date part, while shorter text is parsed whole. The separator is not
                // normalized because truncation drops it anyway.
                return LocalDate.parse(dateAsString.length() > 10 ? dateAsString.substring(0, 10) : dateAsString);
            }

            @Override
            public LocalDate deserialize(JsonParser parser, DeserializationContext context) throws IOException, JacksonException {
                return readLocalDate(parser, context);
            }
        });
        module.addSerializer(LocalTime.class, new JsonSerializer<LocalTime>() {
            final DateTimeFormatter noMillisFormatter = ISODateTimeFormat.timeNoMillis();
            final DateTimeFormatter millisFormatter = ISODateTimeFormat.time();

            public void writeLocalTime(LocalTime time, JsonGenerator generator, SerializerProvider serializerProvider) throws IOException {
                // Same fraction rule, using ISO time formatters with and without milliseconds.
                if(shouldWriteFraction(time.getMillisOfSecond())) {
                    generator.writeString(time.toString(millisFormatter));
                }
                else {
                    generator.writeString(time.toString(noMillisFormatter));
                }
            }

            @Override
            public void serialize(LocalTime timeObject, JsonGenerator generator, SerializerProvider serializerProvider) throws IOException {
                writeLocalTime((LocalTime) timeObject, generator, serializerProvider);
            }
        });
        module.addDeserializer(LocalTime.class, new JsonDeserializer<LocalTime>() {
            public LocalTime readLocalTime(JsonParser parser, DeserializationContext context) throws IOException {
                String timeAsString = parser.readValueAs(String.class);
                // Normalization only changes strings longer than 10 characters with a space at
                // index 10; plain HH:mm:ss text passes straight to LocalTime.parse.
                timeAsString = normalizeDateSeparator(timeAsString);
                if(timeAsString == null || timeAsString.length() == 0) {
                    return null;
                }
                return LocalTime.parse(timeAsString);
            }

            @Override
            public LocalTime deserialize(JsonParser parser, DeserializationContext context) throws IOException, JacksonException {
                return readLocalTime(parser, context);
            }
        });
        module.addSerializer(InputStream.class, new JsonSerializer<InputStream>() {
            public void writeInputStream(InputStream inputStream, JsonGenerator generator, SerializerProvider serializerProvider) throws IOException {
                // Length -1 tells Jackson to read the stream to its end and write it as one base64
                // string; the stream is not closed here.
                generator.writeBinary(inputStream, -1);
            }

            @Override
            public void serialize(InputStream inputStream, JsonGenerator generator, SerializerProvider serializerProvider) throws IOException {
                writeInputStream((InputStream) inputStream, generator, serializerProvider);
            }
        });
        module.addDeserializer(InputStream.class, new JsonDeserializer<InputStream>() {
            public InputStream readInputStream(JsonParser parser, DeserializationContext context) throws IOException {
                // The whole binary value is decoded into memory and wrapped, so large payloads are
                // held in full.
                return new ByteArrayInputStream(parser.getBinaryValue());
            }

            @Override
            public InputStream deserialize(JsonParser parser, DeserializationContext context) throws IOException, JacksonException {
                return readInputStream(parser, context);
            }
        });
        // Declared Collection and Map types are read as ArrayList and HashMap.
        module.addAbstractTypeMapping(Collection.class, ArrayList.class);
        module.addAbstractTypeMapping(Map.class, HashMap.class);
        return module;
    }

    /**
     * Serializes value as if its static type were type. A null value writes JSON null, and a null
     * type falls back to the generator's codec. Otherwise one of three serializers is chosen below
     * and run with a provider made for this call.
     */
    public void writeTyped(JsonGenerator generator, Object value, @Nullable Type type) throws IOException {
        if(value == null) {
            generator.writeNull();
        }
        else if(type == null) {
            generator.writeObject(value);
        }
        else {
            JavaType javaType = getTypeFactory().constructType(type);
            SerializerProvider provider = getSerializerProvider();
            if(provider instanceof DefaultSerializerProvider) {
                // The mapper's provider is a blueprint; createInstance yields one bound to the
                // current serialization config and factory, which the serializer lookups and the
                // final serialize call use.
                provider = ((DefaultSerializerProvider)provider).createInstance(getSerializationConfig(), getSerializerFactory());
            }
            // valueClass feeds only the comparison for the type-wrapped branch; the serializer
            // lookup in that branch still uses value.getClass().
            Class<? extends Object> valueClass = value.getClass();
            // anonymous subclasses are compared by their declared superclass
            if(valueClass.isAnonymousClass()) {
                valueClass = (Class<? extends Object>) valueClass.getSuperclass();
            }
            JsonSerializer<Object> serializer;
            // Iterators need an element type: for Iterator<Foo> it is Foo directly, and for a
            // class such as FooIter extends Base<Foo> the loop climbs generic superclasses until a
            // parameterized one with a class argument appears. Interfaces are never searched, and
            // an argument like List<Foo> is not a Class, so both cases end in the exception below.
            if(value instanceof Iterator<?>) {
                Type generic = type;
                JavaType javaType2 = null;
                while(true) {
                    if(generic instanceof ParameterizedType && ((ParameterizedType)generic).getActualTypeArguments()[0] instanceof Class) {
                        javaType2 = getTypeFactory().constructType(((ParameterizedType) generic).getActualTypeArguments()[0]);
                        break;
                    } else if(generic instanceof Class<?>) {
                        if(((Class<?>) generic).getGenericSuperclass() != null) {
                            generic = ((Class<?>) generic).getGenericSuperclass();
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if(javaType2 == null) {
                    throw new IllegalArgumentException("Could not determine element type of iterator");
                }
                // The element type serializer comes from default typing, and the
                // IteratorSerializer is created with static typing on.
                TypeSerializer typeSerializer = getSerializerFactory().createTypeSerializer(getSerializationConfig(), javaType2);
                //noinspection unchecked
                serializer = (JsonSerializer)new IteratorSerializer(javaType2, true, typeSerializer);
            }
            else if(type != valueClass && !javaType.isContainerType() && !(type instanceof Class<?> && ((Class<?>)type).isPrimitive())) {
                TypeSerializer typeSerializer = getSerializerFactory().createTypeSerializer(getSerializationConfig(), javaType);
                //noinspection unchecked
                JsonSerializer<Object> typedValueSerializer = (JsonSerializer<Object>)provider.findTypedValueSerializer(getTypeFactory().constructType(value.getClass()), true, null);
                //noinspection unchecked
                serializer = new TypeWrappedSerializer(typeSerializer, typedValueSerializer);
            }
            else {
                //noinspection unchecked
                serializer = (JsonSerializer<Object>)provider.findTypedValueSerializer(javaType, true, null);
            }
            serializer.serialize(value, generator, provider);
        }
    }

    /**
     * Closing the generator flushes its buffer into out, which must happen before toByteArray; the
     * bytes are then decoded as UTF-8.
     */
    public String writeTypedToString(Object value, @Nullable Type type) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        JsonGenerator generator = getFactory().createGenerator(out, JsonEncoding.UTF8);
        writeTyped(generator, value, type);
        generator.close();
        return new String(out.toByteArray(), Charset.forName("UTF-8"));
    }
}
