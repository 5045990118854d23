/*
 * Drives the data-export program end to end and checks what it shows and writes. The one-time
 * setup starts the JavaFX toolkit and points TRACKER at StandIn.server(). Each export test logs in
 * a newly registered patient with patient() and seeds data through separate practice or insurer
 * clients. It then calls export(), which runs ExportTask into a temporary zip and reads the zip
 * back into a name-sorted map that names() filters by folder prefix. UI tests build the window
 * with start() and touch nodes only through fx(), which runs work on the FX thread and blocks;
 * await() polls a condition the same way. TRACKER's session is shared, static state, and each
 * login replaces it.
 */
package com.jalmenex.life.dataexport;

import static com.jalmenex.life.dataexport.backend.Analytics.TRACKER;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.Accounts.PASSWORD;

import com.jalmenex.clickdoc.client.ClickdocClient;
import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.data.AttachmentFile;
import com.jalmenex.life.client.data.invoice.AccountingStatement;
import com.jalmenex.life.client.data.invoice.InsuredHealthData;
import com.jalmenex.life.client.data.invoice.InsuredPerson;
import com.jalmenex.life.client.data.invoice.Invoice;
import com.jalmenex.life.client.data.invoice.InvoiceDocument;
import com.jalmenex.life.client.data.invoice.Policy;
import com.jalmenex.life.client.data.invoice.PremiumRefund;
import com.jalmenex.life.client.data.invoice.Retention;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.dataexport.controller.ExportTask;
import com.jalmenex.life.dataexport.controller.LoginController;
import com.jalmenex.life.dataexport.dto.DataExport;
import com.jalmenex.life.dataexport.dto.DataExportSetting;
import com.jalmenex.life.dataexport.i18n.Messages.MessageKey;
import com.jalmenex.life.dataexport.i18n.Messages;
import com.jalmenex.life.dataexport.processor.ProcessorFactory;
import com.jalmenex.life.mdm.core.personal.Photo;
import com.jalmenex.life.prescriptions.DeliveryMode;
import com.jalmenex.life.prescriptions.MedicationEntry;
import com.jalmenex.life.prescriptions.PrescriptionRequest;
import com.jalmenex.life.security.dto.TwoFactorAuthSetting;
import com.jalmenex.life.shared.cdm.Patient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.web.WebView;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Accounts;
import testsupport.StandIn;

/**
 * The data-export program's jobs (start, language switch, login, the export screen and its exports, closing the window,
 * the error dialog, debug borders) against the platform stand-in: the scenes through the program's own
 * FXML, controllers and Main on the FX thread, the exports through ExportTask and ProcessorFactory.
 */
class DataExportJobsTest {

    /**
     * Photo content for the master-data test, which expects its Base64 form to appear in the
     * exported profile JSON.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13};

    /**
     * Content of every uploaded attachment; the tests compare exported .pdf entries byte for byte
     * against it.
     */
    private static final byte[] PDF = "%PDF-1.4 a findings report of more than one AES block".getBytes(StandardCharsets.UTF_8);

    /**
     * Window opened by the current test and closed in closeStage; JUnit makes a new instance per
     * test method by default, so it stays null unless start() or the export-screen test sets it.
     */
    private Stage stage;

