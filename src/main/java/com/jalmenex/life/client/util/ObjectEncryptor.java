package com.jalmenex.life.client.util;

import com.jalmenex.life.client.data.AdHocEncryptable;
import com.jalmenex.life.client.data.Encryptable;
import com.jalmenex.life.client.util.adhoc.CryptoUtil;
import com.jalmenex.life.client.util.legacy.detectors.LegacyDetector;
import com.jalmenex.life.common.dto.AbstractAdHocEncrypted;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.json.CoreTypesModule;
import com.jalmenex.life.json.JsonFactories;
import com.jalmenex.life.json.JsonUtils;
import com.jalmenex.life.pki.dto.Credential;
import com.jalmenex.life.pki.dto.Participant;
import com.minetro.vitax.crypto.CryptoEngine;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Encrypts DTOs for persisting or transmitting via DCOs
 */
public class ObjectEncryptor {
    private static final Logger log = LoggerFactory.getLogger(ObjectEncryptor.class);

    private static final boolean verbose = true;

    private static ObjectMapper jsonMapper = null;
    private final CryptoEngine crypto;

    public ObjectEncryptor() {
        this.crypto = CryptoEngine.getSoftwareCrypt();
    }

    public static synchronized ObjectMapper getJsonMapper(){
        if(jsonMapper == null) {
            jsonMapper = new ObjectMapper();
            jsonMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        }
        return jsonMapper;
    }

    /**
     * Attempt to decrypt the given payload to the target class, falling back to legacy representation if
     * required by the passed detector
     *
     * @param payload           byte array containing the encrypted payload
     * @param key               symmetric encryption key to use for decryption
     * @param targetClass       class of the target object
     * @param detector          optional detector to check for legacy representation
     * @param legacyPayloadClass class of the legacy payload, used if the detector reports a legacy representation
     * @return decrypted object, may be {@code null}
     */
    @Nullable
    protected <T extends Encryptable, U> T decryptPayload(@Nonnull final byte[] key,
                                                          @Nullable final Class<U> legacyPayloadClass,
                                                          @Nonnull final Class<T> targetClass,
                                                          @Nullable final LegacyDetector<T, U> detector,
                                                          @Nonnull final byte[] payload) {
        byte[] unciphered = null;

        try {
            // decrypt
            unciphered = crypto.aesDecrypt(key, payload);

            if (detector != null && detector.isLegacy(unciphered)) {
                if(legacyPayloadClass == null){
                    throw new BadArgumentException("When using a legacyDetector a legacyPayloadClass must be provided");
                }
                // legacy encoded payload
                final U unencoded = JsonUtils.parse(JsonFactories.getPlainFactory(), unciphered, legacyPayloadClass);

                return detector.mapFromLegacy(unencoded);
            } else {
                // assume JSON encoded payload
                return JsonUtils.parse(JsonFactories.getPlainFactory(), unciphered, targetClass);
            }

        } catch (GeneralSecurityException e) {
            throw new BadStateException(e);
        } catch (IOException e) {
            log.warn("Severely damaged JSON payload, likely still Java encoded!");
            if (unciphered != null) {
                if (verbose) log.warn("Problematic payload of {} bytes", unciphered.length);
            }
        }

        // no payload recovered
        return null;
    }

