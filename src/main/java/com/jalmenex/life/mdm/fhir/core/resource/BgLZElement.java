/*
 * Names a single record by kind, id and version, for use in BgLZ's element list. The nested
 * ElementType enum maps each constant to the text Jackson writes and reads, through value() and
 * fromValue. It also keeps deprecated static aliases that point at the same constants. The fields
 * are plain getters and setters with no checks.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Implements Serializable directly and declares no constructor, so elementType, elementId and
 * objectVersion all start as null.
 */
public class BgLZElement implements Serializable {

    /**
     * Fixed serial version; changing it makes previously written streams of this class unreadable.
     */
    private final static long serialVersionUID = 3657079597L;

    /**
     * Lists the record kinds an element may name. The JSON text for each constant is a name such
     * as "Patient" or "NLProcedure", not the Java constant name. The comma before the semicolon
     * after VALUE_DEVICE is legal, and new constants go before that semicolon.
     */
    public enum ElementType {

        /**
         * 患者
         * 
         */
        VALUE_PATIENT("Patient"),
        /**
         * 检验项
         * 
         */
        VALUE_OBSERVATION("Observation"),
        /**
         * 同意书
         * 
         */
        VALUE_CONSENT("Consent"),
        /**
         * 手术记录
         * 
         */
        VALUE_PROCEDURE("Procedure"),
        /**
         * 手术
         * 
         */
        VALUE_NLPROCEDURE("NLProcedure"),
        /**
         * 过敏信息
         * 
         */
        VALUE_ALLERGYINTOLERANCE("AllergyIntolerance"),
        /**
         * 诊断
         * 
         */
        VALUE_CONDITION("Condition"),
        /**
         * 小组
         * 
         */
        VALUE_CARETEAM("CareTeam"),
        /**
         * 护理计划
         * 
         */
        VALUE_CAREPLAN("CarePlan"),
        /**
         * 从业者
         * 
         */
        VALUE_PRACTITIONER("Practitioner"),
        /**
         * 小组成员
         * 
         */
        VALUE_PRACTITIONERROLE("PractitionerRole"),
        /**
         * 小组成员
         * 
         */
        VALUE_NLPRACTITIONERROLE("NLPractitionerRole"),
        /**
         * 组织机构
         * 
         */
        VALUE_ORGANIZATION("Organization"),
        /**
         * 指令
         * 
         */
        VALUE_TREATMENTDIRECTIVE("TreatmentDirective"),
        /**
         * 预嘱
         * 
         */
        VALUE_ADVANCEDIRECTIVE("AdvanceDirective"),
        /**
         * 问题列表
         * 
         */
        VALUE_PROBLEM("Problem"),
        /**
         * 检验
         * 
         */
        VALUE_LABORATORYTESTRESULTOBSERVATION("LaboratoryTestResultObservation"),
        /**
         * 治疗目标
         * 
         */
        VALUE_TREATMENTOBJECTIVE("TreatmentObjective"),
        /**
         * 医疗设备
         * 
         */
        VALUE_MEDICALDEVICE("MedicalDevice"),
        /**
         * 目标
         * 
         */
        VALUE_GOAL("Goal"),
        /**
         * 使用中设备
         * 
         */
        VALUE_DEVICEUSESTATEMENT("DeviceUseStatement"),
        /**
         * 护嘱
         * 
         */
        VALUE_NLPROCEDUREREQUEST("NLProcedureRequest"),
        /**
         * 设备
         * 
         */
        VALUE_DEVICE("Device"),;

        /**
         * Wire text for the constant; it is compared case-sensitively, so lowercase "patient" does
         * not resolve.
         */
        private final String value;

