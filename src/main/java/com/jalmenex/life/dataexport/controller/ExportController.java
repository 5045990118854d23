/*
 * Drives the export screen: initialize fetches the participant's insurance ids once, labels the
 * controls and enables export only while some checkbox is ticked. export asks for a zip target,
 * hides the settings, turns the ticked boxes into one DataExport and runs an ExportTask on a new
 * thread whose progress and message feed the progress box. The insuranceIds field is shared by
 * configureView, buildExport and createSetting, so it must be set before either runs.
 */
package com.jalmenex.life.dataexport.controller;

import static com.jalmenex.life.dataexport.backend.Analytics.TRACKER;
import static com.jalmenex.life.dataexport.i18n.Messages.localize;
import static com.jalmenex.life.dataexport.i18n.Messages.MessageKey.APP_CLOSE;
import static com.jalmenex.life.dataexport.i18n.Messages.MessageKey.LIFE_EXPORT;
import static com.jalmenex.life.dataexport.i18n.Messages.MessageKey.LIFE_EXPORT_DESCRIPTION;
import static com.jalmenex.life.dataexport.i18n.Messages.MessageKey.LIFE_EXPORT_ESERVICE_DATA;
import static com.jalmenex.life.dataexport.i18n.Messages.MessageKey.LIFE_EXPORT_INSURANCE_DATA;
import static com.jalmenex.life.dataexport.i18n.Messages.MessageKey.LIFE_EXPORT_INVOICE_DATA;
import static com.jalmenex.life.dataexport.i18n.Messages.MessageKey.LIFE_EXPORT_MASTER_DATA;
import static com.jalmenex.life.dataexport.i18n.Messages.MessageKey.LIFE_EXPORT_MEDICAL_DATA;
import static com.jalmenex.life.dataexport.i18n.Messages.MessageKey.LIFE_EXPORT_SELECTION;
import static com.jalmenex.life.dataexport.i18n.Messages.MessageKey.LIFE_EXPORT_SUCCESS;

import com.jalmenex.life.dataexport.Main;
import com.jalmenex.life.dataexport.i18n.Messages;
import com.jalmenex.life.dataexport.i18n.Messages.MessageKey;
import com.jalmenex.life.dataexport.dto.DataExport;
import com.jalmenex.life.dataexport.dto.DataExportSetting;
import com.jalmenex.life.dataexport.dto.ExportDataTypes;

import java.io.File;
import java.util.Collections;
import java.util.Set;

import javafx.concurrent.Task;
import javafx.concurrent.Worker;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;

public class ExportController {
    @FXML
    private Label participantLabel;
    @FXML
    private Label exportDescription;

    @FXML
    private Label exportSelectionLabel;

    @FXML
    private CheckBox masterDataCheck;

    @FXML
    private CheckBox invoiceCheck;

    @FXML
    private CheckBox medicalDataCheck;

    @FXML
    private CheckBox eServiceCheck;

    @FXML
    private CheckBox insuranceCheck;

    @FXML
    private Button exportButton;

    @FXML
    private VBox settingsBox;

    @FXML
    private VBox progressBox;

    @FXML
    private Label progressMessage;

    @FXML
    private ProgressBar progressBar;

    @FXML
    private Button closeButton;

    private Set<String> insuranceIds;

    public void initialize() {
        insuranceIds = TRACKER
                .getInsuredPersonService()
                .getInsuranceIds();
        configureView();
    }

    private void configureView() {
        localize(exportDescription, LIFE_EXPORT_DESCRIPTION);
        localize(exportSelectionLabel, LIFE_EXPORT_SELECTION);
        localize(masterDataCheck, LIFE_EXPORT_MASTER_DATA);
        localize(invoiceCheck, LIFE_EXPORT_INVOICE_DATA);
        localize(medicalDataCheck, LIFE_EXPORT_MEDICAL_DATA);
        localize(eServiceCheck, LIFE_EXPORT_ESERVICE_DATA);
        localize(insuranceCheck, LIFE_EXPORT_INSURANCE_DATA);
        localize(exportButton, LIFE_EXPORT);
        localize(closeButton, APP_CLOSE);
        // The five selected properties are ORed and negated, so with every box unticked the result
        // is true and the button stays disabled; ticking any one box enables it.
        exportButton.disableProperty().bind(masterDataCheck.selectedProperty()
                .or(invoiceCheck.selectedProperty())
                .or(medicalDataCheck.selectedProperty())
                .or(eServiceCheck.selectedProperty())
                .or(insuranceCheck.selectedProperty()).not());
        participantLabel.setText(TRACKER.getSession().getName());
        // With no insurance ids the insurance box cannot be ticked, so buildExport never adds an
        // InsuranceData setting in that case.
        if (insuranceIds == null || insuranceIds.isEmpty()) {
            insuranceCheck.setDisable(true);
        }
    }

