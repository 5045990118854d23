/*
 * Builds the coded value objects a medication plan is made of: dose units, section headings,
 * dosage forms, PZN codes, person identifiers, LOINC-coded biometrics and lab values, pregnancy
 * and breastfeeding flags, allergies and free text. Three static tables are filled once when the
 * class loads, and they turn short catalog codes into display texts for the dose unit, section and
 * form builders. Each method builds and returns a fresh object and keeps no state between calls,
 * so calls can come in any order. A code missing from a table still goes into the result, but its
 * looked-up text fields come out null.
 */
package com.jalmenex.life.client.util.drug;

import com.jalmenex.life.mdm.core.Allergy;
import com.jalmenex.life.mdm.core.BreastfeedingStatus;
import com.jalmenex.life.mdm.core.CodedEntry;
import com.jalmenex.life.mdm.core.FreeText;
import com.jalmenex.life.mdm.core.Identifier;
import com.jalmenex.life.mdm.core.PregnancyStatus;
import com.jalmenex.life.mdm.core.UnitValue;
import com.jalmenex.life.mdm.core.biometrics.Height;
import com.jalmenex.life.mdm.core.biometrics.Weight;
import com.jalmenex.life.mdm.core.lab.Result;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Package-private and without instance fields, so every instance behaves the same and only reads
 * the shared static tables.
 */
class CoreEntryFactory {
    /**
     * Maps a dose unit code to its display text. Keys are single characters, with 33 entries,
     * which matches the initial capacity given here. Only createDoseUnit reads it.
     */
    private static final Map<String, String> unitTexts = new HashMap<>(33);
    /**
     * Maps a section heading code to its heading text, with 13 entries, and createSectionCode
     * reads it. The three-digit keys skip 420, so a lookup of "420" gives null.
     */
    private static final Map<String, String> sectionTexts = new HashMap<>(13);
    /**
     * Maps a dosage form code to its short display text, with 227 entries, and createFormCode
     * reads it. Several codes share a text: AMP, APA, IFA and ZAM all give "Amp". A text therefore
     * can't be turned back into a single code.
     */
    private static final Map<String, String> formTexts = new HashMap<>(227);

