/*
 * Turns bundle XML into ERezept prescriptions. XmlBundleParser first binds the text to Bundle2 or
 * BundleEntry2, then each BundleEntry2 becomes one ERezept holding one entries item with one
 * prescribed medication carrying a drug code, dated from the entry timestamp. The class keeps no
 * state besides key constants, and each public call builds a fresh parser.
 */
package com.jalmenex.clickdoc.client.prescription;

import com.jalmenex.clickdoc.client.bundle.Bundle2;
import com.jalmenex.clickdoc.client.bundle.BundleEntry2;
import com.jalmenex.life.mdm.core.CodedEntry;
import com.jalmenex.life.mdm.core.Drug;
import com.jalmenex.life.mdm.core.Medication;
import com.jalmenex.life.mdm.core.prescription.ERezept;
import com.jalmenex.life.mdm.core.prescription.ERezept.Entries;
import com.jalmenex.life.mdm.core.prescription.ERezept.Entries.PrescribedMedications;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.joda.time.DateTime;

public class PrescriptionMapper {

    /**
     * Map keys that Jackson produces from element and attribute names inside an untyped entry,
     * used to walk down to the medication code.
     */
    private static final String medicationKey = "Medication";
    private static final String resourceKey = "resource";
    private static final String codingKey = "coding";
    private static final String codeKey = "code";
    private static final String valueKey = "value";

    public ERezept toPrescriptionFromXml(@NotNull final String xmlString) {
        final BundleEntry2 bundleEntry = new XmlBundleParser().parseBundleEntry(xmlString);
        return toPrescription(bundleEntry);
    }

    public List<ERezept> toPrescriptionsFromXml(@NotNull final String xmlString) {
        final Bundle2 bundle = new XmlBundleParser().parseBundle(xmlString);
        return toPrescriptionList(bundle);
    }

    /**
     * Produces one ERezept per bundle entry in document order; the bundle's entries list is
     * iterated directly, so it must be set.
     */
    private List<ERezept> toPrescriptionList(final Bundle2 bundle) {
        List<ERezept> prescriptions = new ArrayList<>();
        for (BundleEntry2 bundleEntry2 : bundle.getEntries()) {
            prescriptions.add(toPrescription(bundleEntry2));
        }
        return prescriptions;
    }

    private ERezept toPrescription(final BundleEntry2 bundleEntry) {
        final ERezept eRezept = new ERezept();
        final Entries entries = new Entries();
        final PrescribedMedications prescribedMedications = new Entries.PrescribedMedications();
        final Medication medication = new Medication();
        final Drug drug = new Drug();
        final CodedEntry codedEntry = new CodedEntry();
        // Joda parses the timestamp text into a DateTime, so the entry must carry a timestamp
        // whose value attribute is in a format Joda accepts.
        final DateTime date = new DateTime(bundleEntry.getTimestamp().getValue());

        // The code is null when no entry contains a Medication resource; the chain of single-item
        // lists is built either way.
        codedEntry.setCode(extractMedicationCode(bundleEntry));
        drug.setCode(codedEntry);
        medication.setDrug(drug);
        prescribedMedications.setMedications(medication);

        entries.setPrescribedMedications(Collections.singletonList(prescribedMedications));
        eRezept.setEntries(Collections.singletonList(entries));
        eRezept.setDate(date);
        return eRezept;
    }

    /**
     * Returns the first match in entry order: for each entry map it takes the resource map and, if
     * that has a Medication key, follows Medication, code, coding, code and the value attribute,
     * returning that text; null if no resource has Medication.
     */
    private String extractMedicationCode(final BundleEntry2 bundleEntry) {
        for (Object o : bundleEntry.getEntries()) {
            Map entry = (Map) o;
            Map resource = (Map) entry.get(resourceKey);
            if (resource.containsKey(medicationKey)) {
                return (String) ((Map) ((Map) ((Map) ((Map)
                        resource.get(medicationKey)).get(codeKey)).get(codingKey)).get(codeKey)).get(valueKey);
            }
        }
        return null;
    }
}