    @FXML
    public void export(ActionEvent actionEvent) {
        // showSaveDialog returns null when the user cancels, and the screen is then left
        // unchanged.
        File zip = chooseFile();
        if (zip == null) {
            return;
        }
        showProgress();
        // buildExport reads the checkboxes here on the FX thread, before the task starts; the
        // onFailed and onSucceeded handlers are run by Task on the FX thread.
        Task task = new ExportTask(buildExport(), zip);
        task.setOnFailed(event -> handleFailure(task.getException()));
        task.setOnSucceeded(event -> showSuccessAlert());

        progressBar.progressProperty().bind(task.progressProperty());
        progressMessage.textProperty().bind(task.messageProperty());
        // The close button appears only once the task has succeeded and stays hidden while it runs
        // or after it fails; because the property is bound, calling setVisible on it elsewhere
        // would throw.
        closeButton.visibleProperty().bind(task.stateProperty().isEqualTo(Worker.State.SUCCEEDED));

        new Thread(task).start();
    }

    @FXML
    public void close(ActionEvent actionEvent) {
        Main.exit();
    }

    private void showProgress() {
        settingsBox.setVisible(false);
        progressBox.setVisible(true);
    }

    private DataExport buildExport() {
        // Adds one setting per ticked box. Invoice is limited to the two invoice types only when
        // there are no insurance ids, and medical data always asks for every type via "*"; for
        // example, ticking master and medical data yields the modules MasterData and MedicalData.
        DataExport de = new DataExport();
        de.setParticipantId(TRACKER
                .getSession()
                .getCgmId());
        if (masterDataCheck.isSelected()) {
            de.addDataExportSetting(createSetting("MasterData", insuranceIds));
        }
        if (invoiceCheck.isSelected()) {
            DataExportSetting dxs = createSetting("Invoice", insuranceIds);
            if (insuranceIds == null || insuranceIds.isEmpty()) {
                dxs.setTypes(Set.of(ExportDataTypes.EXPORT_INVOICE_INVOICE.toString(), ExportDataTypes.EXPORT_INVOICE_SUBMISSION.toString()));
            }
            de.addDataExportSetting(dxs);
        }
        if (medicalDataCheck.isSelected()) {
            DataExportSetting dxs = createSetting("MedicalData", insuranceIds);
            dxs.setTypes(Set.of("*"));
            de.addDataExportSetting(dxs);
        }
        if (eServiceCheck.isSelected()) {
            de.addDataExportSetting(createSetting("EService", insuranceIds));
        }
        if (insuranceCheck.isSelected()) {
            de.addDataExportSetting(createSetting("InsuranceData", insuranceIds));
        }
        return de;
    }

    /**
     * Insurance ids are attached only when present; the unmodifiable set is a view of the field's
     * set, not a copy.
     */
    private DataExportSetting createSetting(String module, Set<String> insuranceIds) {
        DataExportSetting setting = new DataExportSetting();
        setting.setModule(module);
        if (insuranceIds != null && !insuranceIds.isEmpty()) {
            setting.setInsuranceIds(Collections.unmodifiableSet(insuranceIds));
        }
        return setting;
    }

    private File chooseFile() {
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle(Messages.getMessage(MessageKey.LIFE_EXPORT_PATH));
        fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter(Messages.getMessage(MessageKey.LIFE_EXPORT_PATH_ZIP), "*.zip"));
        // Blocks until the dialog closes and uses the export button's window as the owner.
        return fileChooser.showSaveDialog(exportButton.getScene().getWindow());
    }

    private void showSuccessAlert() {
        Alert alert = new Alert(Alert.AlertType.INFORMATION);
        alert.setResizable(true);
        alert.setTitle(Messages.getMessage(MessageKey.LIFE_EXPORT));
        alert.setHeaderText(null);
        alert.setContentText(Messages.getMessage(LIFE_EXPORT_SUCCESS));
        alert.showAndWait();
    }

    /**
     * Runs on the FX thread through onFailed, so the wrapped exception goes on to the
     * uncaught-exception dialog set up in Main.
     */
    private void handleFailure(final Throwable exception) {
        throw new RuntimeException(exception);
    }
}