    static {
        // The tables are written only here, during class initialisation, and are only read
        // afterwards. Keys are case-sensitive: "s" is a unit but "S" is not.
        unitTexts.put("#", "Messlöffel");
        unitTexts.put("0", "Messbecher");
        unitTexts.put("1", "Stück");
        unitTexts.put("2", "Pkg.");
        unitTexts.put("3", "Flasche");
        unitTexts.put("4", "Beutel");
        unitTexts.put("5", "Hub");
        unitTexts.put("6", "Tropfen");
        unitTexts.put("7", "Teelöffel");
        unitTexts.put("8", "Esslöffel");
        unitTexts.put("9", "E");
        unitTexts.put("a", "Tasse");
        unitTexts.put("b", "Applikatorfüllung");
        unitTexts.put("c", "Augenbadewanne");
        unitTexts.put("d", "Dosierbriefchen");
        unitTexts.put("e", "Dosierpipette");
        unitTexts.put("f", "Dosierspritze");
        unitTexts.put("g", "Einzeldosis");
        unitTexts.put("h", "Glas");
        unitTexts.put("i", "Likörglas");
        unitTexts.put("j", "Messkappe");
        unitTexts.put("k", "Messschale");
        unitTexts.put("l", "Mio E");
        unitTexts.put("m", "Mio IE");
        unitTexts.put("n", "Pipettenteilstrich");
        unitTexts.put("o", "Sprühstoß");
        unitTexts.put("p", "IE");
        unitTexts.put("q", "cm");
        unitTexts.put("r", "l");
        unitTexts.put("s", "ml");
        unitTexts.put("t", "g");
        unitTexts.put("u", "kg");
        unitTexts.put("v", "mg");
        sectionTexts.put("411", "Bedarfsmedikation");
        sectionTexts.put("412", "Dauermedikation");
        sectionTexts.put("413", "Intramuskuläre Anwendung");
        sectionTexts.put("414", "Besondere Anwendung");
        sectionTexts.put("415", "Intravenöse Anwendung");
        sectionTexts.put("416", "Anwendung unter die Haut");
        sectionTexts.put("417", "Fertigspritze");
        sectionTexts.put("418", "Selbstmedikation");
        sectionTexts.put("419", "Allergiehinweise");
        sectionTexts.put("421", "Wichtige Hinweise");
        sectionTexts.put("422", "Wichtige Angaben");
        sectionTexts.put("423", "zu besonderen Zeiten anzuwendende Medikamente");
        sectionTexts.put("424", "zeitlich befristet anzuwendende Medikamente");
        // Some keys map to themselves, such as DIS, LUP, MUW, OCU, PLG and TSS, so for those the
        // display text is the code itself.
        formTexts.put("AEO", "Öl");
        formTexts.put("AMP", "Amp");
        formTexts.put("APA", "Amp");
        formTexts.put("ASN", "Salbe");
        formTexts.put("ASO", "Salbe");
        formTexts.put("ATO", "Tropf");
        formTexts.put("ATR", "AuTropf");
        formTexts.put("AUB", "AuBad");
        formTexts.put("AUC", "AuCreme");
        formTexts.put("AUG", "AuGel");
        formTexts.put("AUS", "AuSalbe");
        formTexts.put("BAD", "Bad");
        formTexts.put("BAL", "Balsam");
        formTexts.put("BAN", "Bandage");
        formTexts.put("BEU", "Beutel");
        formTexts.put("BIN", "Binden");
        formTexts.put("BON", "Bonbons");
        formTexts.put("BPL", "Platte");
        formTexts.put("BRE", "Brei");
        formTexts.put("BTA", "BrTabl");
        formTexts.put("CRE", "Creme");
        formTexts.put("DFL", "Flasche");
        formTexts.put("DIL", "Dilut");
        formTexts.put("DIS", "DIS");
        formTexts.put("DKA", "Dragees");
        formTexts.put("DOS", "Spray");
        formTexts.put("DRA", "Dragees");
        formTexts.put("DRM", "Dragees");
        formTexts.put("DSC", "Schaum");
        formTexts.put("DSS", "Spray");
        formTexts.put("EDP", "Pipette");
        formTexts.put("EIN", "Einreib");
        formTexts.put("ELE", "Elektr");
        formTexts.put("ELI", "Elixier");
        formTexts.put("EMU", "Emul");
        formTexts.put("ESS", "Essenz");
        formTexts.put("ESU", "Supp");
        formTexts.put("EXT", "Extrakt");
        formTexts.put("FBE", "Beutel");
        formTexts.put("FBW", "Einreib");
        formTexts.put("FDA", "Drag");
        formTexts.put("FER", "Spritze");
        formTexts.put("FET", "Salbe");
        formTexts.put("FLA", "Flasche");
        formTexts.put("FLE", "Flüss");
        formTexts.put("FLU", "Flüss");
        formTexts.put("FMR", "Tabl");
        formTexts.put("FOL", "Folie");
        formTexts.put("FSE", "Seife");
        formTexts.put("FTA", "Tabl");
        formTexts.put("GEL", "Gel");
        formTexts.put("GLO", "Globuli");
        formTexts.put("GMR", "Gran");
        formTexts.put("GPA", "Platte");
        formTexts.put("GRA", "Gran");
        formTexts.put("GSE", "Saft");
        formTexts.put("GUL", "Lösung");
        formTexts.put("HAS", "Handsch");
        formTexts.put("HKP", "Kaps");
        formTexts.put("HPI", "InhKaps");
        formTexts.put("HVW", "Kaps");
        formTexts.put("IFA", "Amp");
        formTexts.put("IFB", "Beutel");
        formTexts.put("IFF", "Flasche");
        formTexts.put("IFK", "Lösung");
        formTexts.put("IFL", "Flasche");
        formTexts.put("IFS", "Set");
        formTexts.put("IHA", "InhAmp");
        formTexts.put("IHP", "InhPulv");
        formTexts.put("IIL", "Lösung");
        formTexts.put("IKA", "InhKaps");
        formTexts.put("ILO", "Lösung");
        formTexts.put("IMP", "Impl");
        formTexts.put("INF", "Lösung");
        formTexts.put("INH", "Inhalat");
        formTexts.put("INI", "Flasche");
        formTexts.put("INL", "InhLös");
        formTexts.put("INS", "Tee");
        formTexts.put("IST", "Instill");
        formTexts.put("ISU", "Susp");
        formTexts.put("IUP", "Spirale");
        formTexts.put("KAN", "Kanüle");
        formTexts.put("KAP", "Kaps");
        formTexts.put("KDA", "KauDrag");
        formTexts.put("KEG", "Kegel");
        formTexts.put("KER", "Kerne");
        formTexts.put("KGU", "Kaug");
        formTexts.put("KKS", "Supp");
        formTexts.put("KLI", "Klist");
        formTexts.put("KLT", "KlisTbl");
        formTexts.put("KMP", "Kaps");
        formTexts.put("KMR", "Kaps");
        formTexts.put("KOD", "Kondom");
        formTexts.put("KOM", "Kompr");
        formTexts.put("KON", "Konz");
        formTexts.put("KPG", "KombiPg");
        formTexts.put("KSS", "Supp");
        formTexts.put("KSU", "Supp");
        formTexts.put("KTA", "KauTabl");
        formTexts.put("LAN", "Lanz");
        formTexts.put("LII", "Lösung");
        formTexts.put("LIQ", "Flüss");
        formTexts.put("LOE", "Lösung");
        formTexts.put("LOT", "Lotion");
        formTexts.put("LSE", "Lösung");
        formTexts.put("LTA", "Tabl");
        formTexts.put("LUP", "LUP");
        formTexts.put("LUT", "LuTabl");
        formTexts.put("MIL", "Milch");
        formTexts.put("MIX", "Mixtur");
        formTexts.put("MRG", "RetGran");
        formTexts.put("MRP", "Pellets");
        formTexts.put("MTA", "Tabl");
        formTexts.put("MUW", "MUW");
        formTexts.put("NAG", "NasGel");
        formTexts.put("NAO", "NasÖl");
        formTexts.put("NAS", "NasSpr");
        formTexts.put("NDS", "NasSpr");
        formTexts.put("NSA", "NSalbe");
        formTexts.put("NTR", "NTropf");
        formTexts.put("OCU", "OCU");
        formTexts.put("OEL", "Öl");
        formTexts.put("OHT", "OTropf");
        formTexts.put("OVU", "Ovula");
        formTexts.put("PAS", "Pastill");
        formTexts.put("PEL", "Pellets");
        formTexts.put("PEN", "Pen");
        formTexts.put("PER", "Perlen");
        formTexts.put("PFL", "Pflast");
        formTexts.put("PFT", "Pflast");
        formTexts.put("PHI", "Pulver");
        formTexts.put("PIF", "Lösung");
        formTexts.put("PII", "Pulver");
        formTexts.put("PIJ", "Pulver");
        formTexts.put("PIK", "Pulver");
        formTexts.put("PLE", "Pulver");
        formTexts.put("PLG", "PLG");
        formTexts.put("PPL", "Lösung");
        formTexts.put("PRS", "PRS");
        formTexts.put("PSE", "Saft");
        formTexts.put("PST", "Paste");
        formTexts.put("PUD", "Puder");
        formTexts.put("PUL", "Pulver");
        formTexts.put("RED", "RetDrag");
        formTexts.put("REK", "RetKaps");
        formTexts.put("RET", "RetTabl");
        formTexts.put("RGR", "RetGran");
        formTexts.put("RKA", "RekKaps");
        formTexts.put("RSC", "Schaum");
        formTexts.put("RUT", "RetTabl");
        formTexts.put("SAF", "Saft");
        formTexts.put("SAL", "Salbe");
        formTexts.put("SAM", "Salbe");
        formTexts.put("SCH", "Schaum");
        formTexts.put("SEI", "Seife");
        formTexts.put("SHA", "Shampoo");
        formTexts.put("SIR", "Sirup");
        formTexts.put("SMF", "SMF");
        formTexts.put("SMT", "SMT");
        formTexts.put("SMU", "Supp");
        formTexts.put("SPA", "Amp");
        formTexts.put("SPF", "Flasche");
        formTexts.put("SPL", "Lösung");
        formTexts.put("SPR", "Spray");
        formTexts.put("SRI", "Spritze");
        formTexts.put("SSU", "Supp");
        formTexts.put("STA", "Amp");
        formTexts.put("STB", "Stäbch");
        formTexts.put("STI", "Stifte");
        formTexts.put("SUP", "Supp");
        formTexts.put("SUS", "Susp");
        formTexts.put("SUT", "SubTabl");
        formTexts.put("SUV", "Susp");
        formTexts.put("SWA", "Schwamm");
        formTexts.put("TAB", "Tabl");
        formTexts.put("TAE", "Tafel");
        formTexts.put("TAM", "Amp");
        formTexts.put("TEE", "Tee");
        formTexts.put("TEI", "Tropfen");
        formTexts.put("TES", "Test");
        formTexts.put("TIN", "Tinktur");
        formTexts.put("TKA", "Tabl");
        formTexts.put("TMR", "Tabl");
        formTexts.put("TON", "Tonikum");
        formTexts.put("TPN", "Tampon");
        formTexts.put("TPO", "Tamp");
        formTexts.put("TRA", "TrAmp");
        formTexts.put("TRI", "TRI");
        formTexts.put("TRO", "Tropfen");
        formTexts.put("TRS", "TRS");
        formTexts.put("TRT", "TrTabl");
        formTexts.put("TSA", "Saft");
        formTexts.put("TSS", "TSS");
        formTexts.put("TUB", "Tube");
        formTexts.put("TUE", "Tücher");
        formTexts.put("TUP", "Tupfer");
        formTexts.put("UTA", "Tabl");
        formTexts.put("VAL", "VagLös");
        formTexts.put("VAR", "VagRing");
        formTexts.put("VCR", "VagCrem");
        formTexts.put("VER", "Verband");
        formTexts.put("VGE", "VagGel");
        formTexts.put("VKA", "VagKaps");
        formTexts.put("VLI", "Vlies");
        formTexts.put("VOV", "VagOvul");
        formTexts.put("VST", "VagStäb");
        formTexts.put("VSU", "VagSupp");
        formTexts.put("VTA", "VagTabl");
        formTexts.put("WAT", "Watte");
        formTexts.put("WGA", "Gaze");
        formTexts.put("WKA", "Kaps");
        formTexts.put("WKM", "Kaps");
        formTexts.put("WUE", "Würfel");
        formTexts.put("XDG", "Gel");
        formTexts.put("XDS", "Spray");
        formTexts.put("XFE", "Festig.");
        formTexts.put("XGM", "Maske");
        formTexts.put("XHS", "Spül.");
        formTexts.put("XNC", "Creme");
        formTexts.put("XPK", "Pflege");
        formTexts.put("XTC", "Creme");
        formTexts.put("ZAM", "Amp");
        formTexts.put("ZBU", "Bürste");
        formTexts.put("ZCR", "Zahncr.");
        formTexts.put("ZGE", "Zahngel");
        formTexts.put("ZKA", "ZerbKps");
        formTexts.put("ZPA", "Zahnp.");
    }