    /**
     * Decrypt the given encrypted object according to the given meta data
     *
     * @param object      instance of class {@code V}, typically some DTO obtained from outside the local storage
     * @param targetClass class of the target object
     * @param detector    optional detector to check for legacy representation
     * @return decrypted object, may be {@code null}
     */
    @Nullable
    public <T extends Encryptable, U, V> T decryptObject(@Nonnull final V object,
                                                         @Nullable final Class<U> legacyPayloadClass,
                                                         @Nonnull final Class<T> targetClass,
                                                         @Nullable final LegacyDetector<T, U> detector,
                                                         @Nonnull final CryptoBase<V> baseData) {
        T result = null;

        // get key, may be null
        @Nullable final byte[] key = baseData.getKey(object);
        if (key == null) {
            return null;
        }

        // get payload, may be null
        @Nullable final byte[] payload = baseData.getPayload(object);

        // decrypt payload data
        if (payload != null) {
            result = decryptPayload(key, legacyPayloadClass, targetClass, detector, payload);
        } else {
            try {
                result = targetClass.newInstance();
            } catch (Exception e) {
                // result stays null
            }
        }

        if (result != null) {
            // set encryption key
            result.setEncryptionKey(key);

            // copy the non encrypted fields next
            copyValuesWithDecrypt(object, result, baseData);

            // then decrypt and merge dynamic fields
            result = decryptFields(key, object, result, targetClass);
        }

        return result;
    }

    @Nonnull
    public <T> T eciesDecryptObject(@Nonnull final byte[] payload, @Nonnull final ECPrivateKey key, @Nonnull final Class<T> targetClass) {
        try {
            final byte[] unciphered = crypto.eciesDecrypt(key, payload);
            return JsonUtils.parse(JsonFactories.getPlainFactory(), unciphered, targetClass);
        } catch (GeneralSecurityException e) {
            throw new BadStateException(e);
        } catch (IOException e) {
            throw new BadStateException(e);
        }
    }

    /**
     * Encrypt a given {@link Encryptable} object and write it into the
     * provided target data object.
     *
     * @param encryptable    client side encryptable instance
     * @param data           server side data object
     * @param participant    participant which is allowed to read the instance at server side
     * @param keyEnvelope    key data stored in {@code data}
     * @param detector       optional detector used to map to the legacy representation
     * @param baseData       accessor for the encrypted values of {@code data}
     * @param <C>            client side type
     * @param <D>            server side type
     * @param <L>            legacy type to persist optionally, in addition to just JSON
     */
    public <D, C extends Encryptable, L> void encryptObjectWithDetector(@Nullable final Participant participant,
                                                                        @Nullable final byte[] keyEnvelope,
                                                                        @Nonnull final C encryptable,
                                                                        @Nonnull final D data,
                                                                        @Nullable final LegacyDetector<C, L> detector,
                                                                        @Nonnull final CryptoBase<D> baseData) {
        // generate key if necessary
        byte[] key = encryptable.getEncryptionKey();
        if (key == null) {
            key = crypto.random(32);
            encryptable.setEncryptionKey(key);
        }

        // add information for ad-hoc encryption if applicable
        if (encryptable instanceof AdHocEncryptable) {
            AdHocEncryptable adHocEncryptable = (AdHocEncryptable) encryptable;
            AbstractAdHocEncrypted dto = (AbstractAdHocEncrypted) data;
            applyAdHocEncryption(adHocEncryptable, dto);
        }

        //copy non encrypted values to data object
        copyFieldsToDto(encryptable, data, baseData, participant, keyEnvelope);

        //add keys to dto object regardless of payload
        baseData.encryptKeys(data, key, participant);
        final Map<String, byte[]> encrypted;
        if (key.length != 32) {
            throw new BadArgumentException("Key length must be 32");
        }
        try {
            if (detector != null) {
                // map to open encryptable object
                encrypted = mapLegacyPayload(detector, encryptable);
            } else {
                // field for field encryption
                encrypted = collectEncryptedFields(encryptable);
            }

            //encrypt the default payload
            final byte[] payload = encrypted.get("default");
            baseData.setPayload(data, crypto.aesEncrypt(key, payload));

            baseData.setKey(data, keyEnvelope);

            // encrypt dynamic fields
            setEncryptedProperties(key, data, encrypted);

        } catch (GeneralSecurityException e) {
            throw new BadStateException(e);
        }
    }

