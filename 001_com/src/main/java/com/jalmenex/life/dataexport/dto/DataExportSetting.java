package com.jalmenex.life.dataexport.dto;

import java.io.Serializable;

/**
 * Setting of the export of one module: the module, the types of data to export and the insurances.
 */
public class DataExportSetting implements Serializable {

    private static final long serialVersionUID = 4977863031277289864L;
}