    /**
     * Returns a quantity of exactly one of the given unit, so a caller needing another amount must
     * change the value afterwards. The code's table text fills the unit, value text, code text and
     * description alike. For example, "s" gives "ml" in all four, while an unknown code keeps the
     * code but leaves all four null.
     */
    public UnitValue createDoseUnit(final String code) {
        UnitValue result = new UnitValue();

        result.setValue(BigDecimal.ONE);

        result.setUnitCoding(new CodedEntry());
        result.getUnitCoding().setCode(code);
        // Catalog name, version and OID are constants, so every dose unit names the same catalog
        // whatever code is passed.
        result.getUnitCoding().setCatalogName("S_BMP_DOSIEREINHEIT");
        result.getUnitCoding().setCatalogVersion("1.00");
        result.getUnitCoding().setCatalogOid("1.2.276.0.76.3.1.1.5.2.41");
        result.getUnitCoding().setCodeText(unitTexts.get(code));
        result.getUnitCoding().setDescription(unitTexts.get(code));

        result.setUnit(unitTexts.get(code));
        result.setValueText(unitTexts.get(code));

        return result;
    }

    /**
     * The three identifier builders differ only in the system name and OID they set. The value is
     * stored as given, with no check of its format.
     */
    public Identifier createLanrIdentifier(final String value) {
        Identifier result = new Identifier();

        result.setSystemName("LANR");
        result.setValue(value);
        result.setSystemOid("1.2.276.0.76.3.1.1");

        return result;
    }

