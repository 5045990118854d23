/*
 * Serializable record of one migration-out item with Lombok-generated accessors, equals, hashCode
 * and toString; its person data is nested as a PersonDataResult.
 */
package com.jalmenex.is.identification.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.joda.time.LocalDateTime;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MigrationOutResult implements Serializable {
    private String patientCgmUid;
    private String identificationProvider;
    private String caseId;
    private LocalDateTime createdOn;
    private PersonDataResult personDataResult;
}
