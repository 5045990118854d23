/*
 * Handles exceptions that no thread caught by logging them and then showing an error alert, on the
 * JavaFX application thread, with an extra Support button. Choosing Support opens a mail draft
 * through HostServices. Its body carries a report of the app, OS, Java and JavaFX versions plus
 * the stack trace, encoded as MIME Base64. Whatever the choice, the stage's scene root is then
 * replaced by a freshly loaded login scene.
 */
package com.jalmenex.life.dataexport.controller;

import com.jalmenex.life.dataexport.AppInfo;
import com.jalmenex.life.dataexport.i18n.Messages;
import com.jalmenex.life.dataexport.i18n.Messages.MessageKey;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Base64;
import java.util.Optional;

import javafx.application.HostServices;
import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles all uncaught exceptions. They always result in restarting of the App, so this will should be the last action
 * possible. At this point its important to make sure the App isn't in a broken state.
 *
 */
public class UncaughtExceptionDialog implements Thread.UncaughtExceptionHandler {

    private static final ButtonType supportButton = new ButtonType("Support");
    private Logger log = LoggerFactory.getLogger(UncaughtExceptionDialog.class);
    private final HostServices hostServices;
    private final Stage stage;

    public UncaughtExceptionDialog(HostServices hostServices, Stage stage) {
        this.hostServices = hostServices;
        this.stage = stage;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable cause) {
        log.error("An error occurred", cause);
        // The failing thread may be any thread, but UI work must run on the FX application thread,
        // so the dialog is queued with runLater.
        Platform.runLater(() -> handleError(cause));
    }

    private void handleError(Throwable cause) {
        Optional<ButtonType> buttonType = showErrorAlert();
        // An empty result, from closing the alert without a button, becomes a placeholder button,
        // so the text comparison below does not match Support.
        ButtonType selectedButton = buttonType.orElseGet(() -> new ButtonType("default"));
        if (selectedButton.getText().equals(supportButton.getText())) {
            hostServices.showDocument(MessageFormat.format("mailto:support@vendor.example?subject={0}&body={1}",
                    urlEncode(Messages.getMessage(MessageKey.APP_EXCEPTION_MAIL_SUBJECT)),
                    urlEncode(Messages.getMessage(MessageKey.APP_EXCEPTION_MAIL_BODY, Base64.getMimeEncoder().encodeToString(buildReport(cause).getBytes())))));
        }
        // restart app for next login
        try {
            // The login scene is loaded with a ControllerFactory so its controller can receive
            // HostServices. On IOException only the stack trace is printed, and the current root
            // stays in place.
            FXMLLoader loginLoader = new FXMLLoader(LoginController.class.getResource("/scenes/login.fxml"));
            loginLoader.setControllerFactory(new ControllerFactory(hostServices));
            stage.getScene().setRoot(loginLoader.load());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String urlEncode(String input) {
        // Newlines are replaced first because \s also matches them. For example, "a b\nc" becomes
        // "a%20b%0D%0Ac", while the reverse order would give "a%20b%20c".
        return input.replaceAll("\\n", "%0D%0A").replaceAll("\\s", "%20");
    }

    private String buildReport(Throwable exception) {
        return MessageFormat.format("Product: {0}, OS: {1} {2} {3}, Java: {4}, JavaFX: {5}\n\n{6}",
                AppInfo.getVersion(),
                AppInfo.getOsName(),
                AppInfo.getOsVersion(),
                AppInfo.getOsArch(),
                Runtime.version(),
                System.getProperty("javafx.runtime.version"),
                stackTraceToString(exception));
    }

    private String stackTraceToString(Throwable exception) {
        StringWriter writer = new StringWriter();
        exception.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    private Optional<ButtonType> showErrorAlert() {
        Alert alert = new Alert(Alert.AlertType.ERROR);
        alert.setResizable(true);
        alert.setHeaderText(Messages.getMessage(MessageKey.APP_EXCEPTION_TITLE));
        StackPane pane = new StackPane();
        pane.setPadding(new Insets(20d, 20d, 20d, 20d));
        Text desc = new Text(Messages.getMessage(MessageKey.APP_EXCEPTION_DESCRIPTION));
        desc.setWrappingWidth(400d);
        pane.getChildren().add(desc);
        alert.getDialogPane().setContent(pane);
        // The Support button is added next to the alert's default buttons, and handleError
        // recognises it by its text.
        alert.getButtonTypes().addAll(supportButton);
        return alert.showAndWait();
    }
}
