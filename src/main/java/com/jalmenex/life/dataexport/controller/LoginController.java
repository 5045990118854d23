/*
 * Runs the login screen: setupView fills the language picker and a version label. switchLanguage
 * changes the UI locale and the tracker's locale. login swaps to the embedded browser and loads
 * the remote login URL that the cached login service returns. LoginCallback then moves to the
 * export scene on success or back to the login pane on error, always via Platform.runLater.
 */
package com.jalmenex.life.dataexport.controller;

import static com.jalmenex.life.dataexport.backend.Analytics.TRACKER;
import static com.jalmenex.life.dataexport.i18n.Messages.MessageKey.APP_LOGIN;

import com.jalmenex.life.client.ResultCallback;
import com.jalmenex.life.dataexport.AppInfo;
import com.jalmenex.life.dataexport.i18n.Messages;
import com.jalmenex.life.dataexport.i18n.Messages.MessageKey;
import com.jalmenex.life.m.WorkflowInfo;

import java.io.IOException;
import java.util.Locale;

import javafx.application.HostServices;
import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.scene.Parent;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.web.WebView;
import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginController {
    private Logger logger = LoggerFactory.getLogger(LoginController.class);

    @FXML
    private Button loginButton;

    @FXML
    private ComboBox<Locale> languageCombo;

    @FXML
    private Pane loginPane;

    @FXML
    private Pane loginWebPane;

    @FXML
    private WebView loginWebView;

    @FXML
    private Label metadataLabel;

    private final HostServices hostServices;

    /**
     * With no no-arg constructor, the default FXMLLoader cannot build this controller, so it must
     * come from the ControllerFactory that Main installs.
     */
    public LoginController(HostServices hostServices) {
        this.hostServices = hostServices;
    }

    public void initialize() {
        setupView();
    }

    private void setupView() {
        Messages.localize(loginButton, APP_LOGIN);
        languageCombo.setItems(FXCollections.observableArrayList(Messages.getSupportedLocales()));
        languageCombo.setValue(Messages.getCurrentLocale());
        languageCombo.setConverter(new LocaleConverter());
        // Gives "Version:1.5.0"; the server is appended only when it differs from the default set
        // in Analytics, that is, when init overrode it.
        String metadata = "Version:" + AppInfo.getVersion();
        if (!TRACKER
                .getServer()
                .equals("https://server.example")) {
            metadata += ", Server:" + TRACKER.getServer();
        }
        metadataLabel.setText(metadata);
    }

    @FXML
    private void switchLanguage(ActionEvent actionEvent) {
        // The tracker receives Locale.toString(), for example "de" for a plain German locale.
        Messages.setLocale(languageCombo.getValue());
        TRACKER.setLocale2(Messages
                .getCurrentLocale()
                .toString());
    }

    @FXML
    public void login(ActionEvent actionEvent) {
        // The browser pane is shown before the remote call, so each failure path must switch back
        // through showLoginPane.
        showWebPane();
        try {
            TRACKER.setLocale2(Messages
                    .getCurrentLocale()
                    .toString());
            // The locale is pushed again so the tracker matches even if the picker was never
            // changed; the first argument is uppercased, for example "DE".
            String url = TRACKER
                    .getCachedLoginService()
                    .loginRemote(Messages
                            .getCurrentLocale()
                            .toString()
                            .toUpperCase(), null, new LoginCallback(), null, null, null, null, null, null, null);
            loadUrl(url);
        } catch (Exception e) {
            handleLoginFailure(e);
        }
    }

    private void loadUrl(final String url) throws IOException {
        try {
            loginWebView
                    .getEngine()
                    .load(url);
        } catch (Exception e) {
            // If the WebView cannot load, the error dialog is queued after the current event so
            // the user can copy the URL instead.
            Platform.runLater(() -> showLoginError(url));
        }
    }

    private void showLoginPane() {
        loginWebPane.setVisible(false);
        loginPane.setVisible(true);
    }

    private void showWebPane() {
        loginWebPane.setVisible(true);
        loginPane.setVisible(false);
    }

    private void showExportScene() {
        try {
            // The static load installs no controller factory, so ExportController is built through
            // its no-arg constructor. Replacing only the root keeps the window, the stylesheet and
            // the Ctrl+D accelerator that belong to the scene.
            Parent e = FXMLLoader.load(LoginController.class.getResource("/scenes/export.fxml"));
            loginButton
                    .getScene()
                    .setRoot(e);
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    private void showLoginError(final String url) {
        Alert alert = new Alert(Alert.AlertType.ERROR);
        alert.setResizable(true);
        alert.setTitle(Messages.getMessage(MessageKey.LIFE_LOGIN));
        alert.setHeaderText(null);

        VBox pane = new VBox();
        pane.setPadding(new Insets(20, 20, 20, 20));

        Text info = new Text(Messages.getMessage(MessageKey.LIFE_LOGIN_BROWSER_ERROR));
        info.setWrappingWidth(400);
        pane.getChildren().add(info);

        TextArea area = new TextArea(url);
        area.setWrapText(true);
        pane.getChildren().add(area);

        alert.getDialogPane().setContent(pane);

        ButtonType copy = new ButtonType(Messages.getMessage(MessageKey.LIFE_LOGIN_BROWSER_CLIPBOARD));
        alert.getButtonTypes().add(copy);
        // Closing the dialog without a button yields a fallback ButtonType, so the text comparison
        // below always has a value; only the copy button's text matches.
        ButtonType choice = alert
                .showAndWait()
                .orElseGet(() -> new ButtonType("default"));

        // execute designated choice..
        if (choice
                .getText()
                .equals(copy.getText())) {
            // copy the url to the system clipboard...
            ClipboardContent content = new ClipboardContent();
            content.putString(url);
            Clipboard.getSystemClipboard().setContent(content);
        }
    }

    private void handleLoginFailure(final Throwable exception) {
        showLoginPane();
        throw new RuntimeException(exception);
    }

    /**
     * Shows only the uppercased language, so de_CH appears as "DE" and converts back to plain
     * "de", dropping the country.
     */
    private static class LocaleConverter extends StringConverter<Locale> {
        @Override
        public String toString(Locale object) {
            return toDisplayName(object);
        }

        @Override
        public Locale fromString(String string) {
            return fromDisplayName(string);
        }

        public String toDisplayName(Locale object) {
            return object.getLanguage().toUpperCase();
        }

        public Locale fromDisplayName(String string) {
            return Locale.forLanguageTag(string.toLowerCase());
        }
    }

    /**
     * Each UI change is posted with Platform.runLater so it runs on the FX thread whichever thread
     * invokes the callback; onComplete only logs.
     */
    private class LoginCallback implements ResultCallback {
        @Override
        public void onResult(WorkflowInfo workflowInfo) {
            logger.debug("Workflow finished");
            Platform.runLater(LoginController.this::showExportScene);
        }

        @Override
        public void onComplete() {
            logger.debug("Account Poral finished");
        }

        @Override
        public void onError(Exception exception) {
            logger.error(exception.getMessage(), exception);
            Platform.runLater(LoginController.this::showLoginPane);
        }
    }
}