    @BeforeAll
    static void startFx() {
        // Locale and server are set before any scene is built, so the first screen is English and
        // its metadata label shows StandIn.server().
        StandIn.get();
        Messages.setLocale(Locale.ENGLISH);
        TRACKER.setServer(StandIn.server()); // as Main.init does with --server=
        // JavaFX allows Platform.startup only once per JVM and throws IllegalStateException after
        // that, so a second test class in the same JVM lands in the catch.
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
            // started by an earlier test class
        }
        // Without this the toolkit would shut down when the last window closes, and later fx()
        // calls would wait out their 30-second timeout.
        Platform.setImplicitExit(false);
    }

    @AfterEach
    void closeStage() throws Exception {
        // Clears any default uncaught-exception handler set while the test ran, such as the one
        // the error-dialog test relies on, so a later test's thread failures don't reach a closed
        // window.
        Thread.setDefaultUncaughtExceptionHandler(null);
        fx(() -> {
            // The language-switch test leaves the locale German; resetting it keeps later tests'
            // English text assertions valid.
            Messages.setLocale(Locale.ENGLISH);
            if (stage != null) {
                stage.close();
            }
            return null;
        });
    }

    @Test
    void startShowsLoginScreen() throws Exception {
        Parent root = start();
        assertEquals("Data Export", stage.getTitle());
        assertFalse(stage.getIcons().isEmpty());
        ComboBox<?> languages = find(root, "#languageCombo");
        // Two selectable languages, with English shown as "EN" through the combo's own converter.
        assertEquals(2, languages.getItems().size());
        assertEquals("EN", languages.getConverter().toString(cast(languages.getValue())));
        assertEquals("Login", this.<Button>find(root, "#loginButton").getText());
        // The label joins the version and the server with no space after each colon.
        assertEquals("Version:1.5.0, Server:" + StandIn.server(), this.<Label>find(root, "#metadataLabel").getText());
    }

    @Test
    void languageSwitchRelocalizesAndTellsTheServer() throws Exception {
        Parent root = start();
        ComboBox<Locale> languages = find(root, "#languageCombo");
        // Setting the value on the FX thread fires the combo's listeners, which are expected to
        // relabel the button and pass the locale "de" to the authentication service.
        fx(() -> { languages.setValue(Locale.GERMAN); return null; });
        assertEquals("Anmelden", this.<Button>find(root, "#loginButton").getText());
        assertEquals("de", TRACKER.getAuthenticationService().getLocale());
    }

    @Test
    void loginThroughThePortalOpensTheExportScreen() throws Exception {
        String username = patient();
        // patient() left the client logged in; logging out first makes the login button go through
        // the web page rather than the session just opened.
        TRACKER.getCachedLoginService().logout();
        Parent root = start();
        fx(() -> { this.<Button>find(root, "#loginButton").fire(); return null; });
        WebView web = find(root, "#loginWebView");
        // getDocument() stays null until a page has loaded, so both the document and the username
        // field are checked before the script runs.
        await(() -> web.getEngine().getDocument() != null && web.getEngine().getDocument().getElementById("username") != null);
        // Fills both fields and submits the page's first form, just as a user typing into the
        // portal would.
        fx(() -> web.getEngine().executeScript("document.getElementById('username').value='" + username + "';"
            + "document.getElementById('password').value='" + PASSWORD + "';document.forms[0].submit()"));
        // A successful login replaces the scene's root, so the lookup goes through
        // stage.getScene() each time rather than the old root.
        await(() -> stage.getScene().getRoot().lookup("#participantLabel") != null);
        assertEquals("Test " + username, this.<Label>find(stage.getScene().getRoot(), "#participantLabel").getText());
        // The session's claim is expected to equal the username that was typed in.
        assertEquals(username, TRACKER.getSession().getClaim());
    }

    @Test
    void exportScreenShowsTheUserAndItsChoices() throws Exception {
        String username = patient();
        // Loads the export screen directly, skipping the login flow; its controller reads the
        // session that patient() opened.
        Parent root = fx(() -> {
            stage = new Stage();
            stage.setScene(new Scene(FXMLLoader.load(LoginController.class.getResource("/scenes/export.fxml"))));
            stage.show();
            return stage.getScene().getRoot();
        });
        assertEquals("Test " + username, this.<Label>find(root, "#participantLabel").getText());
        Button export = find(root, "#exportButton");
        // Export stays disabled until at least one module box is ticked, as the check after
        // selecting medical data shows.
        assertTrue(export.isDisabled());
        assertTrue(this.<CheckBox>find(root, "#insuranceCheck").isDisabled());
        fx(() -> { this.<CheckBox>find(root, "#medicalDataCheck").setSelected(true); return null; });
        assertFalse(export.isDisabled());
    }

    @Test
    void masterDataExport() throws Exception {
        patient();
        String cgmId = TRACKER.getSession().getCgmId();
        Photo photo = new Photo();
        photo.setMimeType("image/png");
        photo.setPhoto(PNG);
        // Two two-factor settings are initialized, and each is expected as its own entry under
        // masterdata/twofactorauth/.
        TRACKER.getCachedProfileService().createOrUpdatePersonalPhoto(null, photo, null);
        TRACKER.getCachedTwoFactorAuthService().initializeSecondFactorSetting(new TwoFactorAuthSetting());
        TRACKER.getCachedTwoFactorAuthService().initializeSecondFactorSetting(new TwoFactorAuthSetting());

        Map<String, byte[]> zip = export(setting("MasterData"));
        // The profile is stored under a file named after the patient's id, for example
        // "masterdata/basicclaims/<id>.json".
        String profile = new String(zip.get("masterdata/basicclaims/" + cgmId + ".json"), StandardCharsets.UTF_8);
        assertTrue(profile.contains(TRACKER.getSession().getClaim()), profile);
        assertTrue(profile.contains(Base64.getEncoder().encodeToString(PNG)), profile);
        assertEquals(2, names(zip, "masterdata/twofactorauth/").size(), zip.keySet().toString());
    }

    @Test
    void invoiceExport() throws Exception {
        patient();
        String cgmId = TRACKER.getSession().getCgmId();
        // Each of the two invoices, R-1001 and R-1002, carries one PDF file, so the zip should
        // hold a .json and a .pdf entry for each.
        ClickdocClient practice = Accounts.practice("Praxis " + cgmId);
        for (int i = 1; i <= 2; i++) {
            Invoice invoice = new Invoice();
            invoice.setOwnerId(cgmId);
            invoice.setInvoiceNumber("R-100" + i);
            invoice.setInvoiceDocument(document("invoice" + i));
            practice.getCachedInvoiceService().uploadInvoice(invoice, null, null, null, null);
        }
        // The insurer's id becomes one of the patient's insurance ids, so its two statements
        // belong to an insurance the patient has.
        LifeSdkClient insurer = insurerOf(cgmId);
        for (int i = 1; i <= 2; i++) {
            AccountingStatement statement = new AccountingStatement();
            statement.setOwnerId(cgmId);
            statement.setInsuranceId(insurer.getSession().getCgmId());
            statement.setDate(LocalDate.now());
            statement.setAccountingStatement(document("statement" + i));
            insurer.getCachedInvoiceService().uploadAccountingStatement(statement);
        }

        DataExportSetting setting = setting("Invoice");
        // Without insurance ids the export is refused; the rules test shows this for the
        // insurance-data setting.
        setting.setInsuranceIds(TRACKER.getInsuredPersonService().getInsuranceIds()); // as ExportController does
        Map<String, byte[]> zip = export(setting);
        List<String> invoices = names(zip, "invoice/invoice/").stream().filter(n -> n.endsWith(".json")).collect(Collectors.toList());
        assertEquals(2, invoices.size(), zip.keySet().toString());
        String exported = new String(zip.get(invoices.get(0)), StandardCharsets.UTF_8);
        // Checks metadata the server adds: the practice as creator, object version 1 and a
        // creation time.
        assertTrue(exported.contains("R-100") && exported.contains("\"creatorId\":\"" + practice.getSession().getCgmId() + "\"")
            && exported.contains("\"objVersion\":1") && exported.contains("\"createdOn\":"), exported);
        assertEquals(2, names(zip, "invoice/invoice/").stream().filter(n -> n.endsWith(".pdf")).count(), zip.keySet().toString());
        assertEquals(2, names(zip, "invoice/accountingstatement/").stream().filter(n -> n.endsWith(".json")).count(), zip.keySet().toString());
        assertEquals(2, names(zip, "invoice/accountingstatement/").stream().filter(n -> n.endsWith(".pdf")).count(), zip.keySet().toString());
        // Every PDF in the zip, from invoices and statements alike, must equal the uploaded bytes
        // unchanged.
        assertTrue(zip.entrySet().stream().filter(e -> e.getKey().endsWith(".pdf")).allMatch(e -> Arrays.equals(PDF, e.getValue())));
    }

    @Test
    void medicalDataExport() throws Exception {
        patient();
        // Twelve document entries, each holding the PDF in Base64 under "content"; all twelve must
        // come back.
        for (int i = 0; i < 12; i++) {
            TRACKER.getCachedMedicalService().createEntryWithReceipt("Findings " + i, "core.document", null,
                Map.of("title", "report " + i, "mimetype", "application/pdf", "content", Base64.getEncoder().encodeToString(PDF)),
                DateTime.now());
        }

        // "*" asks for all MedicalData types; the entries land in a folder named after the entry
        // type "core.document".
        Map<String, byte[]> zip = export(setting("MedicalData", "*"));
        List<String> json = names(zip, "medicaldata/core.document/").stream().filter(n -> n.endsWith(".json")).collect(Collectors.toList());
        assertEquals(12, json.size(), zip.keySet().toString());
        // Strips ".json" to get the shared base name, for example
        // "medicaldata/core.document/x.json" becomes "medicaldata/core.document/x", whose ".pdf"
        // sibling must hold the decoded content.
        String first = json.get(0).substring(0, json.get(0).length() - ".json".length());
        assertTrue(new String(zip.get(first + ".json"), StandardCharsets.UTF_8).contains("report "));
        assertArrayEquals(PDF, zip.get(first + ".pdf"));
    }

    @Test
    void eServiceExport() throws Exception {
        patient();
        // Creates pseudonym access for the new practice's id before that practice books the two
        // appointments below.
        ClickdocClient practice = Accounts.practice(Accounts.newUsername("Praxis"));
        TRACKER.getCachedPatientService().createPseudonymAccess(practice.getSession().getCgmId());
        for (String note : List.of("Check-up", "Impfung")) {
            Appointment2 appointment = new Appointment2();
            // Each appointment is three days ahead at 10:30 for 15 minutes; only the notes differ,
            // and "Impfung" is searched for afterwards.
            appointment.setDate(LocalDate.now().plusDays(3));
            appointment.setTime(new LocalTime(10, 30));
            appointment.setTimeDuration(15);
            appointment.setNote(note);
            Patient who = new Patient();
            who.setCgmId(TRACKER.getSession().getCgmId());
            appointment.setPatient(who);
            practice.createRegistrationService().createAppointment(appointment);
        }
        // One message with one PDF attachment; the dialog folder is expected to hold two entries,
        // one of them that PDF.
        practice.getDialogService().sendMessage(TRACKER.getSession().getCgmId(), "Befund", "Anbei Ihr Befund.", null,
            document("befund").getInvoiceFiles());
        MedicationEntry drug = new MedicationEntry();
        drug.setName("Ramipril 5 mg");
        PrescriptionRequest request = new PrescriptionRequest();
        request.setMedications(List.of(drug));
        request.setDeliveryType(DeliveryMode.PICKUP);
        // A pickup prescription request to the practice for country "DE"; its exported JSON must
        // name the drug.
        TRACKER.getPrescriptionService().requestPrescriptions(practice.getSession().getCgmId(), List.of(request), null, "DE");

        Map<String, byte[]> zip = export(setting("EService"));
        List<String> appointments = names(zip, "eservice/appointment/");
        assertEquals(2, appointments.size(), zip.keySet().toString());
        assertTrue(appointments.stream().anyMatch(n -> new String(zip.get(n), StandardCharsets.UTF_8).contains("Impfung")));
        assertEquals(2, names(zip, "eservice/dialog/").size(), zip.keySet().toString());
        assertTrue(names(zip, "eservice/dialog/").stream().anyMatch(n -> n.endsWith(".pdf") && Arrays.equals(PDF, zip.get(n))));
        assertTrue(new String(zip.get(names(zip, "eservice/prescription/").get(0)), StandardCharsets.UTF_8).contains("Ramipril"));
    }

    @Test
    void insuranceDataExport() throws Exception {
        patient();
        String cgmId = TRACKER.getSession().getCgmId();
        LifeSdkClient insurer = insurerOf(cgmId);
        // Two of each record kind give two entries per folder, while insurerOf sent the single
        // insured person counted under insuredpersons.
        InsuredHealthData health = new InsuredHealthData();
        health.setPolicies(List.of(insured(new Policy(), cgmId), insured(new Policy(), cgmId)));
        health.setPremiumRefunds(List.of(insured(new PremiumRefund(), cgmId), insured(new PremiumRefund(), cgmId)));
        health.setRetentions(List.of(insured(new Retention(), cgmId), insured(new Retention(), cgmId)));
        insurer.getCachedInvoiceService().sendAllInsuredHealthData(List.of(health));

        DataExportSetting setting = setting("InsuranceData");
        setting.setInsuranceIds(TRACKER.getInsuredPersonService().getInsuranceIds()); // as ExportController does
        Map<String, byte[]> zip = export(setting);
        assertEquals(1, names(zip, "invoice/insuredpersons/").size(), zip.keySet().toString());
        assertEquals(2, names(zip, "invoice/policies/").size(), zip.keySet().toString());
        assertEquals(2, names(zip, "invoice/premiumrefunds/").size(), zip.keySet().toString());
        assertEquals(2, names(zip, "invoice/retentions/").size(), zip.keySet().toString());
    }

    @Test
    void windowCloseLogsOutAndExits() throws Exception {
        String username = patient();
        // Counts logouts before the child JVM runs, so exactly one more must be recorded after it
        // exits.
        int logouts = StandIn.get().calls("AuthenticationService.logout");
        // The child JVM gets the same Java, classpath and truststore certificate file, and takes
        // server, username and password as arguments.
        Process program = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
            "-Dcom.jalmenex.life.truststore.file=" + StandIn.get().getCertificateFile(), "-cp", System.getProperty("java.class.path"),
            CloseProgram.class.getName(), StandIn.server(), username, PASSWORD).inheritIO().start();
        // waitFor returns false if 60 seconds pass, which fails the test before the exit value is
        // read.
        assertTrue(program.waitFor(60, TimeUnit.SECONDS));
        // Exit code 0 means Main's close path ended the JVM; 3 would mean CloseProgram's own
        // fallback ran.
        assertEquals(0, program.exitValue());
        assertEquals(logouts + 1, StandIn.get().calls("AuthenticationService.logout"));
    }

    /** The window-close test in a JVM of its own (Main.exit ends the JVM): logs in, shows the window and closes it. */
    public static final class CloseProgram {
        /**
         * Logs in before the toolkit starts so Main.start finds a session, then fires a close
         * request on the window as the window's close button would. The 30-second sleep gives
         * Main's close handling time to log out and end the JVM; if that never happens, exit code
         * 3 makes the parent's check fail.
         */
        public static void main(String[] args) throws Exception {
            TRACKER.setServer(args[0]);
            TRACKER.getCachedLoginService().login(args[1], args[2]);
            Platform.startup(() -> {
                Stage window = new Stage();
                try {
                    new Main().start(window);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                window.fireEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSE_REQUEST));
            });
            Thread.sleep(30_000);
            System.exit(3); // not reached when Main.exit ends the program
        }
    }

    @Test
    void uncaughtErrorShowsTheDialogThenTheLoginScreen() throws Exception {
        start();
        // An empty root means the final wait for #loginButton passes only once the program
        // rebuilds the login screen.
        fx(() -> { stage.getScene().setRoot(new StackPane()); return null; });
        // A failure on a plain thread goes to the default uncaught-exception handler, which is
        // expected to open the error dialog.
        Thread failing = new Thread(() -> { throw new IllegalStateException("test failure"); });
        failing.start();
        failing.join();
        await(() -> errorDialog() != null);
        // The dialog is fetched again on the FX thread because await only reports whether it
        // exists.
        DialogPane dialog = fx(this::errorDialog);
        assertEquals(Messages.getMessage(MessageKey.APP_EXCEPTION_TITLE), dialog.getHeaderText());
        assertTrue(dialog.getButtonTypes().stream().anyMatch(b -> b.getText().equals("Support")));
        // Confirming with OK is expected to return the window to the login screen.
        fx(() -> { ((Button) dialog.lookupButton(ButtonType.OK)).fire(); return null; });
        await(() -> stage.getScene().getRoot().lookup("#loginButton") != null);
    }

    @Test
    void ctrlDTogglesDebugBorders() throws Exception {
        Parent root = start();
        // Ctrl+D is registered on the scene; running it twice shows it toggles, adding borders to
        // the root and the login pane, then removing the root's border again.
        Runnable toggle = stage.getScene().getAccelerators().get(new KeyCodeCombination(KeyCode.D, KeyCodeCombination.CONTROL_DOWN));
        fx(() -> { toggle.run(); return null; });
        assertNotNull(((Pane) root).getBorder());
        assertNotNull(this.<Pane>find(root, "#loginPane").getBorder());
        fx(() -> { toggle.run(); return null; });
        assertNull(((Pane) root).getBorder());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    void exportRefusesRepeatedUnknownAndIncompleteSettings() throws Exception {
        patient();
        // One zip stream serves all cases, since every case is expected to fail before anything is
        // written.
        ZipArchiveOutputStream zip = new ZipArchiveOutputStream(new ByteArrayOutputStream());
        // Cases: the same module twice, an unknown module, an unknown master-data type, a type
        // with a space instead of a dot, the Invoice type "accountingstatement", and insurance
        // data without insurance ids.
        for (DataExportSetting[] settings : List.of(
            new DataExportSetting[] {setting("MasterData"), setting("MasterData")},
            new DataExportSetting[] {setting("Photos")},
            new DataExportSetting[] {setting("MasterData", "photos")},
            new DataExportSetting[] {setting("MedicalData", "core document")},
            new DataExportSetting[] {setting("Invoice", "accountingstatement")},
            new DataExportSetting[] {setting("InsuranceData")})) {
            DataExport export = new DataExport();
            export.setParticipantId(TRACKER.getSession().getCgmId());
            Arrays.stream(settings).forEach(export::addDataExportSetting);
            assertThrows(BadArgumentException.class, () -> new ProcessorFactory().createProcessors(export, TRACKER, zip));
        }
    }

    @Test
    void exportNeedsALoggedInClient() {
        DataExport export = new DataExport();
        export.addDataExportSetting(setting("MasterData"));
        ZipArchiveOutputStream zip = new ZipArchiveOutputStream(new ByteArrayOutputStream());
        // Uses StandIn.clickdocClient() with no login and no participant id set; creating
        // processors must fail with BadArgumentException.
        assertThrows(BadArgumentException.class, () -> new ProcessorFactory().createProcessors(export, StandIn.clickdocClient(), zip));
    }

    // ---------------------------------------------------------------- helpers

    private DialogPane errorDialog() {
        // Takes the first open window whose root is a DialogPane, or null if there is none; it
        // reads the window list, so it runs through fx() or await().
        return Window.getWindows().stream().filter(w -> w.getScene() != null && w.getScene().getRoot() instanceof DialogPane)
            .map(w -> (DialogPane) w.getScene().getRoot()).findFirst().orElse(null);
    }

    /** A patient registered through the SDK (testsupport.Accounts) and logged in on the program's client. */
    private static String patient() throws Exception {
        // A fresh username each call keeps one test's data out of another's; the login replaces
        // TRACKER's session.
        String username = Accounts.newUsername("export");
        Accounts.registerPatient(username, PASSWORD);
        TRACKER.getCachedLoginService().login(username, PASSWORD);
        return username;
    }

    /** A document with one PDF file. */
    private static InvoiceDocument document(String name) {
        // The file name gets ".pdf" appended, and the document id is the bare name.
        AttachmentFile file = new AttachmentFile();
        file.setName(name + ".pdf");
        file.setContent(PDF);
        InvoiceDocument document = new InvoiceDocument();
        document.setDocumentId(name);
        document.setInvoiceFiles(new ArrayList<>(List.of(file)));
        return document;
    }

    /** A new insurer that sent the data of the insured person: its id is one of the person's insurance ids. */
    private static LifeSdkClient insurerOf(String cgmId) {
        LifeSdkClient insurer = Accounts.insurer(Accounts.newUsername("Versicherung"));
        InsuredPerson person = new InsuredPerson();
        person.setOwnerId(cgmId);
        person.setInsuredPersonId(cgmId);
        insurer.getCachedInvoiceService().sendInsuredPersonData(List.of(person));
        return insurer;
    }

    /** An insurance record of the insured person (owner and insured person). */
    private static <T> T insured(T record, String cgmId) {
        try {
            // Policy, PremiumRefund and Retention are filled by setter name through reflection, so
            // any type with both setters works; a missing setter surfaces as
            // IllegalStateException.
            record.getClass().getMethod("setOwnerId", String.class).invoke(record, cgmId);
            record.getClass().getMethod("setInsuredPersonId", String.class).invoke(record, cgmId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return record;
    }

    /** A module setting as ExportController.buildExport makes it. */
    private static DataExportSetting setting(String module, String... types) {
        DataExportSetting setting = new DataExportSetting();
        setting.setModule(module);
        // No types gives null, which the module settings here treat as "all types"; duplicate
        // types collapse in the set.
        setting.setTypes(types.length == 0 ? null : new HashSet<>(Arrays.asList(types)));
        return setting;
    }

    /** Runs the program's ExportTask for the logged-in user and returns the zip's entries by name. */
    private static Map<String, byte[]> export(DataExportSetting... settings) throws Exception {
        DataExport export = new DataExport();
        export.setParticipantId(TRACKER.getSession().getCgmId());
        Arrays.stream(settings).forEach(export::addDataExportSetting);
        // The zip goes to a temporary file that is deleted once its entries are read.
        File zip = File.createTempFile("export", ".zip");
        ExportTask task = new ExportTask(export, zip);
        // run() executes the task on this thread; get then rethrows any failure recorded during
        // the run as an ExecutionException, so a failed export fails the test.
        task.run();
        task.get(30, TimeUnit.SECONDS);
        // The TreeMap keeps names sorted, so names() lists and get(0) are stable between runs.
        Map<String, byte[]> entries = new TreeMap<>();
        try (ZipFile file = new ZipFile(zip)) {
            for (ZipEntry entry : Collections.list(file.entries())) {
                entries.put(entry.getName(), file.getInputStream(entry).readAllBytes());
            }
        } finally {
            // Deletes the temporary file even when reading an entry fails.
            zip.delete();
        }
        return entries;
    }

    private static List<String> names(Map<String, byte[]> entries, String prefix) {
        // Keeps the map's sorted order; an empty list means no entry starts with the prefix.
        return entries.keySet().stream().filter(n -> n.startsWith(prefix)).collect(Collectors.toList());
    }

    /** Starts the program's window as Main does. */
    private Parent start() throws Exception {
        // Builds the window through Main.start on the FX thread, then stores it in the stage field
        // so closeStage can close it.
        return fx(() -> {
            stage = new Stage();
            new Main().start(stage);
            return stage.getScene().getRoot();
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends Node> T find(Parent root, String selector) throws Exception {
        // The lookup runs on the FX thread and returns the first match or null; the cast is
        // unchecked, so a wrong type shows up as ClassCastException where the caller uses the
        // result.
        return fx(() -> (T) root.lookup(selector));
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) {
        // Gives the wildcard combo's value the type its converter expects.
        return (T) o;
    }

    /** Runs on the FX thread and waits for the result. */
    static <T> T fx(Callable<T> action) throws Exception {
        // Already on the FX thread, the action runs directly; queuing it and waiting would
        // deadlock, because runLater cannot run until this thread is free.
        if (Platform.isFxApplicationThread()) {
            return action.call();
        }
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(action.call());
            } catch (Throwable e) {
                // Catches Throwable so that errors and assertion failures also reach the waiting
                // caller, wrapped in an ExecutionException.
                result.completeExceptionally(e);
            }
        });
        // Blocks up to 30 seconds; a stuck FX thread then gives TimeoutException instead of
        // hanging the test.
        return result.get(30, TimeUnit.SECONDS);
    }

    /** Waits until the condition, checked on the FX thread, holds. */
    static void await(BooleanSupplier condition) throws Exception {
        // Polls every 100 ms for up to 30 seconds, about 300 checks, each run through fx(); once
        // the deadline passes the next false check fails with "timed out".
        long end = System.currentTimeMillis() + 30_000;
        while (!fx(condition::getAsBoolean)) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            Thread.sleep(100);
        }
    }
}