    /**
     * Unlike the LANR and EGK builders, this one sets no system OID, only the name and value.
     */
    public Identifier createIdfIdentifier(final String value) {
        Identifier result = new Identifier();

        result.setSystemName("IDF");
        result.setValue(value);

        return result;
    }

    public Identifier createEgkIdentifier(final String value) {
        Identifier result = new Identifier();

        result.setSystemName("EGK");
        result.setValue(value);
        result.setSystemOid("1.2.276.0.76.4.8");

        return result;
    }

    /**
     * Builds the same coded entry as createDoseUnit but without a quantity. The heading text from
     * sectionTexts fills both code text and description. For example, "412" gives
     * "Dauermedikation" for both, and an unknown code leaves both null.
     */
    public CodedEntry createSectionCode(final String code) {
        CodedEntry result = new CodedEntry();

        result.setCode(code);
        result.setCatalogName("S_BMP_ZWISCHENUEBERSCHRIFT");
        result.setCatalogVersion("1.01");
        result.setCatalogOid("1.2.276.0.76.3.1.1.5.2.42");
        result.setCodeText(sectionTexts.get(code));
        result.setDescription(sectionTexts.get(code));

        return result;
    }

    /**
     * The caller supplies the text, which is used for both code text and description, so a null
     * text leaves both null. Only name and OID are set for the catalog, with no catalog version,
     * unlike the dose unit, section and form catalogs.
     */
    public CodedEntry createPznCode(@Nonnull final String code, @Nullable final String text) {
        CodedEntry result = new CodedEntry();

        result.setCode(code);
        result.setCatalogName("PZN");
        result.setCatalogOid("1.2.276.0.76.4.6");
        result.setCodeText(text);
        result.setDescription(text);

        return result;
    }