    /**
     * If we are dealing with an {@link AdHocEncryptable} and {@link AbstractAdHocEncrypted} DTO, add the DTO related
     * aspects of ad-hoc encryption.
     */
    private void applyAdHocEncryption(AdHocEncryptable encryptable, AbstractAdHocEncrypted dto) {
        byte[] derivedKey = null;
        if ((encryptable.getAdHocSecret() != null) && (dto.getAdHocId() == null)) {
            if (encryptable.getAdHocToken() == null) {
                encryptable.setAdHocToken(CryptoUtil.generateSalt());
            }
            derivedKey = CryptoUtil.deriveKey(encryptable.getAdHocSecret(), encryptable.getAdHocToken());
            dto.setAdHocId(CryptoUtil.hashTruncated(derivedKey));
        }
        if ((dto.getKeyAdHoc() == null) && (encryptable.getAdHocSecret() != null)) {
            if (derivedKey == null) {
                derivedKey = CryptoUtil.deriveKey(encryptable.getAdHocSecret(), encryptable.getAdHocToken());
            }
            byte[] encrypted;
            try {
                encrypted = crypto.aesEncrypt(derivedKey, encryptable.getEncryptionKey());
            } catch (GeneralSecurityException e) {
                throw new BadStateException(e);
            }
            dto.setKeyAdHoc(encrypted);
        }
    }

    /**
     * Encrypt a given {@link Encryptable} object and write it into the
     * provided target data object.
     *
     * @param encryptable    client side encryptable instance
     * @param data           server side data object
     * @param participant    participant which is allowed to read the instance at server side
     * @param baseData       accessor for the encrypted values of {@code data}
     * @param <C>            client side type
     * @param <D>            server side type
     */
    public <D, C extends Encryptable> void encryptObject(@Nullable final Participant participant,
                                                         @Nonnull final C encryptable,
                                                         @Nonnull final D data,
                                                         @Nonnull final CryptoBase<D> baseData) {
        encryptObjectWithDetector(participant, null, encryptable, data, null, baseData);
    }


    public byte[] eciesEncryptObject(@Nullable final Object object, final Credential credential) throws IOException {
        if (object == null) {
            return null;
        }

        final String value = JsonUtils.write(JsonFactories.getPlainFactory(), object);
        final byte[] payload;
        try {
            final EncodedKeySpec keySpec = CryptoEngine.createKeySpec(credential.getPublicKey(), credential.getPublicKeyFormat());
            payload = crypto.eciesEncrypt(keySpec, value.getBytes(Charset.forName("UTF-8")));
            return payload;
        } catch (Exception e) {
            throw new BadStateException(e);
        }
    }


    /**
     * Scan the given object hierarchy for {@link ValueAlias} annotations and collect them into a map
     *
     * @param object encryptable object
     */
    @Nonnull
    private static <T> Map<String, byte[]> collectEncryptedFields(@Nonnull final T object) {
        final Map<String, byte[]> result = new HashMap<String, byte[]>();
        final Map<String, Map<String, Object>> properties = new HashMap<String, Map<String, Object>>();
        try {
            for (Method m : object.getClass().getMethods()) {
                if (PropertyAccessors.isGetter(m) && !"getEncryptionKey".equals(m.getName())) {
                    try {
                        final ValueAlias valueAlias = PropertyAccessors.getAnnotation(m, ValueAlias.class);
                        //only ignore non-aliased fields
                        if (valueAlias != null) {
                            final String alias = valueAlias.value();
                            Map<String, Object> aliasProperties = properties.get(alias);
                            if (aliasProperties == null) {
                                aliasProperties = new HashMap<String, Object>();
                                properties.put(alias, aliasProperties);
                            }
                            aliasProperties.put(PropertyAccessors.getFieldName(m), m.invoke(object));
                        }
                    } catch (NoSuchFieldException e) {
                        throw new BadStateException("The method " + object.getClass().getCanonicalName() + "." + m.getName() +
                                " is not a getter");
                    } catch (InvocationTargetException e) {
                        throw new BadStateException("The method " + object.getClass().getCanonicalName() + "." + m.getName() +
                                " could not be invoked");

                    } catch (IllegalAccessException e) {
                        throw new BadStateException("The method " + object.getClass().getCanonicalName() + "." + m.getName() +
                                " could not be invoked");
                    }
                }
            }

            // encode properties
            for (Map.Entry<String, Map<String, Object>> propertiesPerField : properties.entrySet()) {
                final String valueAlias = propertiesPerField.getKey();

                // encode properties
                final String jsonData = JsonUtils.write(JsonFactories.getPlainFactory(), propertiesPerField.getValue());
                result.put(valueAlias, jsonData.getBytes(Charset.forName("UTF-8")));
            }
            return result;
        } catch (IOException e) {
            throw new BadStateException(e);
        }
    }

