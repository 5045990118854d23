/*
 * Mutable holder pairing a participant id with its export settings, where the settings are either
 * replaced wholesale or grown one setting at a time.
 */
package com.jalmenex.life.client.data.dataexport;

import com.jalmenex.life.dataexport.dto.DataExportSetting;

import java.util.ArrayList;
import java.util.Collection;

public class DataExport {

    private String participantId;
    private Collection<DataExportSetting> dataExportSettings;

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public Collection<DataExportSetting> getDataExportSettings() {
        return dataExportSettings;
    }

    public void setDataExportSettings(Collection<DataExportSetting> dataExportSettings) {
        this.dataExportSettings = dataExportSettings;
    }

    /**
     * Creates an ArrayList on first use, so adding works without a prior setter call. After
     * setDataExportSettings, the setting goes into the caller's own collection, which must then
     * support add.
     */
    public void addDataExportSetting(DataExportSetting setting){
        if (dataExportSettings == null){
            dataExportSettings = new ArrayList<>();
        }
        dataExportSettings.add(setting);
    }
}