    /**
     * The code text always comes from formTexts, but the description prefers the caller's text.
     * With code "TAB" and a null or empty description, both fields are "Tabl". With a non-empty
     * description, that text becomes the description while the code text stays "Tabl". An unknown
     * code with no description leaves both null.
     */
    public CodedEntry createFormCode(@Nonnull final String code, @Nullable final String description) {
        CodedEntry result = new CodedEntry();

        result.setCode(code);
        result.setCatalogName("S_BMP_DARREICHUNGSFORM");
        result.setCatalogVersion("1.01");
        result.setCatalogOid("1.2.276.0.76.3.1.1.5.2.40");
        result.setCodeText(formTexts.get(code));

        // An empty string counts as no description, so it never replaces the table text with an
        // empty value.
        if (description != null && !description.isEmpty()) {
            result.setDescription(description);
        } else {
            result.setDescription(formTexts.get(code));
        }

        return result;
    }

    /**
     * This and the height and creatinine builders below share one pattern. Each makes a
     * LOINC-coded entry with a fixed code, English code text and German description. Each adds a
     * UnitValue with a fixed unit, whose text is the number followed by that unit.
     */
    public Weight createWeight(final BigDecimal weight) {
        Weight result = new Weight();
        result.setCode(new CodedEntry());
        result.getCode().setCatalogName("LOINC");
        result.getCode().setCatalogOid("2.16.840.1.113883.6.1");

        result.getCode().setCode("3142-7");
        result.getCode().setCodeText("Body weight Stated");
        result.getCode().setDescription("Körpergewicht");

        result.setValue(new UnitValue());
        result.getValue().setValue(weight);
        result.getValue().setUnit("kg");
        // The text uses BigDecimal.toString, so scale shows through: 72.50 gives "72.50 kg", and a
        // value of 1E+2 gives "1E+2 kg", not "100 kg". A null weight throws NullPointerException
        // here, after the code entry is already built.
        result.getValue().setValueText(weight.toString() + " kg");

        return result;
    }