    @Nonnull
    private static <CURRENT, LEGACY> Map<String, byte[]> mapLegacyPayload(@Nonnull final LegacyDetector<CURRENT, LEGACY> detector, @Nonnull final CURRENT encryptable) {
        try {
            Map<String, byte[]> result = new HashMap<String, byte[]>();
            // map to legacy
            final String jsonData = JsonUtils.write(JsonFactories.getPlainFactory(), detector.mapToLegacy(encryptable));
            result.put("default", jsonData.getBytes(Charset.forName("UTF-8")));
            return result;
        } catch (IOException e) {
            throw new BadStateException(e);
        }
    }

    /**
     * Copy all possible properties from source instance into target instance
     * for which there are setters in {@code targetObject}.
     *
     * @param sourceObject source data
     * @param targetObject data container
     */
    public void copyValues(final Object sourceObject, final Object targetObject) {
        copyValuesWithDecrypt(sourceObject, targetObject, null);
    }

    /**
     * Copy all possible properties from source instance into target instance
     * for which there are setters in {@code targetObject}.
     * If the source has encrypted values, the cryptoBase is used to decrypt it and
     * if the destination type is an {@link Encryptable} as well, the decrypted
     * object is assigned to it
     *
     * @param sourceObject source data
     * @param targetObject data container
     */
    public <U> void copyValuesWithDecrypt(@Nonnull final Object sourceObject,
                                          @Nonnull final Object targetObject,
                                          @Nullable final CryptoBase<U> cryptoBase) {
        for (Method targetGetter : targetObject.getClass().getMethods()) {
            if (PropertyAccessors.isGetter(targetGetter) && !"getEncryptionKey".equals(targetGetter.getName())) {
                try {

                    Method sourceGetter;
                    try {
                        sourceGetter = sourceObject.getClass().getMethod(targetGetter.getName());
                    } catch (NoSuchMethodException e) {
                        //just skip fields which are not present in the source instance
                        continue;
                    }

                    Object value = null;

                    Object sourceValue = sourceGetter.invoke(sourceObject);
                    if (sourceValue != null) {

                        if (Encryptable.class.isAssignableFrom(targetGetter.getReturnType())) {
                            if (targetGetter.invoke(targetObject) == null && cryptoBase != null) {
                                try {
                                    value = decryptObject((U) sourceValue, null, targetGetter.getReturnType().asSubclass(Encryptable.class), null, cryptoBase);
                                } catch (Exception e) {
                                    log.warn("Failed to decrypt encryptable sub-object of type {}: {}", sourceValue.getClass().getSimpleName(), e.toString());
                                }
                            }
                        } else if (sourceValue instanceof Collection<?>) {
                            Class<?> clazz = (Class<?>) ((ParameterizedType) targetGetter.getGenericReturnType()).getActualTypeArguments()[0];
                            if (Encryptable.class.isAssignableFrom(clazz)) {
                                if(cryptoBase != null){
                                    Collection<Object> newCollection = new ArrayList<>();
                                    for (Object o : (Collection<?>) sourceValue) {
                                        try {
                                            if (o != null) {
                                                o = decryptObject((U) o, null, clazz.asSubclass(Encryptable.class), null, cryptoBase);
                                            }
                                            newCollection.add(o);
                                        } catch (Exception e) {
                                            log.warn("Failed to decrypt encryptable list element of type {}: {}",
                                                    sourceValue.getClass().getSimpleName(), e.toString());
                                        }
                                    }
                                    value = newCollection;
                                }
                            } else {
                                value = sourceValue;
                            }
                        } else {
                            // aliased values are not copied
                            if (!PropertyAccessors.hasAnnotation(targetGetter, ValueAlias.class)) {
                                value = sourceValue;
                            }
                        }
                    }

                    if (value != null) {
                        final Method targetSetter = PropertyAccessors.getSetter(targetGetter, targetObject.getClass());
                        targetSetter.invoke(targetObject, value);
                    }
                } catch (NoSuchFieldException e) {
                    throw new BadStateException("The method " + targetObject.getClass().getCanonicalName() + "." + targetGetter.getName() +
                            " is not a getter");
                } catch (NoSuchMethodException e) {
                    throw new BadStateException("No setter corresponding to getter " + targetObject.getClass().getCanonicalName() + "." + targetGetter.getName());
                } catch (InvocationTargetException e) {
                    throw new BadStateException("Could not invoke " + sourceObject.getClass().getCanonicalName() + "." + targetGetter.getName() +
                            " or corresponding setter in the DCO");
                } catch (IllegalAccessException e) {
                    throw new BadStateException("Could not invoke " + sourceObject.getClass().getCanonicalName() + "." + targetGetter.getName() +
                            " or corresponding setter in the DCO");
                }
            }
        }
    }

