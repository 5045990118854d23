package com.jalmenex.life.dataexport.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Dataexport configuration as designed for transporting via network.
 *
 */
public class DataExport implements Serializable {
    private static final long serialVersionUID = -5172542198342146639L;

    private String participantId;
    private Collection<DataExportSetting> dataExportSettings;

    /**
     * Member-/ParticipantId as a String
     * 
     * @return Member-/ParticipantId
     */
    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    /**
     * Each DataExportSetting represents one particular ClickDoc Service (e.g. MasterData) :<br>
     * <br>
     * DataExport<br>
     * +-DataExportSetting (MasterData)<br>
     * +-DataExportSetting (InsuranceData)<br>
     * +-DataExportSetting (MedicalData)<br>
     * +-DataExportSetting (...)<br>
     * <br>
     * The Exporter then fetches the requested data within this Setting from the backend.<br>
     * 
     * @return collection of DataExportSetting
     */
    public Collection<DataExportSetting> getDataExportSettings() {
        return dataExportSettings;
    }

    public void setDataExportSettings(Collection<DataExportSetting> dataExportSettings) {
        this.dataExportSettings = dataExportSettings;
    }

    public void addDataExportSetting(DataExportSetting dataExportSetting) {
        if (dataExportSettings == null) {
            dataExportSettings = new ArrayList<>();
        }
        dataExportSettings.add(dataExportSetting);
    }

}
