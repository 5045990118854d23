package com.jalmenex.life.mdm.core.personal;

import com.jalmenex.life.mdm.core.CodedEntry;

import java.io.Serializable;
import java.util.List;

public class DeviceSettings implements Serializable
{

    private static final long serialVersionUID = 1191523568L;
    public static final String TYPE_NAME = "/core/personal/DeviceSettings";

    private List<Settings> settings;

    /**
     * 
     * Type: Settings
     */
    public List<Settings> getSettings() {
        return settings;
    }

    /**
     * Sets the value of the settings property.
     * 
     * @param settings
     *     the list of settings
     */
    public void setSettings(List<Settings> settings) {
        this.settings = settings;
    }

    public static class Settings implements Serializable
    {

        private static final long serialVersionUID = 3155716993L;
        private CodedEntry type;
        private String preferredDevice;

        /**
         * Gets the value of the type property.
         * 
         * @return
         *     possible object is
         *     {@link CodedEntry }
         *     
         */
        public CodedEntry getType() {
            return type;
        }

        /**
         * Sets the value of the type property.
         * 
         * @param type
         *     allowed object is
         *     {@link CodedEntry }
         *     
         */
        public void setType(CodedEntry type) {
            this.type = type;
        }

        public String getPreferredDevice() {
            return preferredDevice;
        }

        public void setPreferredDevice(String preferredDevice) {
            this.preferredDevice = preferredDevice;
        }

    }

}