    public void copyFields(final Object sourceObject, final Object targetObject) {
        copyFieldsToDto(sourceObject, targetObject, null, null, null);
    }

    /**
     * Copy only fields from client version to DTO, recursively
     *
     * @param sourceObject field container of client side encryptable (may be encrypted by given participant)
     * @param targetObject data transfer object
     * @param cryptoBase   accessor used to encrypt encryptable sub-objects, may be {@code null}
     */
    protected void copyFieldsToDto(@Nonnull final Object sourceObject, @Nonnull final Object targetObject,
                                         @Nullable final CryptoBase cryptoBase, @Nullable Participant participant,
                                         @Nullable byte[] keyEnvelope) {
        for (Method getter : sourceObject.getClass().getMethods()) {
            if (PropertyAccessors.isGetter(getter) && !"getEncryptionKey".equals(getter.getName())) {
                try {
                    // just skip aliased fields
                    if (!PropertyAccessors.hasAnnotation(getter, ValueAlias.class)) {
                        final Method setter = PropertyAccessors.getSetter(getter, targetObject.getClass());

                        try {
                            final Object value = getter.invoke(sourceObject);
                            if (value != null) {
                                setter.invoke(targetObject, value);
                            }
                        } catch (InvocationTargetException e) {
                            throw new BadStateException("Could not invoke " + sourceObject.getClass().getCanonicalName() + "." + getter.getName() +
                                    " or corresponding setter in the DTO");
                        } catch (IllegalAccessException e) {
                            throw new BadStateException("Could not invoke " + sourceObject.getClass().getCanonicalName() + "." + getter.getName() +
                                    " or corresponding setter in the DTO");
                        }
                    }
                } catch (NoSuchMethodException e2) {

                    if (cryptoBase != null && Encryptable.class.isAssignableFrom(getter.getReturnType())) {
                        try {
                            Field field = targetObject.getClass().getDeclaredField(PropertyAccessors.getFieldName(getter));

                            //found sub-object container
                            try {
                                field.setAccessible(true);
                                Object innerTarget = field.getType().newInstance();
                                Encryptable subObject = (Encryptable) getter.invoke(sourceObject);
                                if (subObject != null) {
                                    encryptObjectWithDetector(participant, keyEnvelope, subObject, innerTarget, null, cryptoBase);
                                    field.set(targetObject, innerTarget);
                                }
                            } catch (InstantiationException e) {
                                throw new BadStateException("Could not instantiate object of type " + field.getType().getCanonicalName());
                            } catch (IllegalAccessException e) {
                                throw new BadStateException("Could not instantiate object of type " + field.getType().getCanonicalName());
                            } catch (InvocationTargetException e) {
                                throw new BadStateException("The method " + sourceObject.getClass().getCanonicalName() + "." + getter.getName() +
                                        " could not be invoked");
                            }
                        } catch (NoSuchFieldException e) {
                            // ignore
                        }
                    }

                } catch (NoSuchFieldException e) {
                    throw new BadStateException("The method " + sourceObject.getClass().getCanonicalName() + "." + getter.getName() +
                            " is not a getter");
                }
            }
        }
    }


