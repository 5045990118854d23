/*
 * Builds two read-only lookup tables once, when the class loads: one maps type ids to Java classes
 * and the other maps lower-case alias labels to core type ids. It also resolves a type id or an
 * implementation class name against such a map. resolveType turns a class name into a "core." id,
 * then tries the exact lower-cased key, then a "core."-prefixed key, then the "*" wildcard. The
 * fixed type-id lists at the end are compared case-insensitively against service codes by
 * MdoNotificationSender to decide which notifications to send.
 */
package com.jalmenex.life.client.util;

import com.jalmenex.life.mdm.TypeFactory;
import com.jalmenex.life.mdm.core.Document;
import com.jalmenex.life.mdm.core.FreeText;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentTypeRegistry {

    /**
     * Type id to class, built from a copy of TypeFactory.knownTypes plus the laboratory,
     * anamnesis, findings, treatment, symptoms, diagnosis and allergy entries below; keys are
     * lower-case so that resolveType's lower-cased lookups can hit them.
     */
    private static final Map<String, Class<?>> typeClasses;
    /**
     * Alias labels as keys, each pointing at core.medication or core.diagnosis.
     */
    private static final Map<String, String> typeAliases;

    static {
        // Copying keeps TypeFactory.knownTypes itself unchanged, and each put below replaces any
        // entry with the same key that came from it.
        final Map<String, Class<?>> typeClassesMutable = new HashMap<>(TypeFactory.knownTypes);
        typeClassesMutable.put("core.freetext.laboratory", FreeText.class);
        typeClassesMutable.put("core.document.laboratory", com.jalmenex.life.mdm.core.Document.class);
        typeClassesMutable.put("core.freetext.anamnesis", FreeText.class);
        typeClassesMutable.put("core.document.anamnesis", com.jalmenex.life.mdm.core.Document.class);
        typeClassesMutable.put("core.freetext.findings", FreeText.class);
        typeClassesMutable.put("core.document.findings", com.jalmenex.life.mdm.core.Document.class);
        typeClassesMutable.put("core.freetext.treatment", FreeText.class);
        typeClassesMutable.put("core.document.treatment", com.jalmenex.life.mdm.core.Document.class);
        typeClassesMutable.put("core.freetext.symptoms", FreeText.class);
        typeClassesMutable.put("core.document.symptoms", com.jalmenex.life.mdm.core.Document.class);
        typeClassesMutable.put("core.freetext.diagnosis", FreeText.class);
        typeClassesMutable.put("core.document.diagnosis", com.jalmenex.life.mdm.core.Document.class);
        typeClassesMutable.put("core.freetext.allergy", FreeText.class);
        typeClassesMutable.put("core.document.allergy", com.jalmenex.life.mdm.core.Document.class);
        // The wildcard that resolveType falls back to, so resolving against this map never yields
        // null.
        typeClassesMutable.put("*", String.class);
        // Callers share this one instance; any attempt to modify it throws
        // UnsupportedOperationException.
        typeClasses = Collections.unmodifiableMap(typeClassesMutable);

        final Map<String, String> aliases = new HashMap<>();
        aliases.put("medikament", "core.medication");
        aliases.put("dauermedikament", "core.medication");
        aliases.put("ständiges medikament", "core.medication");
        aliases.put("diagnose", "core.diagnosis");
        aliases.put("dauerdiagnose", "core.diagnosis");
        typeAliases = Collections.unmodifiableMap(aliases);
    }

    public static Map<String, Class<?>> getTypeClasses() {
        return typeClasses;
    }

    public static Map<String, String> getTypeAliases() {
        return typeAliases;
    }

    /**
     * Example: template "x.y.MedicationMdoImpl" becomes "Medication" and then "core.Medication",
     * which is looked up as "core.medication". Template "x.y.PracticeContactMdoImpl" collapses to
     * "core.Contact". The TypeMatch keeps the un-lowered name. A null result is only possible when
     * the map has neither a match nor "*".
     */
    public static TypeMatch resolveType(String typeId, String template, Map<String, Class<?>> map) {
        String match = null;
        if (template != null && !template.isEmpty()) {
            int pos = template.lastIndexOf('.');
            match = pos < 0 ? template : template.substring(pos + 1);
            if (match.endsWith("MdoImpl")) {
                match = match.substring(0, match.length() - "MdoImpl".length());
                if (match.endsWith("Contact")) {
                    match = "Contact";
                }
            }
            // The prefix is added even when the template had no "MdoImpl" suffix.
            match = "core." + match;
        } else {
            // Used as given when there is no template, and it may be null, in which case only the
            // "*" lookup runs.
            match = typeId;
        }

        Class<?> type = null;
        if (match != null) {
            type = map.get(match.toLowerCase());
        }
        // The retry serves plain type ids: typeId "Allergy" misses, then "core.allergy" is tried.
        if (type == null && match != null && match.indexOf(46) < 0) {
            type = map.get("core." + match.toLowerCase());
        }
        if (type == null) {
            type = map.get("*");
        }

        TypeMatch res = null;
        if (type != null) {
            res = new TypeMatch(match, type);
        }
        return res;
    }

    /**
     * Compared case-insensitively, so the mixed-case entries such as "core.laboratoryResult" match
     * service codes in any case.
     */
    private static final String[] coreTypeNames = {
            "core.accident",
            "core.allergy",
            "core.anamnesis",
            "core.antibodyanalysis",
            "core.behaviour.smokingepisode",
            "core.biometrics.bodytemperature",
            "core.biometrics.height",
            "core.biometrics.hipcircumference",
            "core.biometrics.waistcircumference",
            "core.biometrics.weight",
            "core.cardiovitals.bloodpressure",
            "core.cardiovitals.pulse",
            "core.diagnosis",
            "core.diagnosticreport",
            "core.document",
            "core.forms.incapacitytowork",
            "core.freetext",
            "core.freetext",
            "core.freetext.allergy",
            "core.freetext.anamnesis",
            "core.freetext.cave",
            "core.freetext.cave.allergy",
            "core.freetext.cave.risk_factor",
            "core.freetext.diagnosis",
            "core.freetext.findings",
            "core.freetext.laboratory",
            "core.freetext.laboratoryResult",
            "core.freetext.laboratory_findings",
            "core.freetext.risk_factor",
            "core.freetext.symptoms",
            "core.freetext.treatment",
            "core.laboratoryResult",
            "core.laboratoryreport",
            "core.measurement.findings",
            "core.numberofchildbirth",
            "core.numberofchildren",
            "core.numberofpregnancies",
            "core.physicaltherapy",
            "core.radiologyreport",
            "core.riskfactor",
            "core.symptom",
            "core.treatment"
    };

    public static List<String> getCoreTypeNames() {
        // A fixed-size view backed by the shared static array, so callers must not call set on it.
        return Arrays.asList(coreTypeNames);
    }

    public static List<String> getIncapacityTypes() {
        return Collections.singletonList("core.forms.incapacitytowork");
    }

    public static List<String> getERezeptTypes() {
        // Matching is case-insensitive, so the capitals in this id do not restrict which codes
        // match.
        return Collections.singletonList("core.prescription.ERezept");
    }

    public static List<String> getMedicationPlanTypes() {
        // A match here makes MdoNotificationSender query the contract service before it sends the
        // medication plan email.
        return Arrays.asList("core.bmp.medicationplan", "core.bmp.electronicmedicationplan");
    }
}