    /**
     * Height is taken as a whole number of centimetres and widened to BigDecimal. For example, 180
     * gives the value 180 and the text "180 cm".
     */
    public Height createHeight(final Integer height) {
        Height result = new Height();
        result.setCode(new CodedEntry());
        result.getCode().setCatalogName("LOINC");
        result.getCode().setCatalogOid("2.16.840.1.113883.6.1");

        result.getCode().setCode("8302-2");
        result.getCode().setCodeText("Body height Stated");
        result.getCode().setDescription("Körpergröße");

        result.setValue(new UnitValue());
        // A null height throws NullPointerException here when it is unboxed.
        result.getValue().setValue(new BigDecimal(height));
        result.getValue().setUnit("cm");
        result.getValue().setValueText(height.toString() + " cm");

        return result;
    }

    /**
     * Creatinine is always labelled mg/dl and the value is stored as given, with no unit
     * conversion. A caller holding another unit must therefore convert first. As with weight, a
     * null value fails at toString.
     */
    public Result createCreatinineResult(final BigDecimal value) {
        Result result = new Result();
        result.setCode(new CodedEntry());
        result.getCode().setCatalogName("LOINC");
        result.getCode().setCatalogOid("2.16.840.1.113883.6.1");

        result.getCode().setCode("2160-0");
        result.getCode().setCodeText("Creatinine [Mass/volume] in Serum or Plasma");
        result.getCode().setDescription("Kreatinin");

        result.setValue(new UnitValue());
        result.getValue().setValue(value);
        result.getValue().setUnit("mg/dl");
        result.getValue().setValueText(value.toString() + " mg/dl");

        return result;
    }

    /**
     * The flag is a primitive boolean, so false is written out as an explicit false and this
     * builder can't express an unknown state. The same holds for createPregnancyStatus.
     */
    public BreastfeedingStatus createBreastfeedingStatus(final boolean breastfeeding) {
        BreastfeedingStatus result = new BreastfeedingStatus();
        result.setCode(new CodedEntry());
        result.getCode().setCatalogName("LOINC");
        result.getCode().setCatalogOid("2.16.840.1.113883.6.1");
        result.getCode().setCode("63895-7");
        result.getCode().setCodeText("Breastfeeding");
        result.getCode().setDescription("Stillend");
        result.setValue(breastfeeding);

        return result;
    }

    public PregnancyStatus createPregnancyStatus(final boolean pregnant) {
        PregnancyStatus result = new PregnancyStatus();
        result.setCode(new CodedEntry());
        result.getCode().setCatalogName("LOINC");
        result.getCode().setCatalogOid("2.16.840.1.113883.6.1");
        result.getCode().setCode("11449-6");
        result.getCode().setCodeText("Pregnancy Status");
        result.getCode().setDescription("Schwanger");
        result.setValue(pregnant);

        return result;
    }

    /**
     * Only the description is set, and the text is stored unchanged, null included.
     */
    public Allergy createAllergy(final String text) {
        Allergy result = new Allergy();
        result.setDescription(text);

        return result;
    }

    /**
     * Wraps the text as is, with no trimming or length check.
     */
    public FreeText createFreeText(final String text) {
        FreeText result = new FreeText();
        result.setText(text);

        return result;
    }

}