    /**
     * Set the encrypted properties as "aliased" setter methods on the given instance
     *
     * @param target            target object on which to set the encrypted values
     * @param encryptedValues   map of field aliases -> content
     * @param key               encryption key
     */
    private <D> void setEncryptedProperties(final byte[] key, final D target, final Map<String, byte[]> encryptedValues) {
        for (Map.Entry<String, byte[]> entry : encryptedValues.entrySet()) {
            final String propertyName = entry.getKey();
            // skip full payload
            if (!propertyName.equals("default")) {
                try {
                    final byte[] cipheredValue = entry.getValue();
                    Method encryptedSetter = PropertyAccessors.getSetter(propertyName, target.getClass(), byte[].class);
                    encryptedSetter.invoke(target, crypto.aesEncrypt(key, cipheredValue));

                } catch (NoSuchMethodException e) {
                    // no matching setter in DTO
                } catch (GeneralSecurityException e) {
                    throw new BadStateException(e);
                } catch (InvocationTargetException e) {
                    throw new BadStateException("Could not set property " + propertyName + " in DTO of type " + target.getClass().getCanonicalName());
                } catch (IllegalAccessException e) {
                    throw new BadStateException("Could not set property " + propertyName + " in DTO of type " + target.getClass().getCanonicalName());
                }
            }
        }
    }

    /**
     * Process all {@link ValueAlias} annotations in the given source object
     *
     * @param key    encryption key
     * @param source encrypted source object
     * @return the result object
     */
    @Nullable
    private <T extends Encryptable, V> T decryptFields(@Nonnull final byte[] key, @Nonnull final V source, @Nullable T encryptable, @Nonnull final Class<T> targetClass) {
        T result = encryptable;

        // collect getter names given in ValueAlias annotations
        final Set<String> aliasNames = new HashSet<String>();
        for (Method m : targetClass.getMethods()) {
            if (PropertyAccessors.isGetter(m)) {
                try {
                    final ValueAlias valueAlias = PropertyAccessors.getAnnotation(m, ValueAlias.class);
                    // collect all aliases except the default one
                    if (valueAlias != null && !"default".equals(valueAlias.value())) {
                        aliasNames.add(valueAlias.value());
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }

        // work on all aliased properties
        final CoreTypesModule mapper = new CoreTypesModule();

        for (String field : aliasNames) {
            byte[] fieldContent = null;
            try {
                Method valueGetter = PropertyAccessors.getGetter(field, source.getClass());

                final byte[] encryptedValue = (byte[]) valueGetter.invoke(source);
                if (encryptedValue != null) {
                    fieldContent = crypto.aesDecrypt(key, encryptedValue);

                    if (result == null) {
                        // map into target class
                        result = mapper.readValue(fieldContent, targetClass);
                    } else {
                        // merge into existing object
                        mapper.readerForUpdating(result).readValue(fieldContent);
                    }
                }

            } catch (GeneralSecurityException e) {
                throw new BadStateException(e);
            } catch (IOException e) {
                log.warn("Severely damaged JSON payload in field '{}'", field);
                if (fieldContent != null) {
                    if (verbose) log.warn("Problematic payload of {} bytes", fieldContent.length);
                }
            } catch (Exception e) {
                log.warn("Could not process payload field '{}': {}", field, e.toString());
            }
        }

        return result;
    }

    protected CryptoEngine getCrypto(){
        return this.crypto;
    }

}
