package com.jalmenex.life.dataexport.processor;

import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.shared.cdm.Patient;

/**
 * This class is used to couple patient details together with the patients' profile image.
 * 
 *
 *
 */
public class PatientData {

    private Patient patientInfo;

    private MDO patientImage;

    /**
     * Constructor
     * 
     * @param patientInfo basic patient information
     * @param patientImage patients' profile image
     */
    public PatientData(Patient patientInfo, MDO patientImage) {
        this.patientInfo = patientInfo;
        this.patientImage = patientImage;
    }

    /**
     * Returns basic patient information
     * 
     * @return Patient
     */
    public Patient getPatientInfo() {
        return patientInfo;
    }

    /**
     * Sets basic patient information
     * 
     * @param patientInfo
     */
    public void setPatientInfo(Patient patientInfo) {
        this.patientInfo = patientInfo;
    }

    /**
     * Returns patients' profile image as MDO object
     * 
     * @return MDO
     */
    public MDO getPatientImage() {
        return patientImage;
    }

    /**
     * Sets patients' profile image as MDO object
     * 
     * @param patientImage
     */
    public void setPatientImage(MDO patientImage) {
        this.patientImage = patientImage;
    }

}