        ElementType(String value) {
            this.value = value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static BgLZElement.ElementType fromValue(String value) {
            // The deprecated static aliases declared below are ordinary fields, not enum
            // constants, so values() never lists them and they add no extra accepted text. Each
            // alias is the same instance as its VALUE_ constant, so Patient == VALUE_PATIENT
            // holds.
            BgLZElement.ElementType[] constants = BgLZElement.ElementType.values();
            for (BgLZElement.ElementType c: constants) {
                // For example, fromValue("LaboratoryTestResultObservation") scans in declaration
                // order and returns the seventeenth constant. Matching is whole-string, so
                // "Procedure" returns VALUE_PROCEDURE and never VALUE_NLPROCEDURE.
                if (c.value().equals(value)) {
                    return c;
                }
            }
            // Reached for unknown text and for null; under Jackson this fails the read of the
            // enclosing element instead of leaving elementType null.
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

        /**
         * 患者
         * 
         */
        @Deprecated
        public final static BgLZElement.ElementType Patient = VALUE_PATIENT;
        /**
         * 检验项
         * 
         */
        @Deprecated
        public final static BgLZElement.ElementType Observation = VALUE_OBSERVATION;
        /**
         * 同意书
         * 
         */
        @Deprecated
        public final static BgLZElement.ElementType Consent = VALUE_CONSENT;
        /**
         * 手术记录
         * 
         */
        @Deprecated
        public final static BgLZElement.ElementType Procedure = VALUE_PROCEDURE;
        /**
         * 手术
         * 
         */
        @Deprecated
        public final static BgLZElement.ElementType NLProcedure = VALUE_NLPROCEDURE;
        /**
         * 过敏信息
         * 
         */
        @Deprecated
        public final static BgLZElement.ElementType AllergyIntolerance = VALUE_ALLERGYINTOLERANCE;
        /**
         * 诊断
         * 
         */
        @Deprecated
        public final static BgLZElement.ElementType Condition = VALUE_CONDITION;
        /**
         * 小组
         * 
         */
        @Deprecated
        public final static BgLZElement.ElementType CareTeam = VALUE_CARETEAM;
        /**
         * 护理计划
         * 
         */
        @Deprecated
        public final static BgLZElement.ElementType CarePlan = VALUE_CAREPLAN;
        /**
         * 从业者
         * 
         */
        @Deprecated
        public final static BgLZElement.ElementType Practitioner = VALUE_PRACTITIONER;
        /**
         * 小组成员
         * 
         */
        @Deprecated
        public final static BgLZElement.ElementType PractitionerRole = VALUE_PRACTITIONERROLE;
        /**
         * 小组成员
         * 
         */
        @Deprecated
        public final static BgLZElement.ElementType NLPractitionerRole = VALUE_NLPRACTITIONERROLE;
        /**
         * 组织机构
         * 
         */
        @Deprecated
        public final static BgLZElement.ElementType Organization = VALUE_ORGANIZATION;
        /**
         * 指令
         * 
         */
        @Deprecated
        public final static BgLZElement.ElementType TreatmentDirective = VALUE_TREATMENTDIRECTIVE;
        /**
         * 预嘱
         * 
         */
        @Deprecated
        public final static BgLZElement.ElementType AdvanceDirective = VALUE_ADVANCEDIRECTIVE;
        /**
         * 问题列表
         * 
         */
        @Deprecated
        public final static BgLZElement.ElementType Problem = VALUE_PROBLEM;
        /**
         * 检验
         * 
         */
        @Deprecated
        public final static BgLZElement.ElementType LaboratoryTestResultObservation = VALUE_LABORATORYTESTRESULTOBSERVATION;
        /**
         * 治疗目标
         * 
         */
        @Deprecated
        public final static BgLZElement.ElementType TreatmentObjective = VALUE_TREATMENTOBJECTIVE;
        /**
         * 医疗设备
         * 
         */
        @Deprecated
        public final static BgLZElement.ElementType MedicalDevice = VALUE_MEDICALDEVICE;
        /**
         * 目标
         * 
         */
        @Deprecated
        public final static BgLZElement.ElementType Goal = VALUE_GOAL;
        /**
         * 使用中设备
         * 
         */
        @Deprecated
        public final static BgLZElement.ElementType DeviceUseStatement = VALUE_DEVICEUSESTATEMENT;
        /**
         * 护嘱
         * 
         */
        @Deprecated
        public final static BgLZElement.ElementType NLProcedureRequest = VALUE_NLPROCEDUREREQUEST;
        /**
         * 设备
         * 
         */
        @Deprecated
        public final static BgLZElement.ElementType Device = VALUE_DEVICE;
    }

    /**
     * Public type-name constant combining the package path and class name; this class never reads
     * it.
     */
    public final static String TYPE_NAME = "/fhir/core/resource/BgLZElement";
    /**
     * 类型
     * 
     */
    private BgLZElement.ElementType elementType;
    /**
     * 数据id
     * 
     */
    private String elementId;
    /**
     * 数据版本号
     * 
     */
    private BigDecimal objectVersion;

    /**
     * 类型
     * 
     */
    public BgLZElement.ElementType getElementType() {
        // Returns null when unset; there is no default kind.
        return elementType;
    }

    /**
     * 类型
     * 
     */
    public void setElementType(BgLZElement.ElementType elementType) {
        this.elementType = elementType;
    }

    /**
     * 数据id
     * 
     */
    public String getElementId() {
        // Any string is returned as stored, including an empty one; nothing checks that it matches
        // elementType.
        return elementId;
    }

    /**
     * 数据id
     * 
     */
    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    /**
     * 数据版本号
     * 
     */
    public BigDecimal getObjectVersion() {
        // Held as BigDecimal. Compare versions with compareTo, because equals treats 2 and 2.0 as
        // different.
        return objectVersion;
    }

    /**
     * 数据版本号
     * 
     */
    public void setObjectVersion(BigDecimal objectVersion) {
        // Accepts any BigDecimal, including negative or fractional versions; nothing increments or
        // checks it.
        this.objectVersion = objectVersion;
    }

}
