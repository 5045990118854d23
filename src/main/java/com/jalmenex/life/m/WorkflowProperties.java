/*
 * Builds a flat map of string properties for a workflow, each stored under the name of a
 * WorkflowPropertiesKeys constant. Plain strings and enum names go in as they are, and other
 * objects go in as JSON. putEncrypted stores AES output in Base64 and reuses, or first creates,
 * the Base64 key kept under CONTEXT_STATE. Null values, and empty strings in putString, are
 * skipped, so an existing entry is left untouched. Checked failures are rethrown as
 * ServiceException with the key in the message.
 */
package com.jalmenex.life.m;

import com.jalmenex.life.client.util.Base64Utils;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.common.exceptions.ServiceException;
import com.jalmenex.life.json.JsonFactories;
import com.jalmenex.life.json.JsonUtils;
import com.jalmenex.life.serviceinformation.dto.WorkflowPropertiesKeys;
import com.minetro.vitax.crypto.CryptoEngine;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Holds the properties of a workflow, keyed by property name.
 * Encrypted values use a random key that is stored under CONTEXT_STATE.
 */
public class WorkflowProperties {
    
    /**
     * Returned directly by getProperties, so callers see and can change the live map.
     */
    private final Map<String, String> properties = new HashMap<String, String>();
    
    public void putEncrypted(@Nonnull WorkflowPropertiesKeys key, @Nullable Object object) {
        
        try {
            if (object != null) {
                byte[] xor;
                // The first encrypted put creates and stores the key, and later puts decode and
                // reuse it, so every encrypted value in this map shares one key.
                String json = properties.get(WorkflowPropertiesKeys.CONTEXT_STATE.name());
                if (Strings.isNotEmpty(json)) {
                    xor = Base64Utils.decodeBase64(json);
                } else {
                    xor = CryptoEngine.getInstance().random(32);
                    properties.put(WorkflowPropertiesKeys.CONTEXT_STATE.name(), Base64Utils.encodeBase64(xor));
                }
                
                String str = JsonUtils.write(JsonFactories.getPlainFactory(), object);
                // The object's JSON text is passed as UTF-8 bytes in a one-element array.
                byte[] result = CryptoEngine.getInstance().aesEncrypt(xor, new byte[][]{str.getBytes("UTF-8")});
                properties.put(key.name(), Base64Utils.encodeBase64(result));
            } 
        } catch (GeneralSecurityException e) {
            throw new ServiceException("Unable to encrypt the workflow property value. Property key is " + key.toString(), e);
        } catch (UnsupportedEncodingException e) {
            throw new ServiceException("Unable to encode the encrypted value into UTF-8. Property key is " + key.toString(), e);
        } catch (IOException e) {
            throw new ServiceException("Unable to convert the workflow property value to json. Property key is " + key.toString(), e);
        }
    }
    
    public void putString(@Nonnull WorkflowPropertiesKeys key, @Nullable String value) {
        // Null and empty strings are ignored rather than removing or blanking an existing entry.
        if (Strings.isNotEmpty(value)) {
            properties.put(key.name(), value);
        }
    }
    
    /**
     * Stores the constant's name(), not toString(), so an overridden toString has no effect.
     */
    public void putEnum(@Nonnull WorkflowPropertiesKeys key, @Nullable Enum value) {
        if (value != null) {
            properties.put(key.name(), value.name());
        }
    }

    public void putJson(@Nonnull WorkflowPropertiesKeys key, @Nullable Object value) {
        if (value != null) {
            try {
                String json = JsonUtils.write(JsonFactories.getPlainFactory(), value);
                properties.put(key.name(), json);
            } catch (IOException e) {
                throw new ServiceException("Unable to convert the given object to json. Property key is " + key.toString(), e);
            }
        }
    }
    
    public Map<String, String> getProperties() {
        return properties;
    }
}
