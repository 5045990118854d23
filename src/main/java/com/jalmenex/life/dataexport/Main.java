/*
 * Starts the JavaFX export tool: init may override the tracker server from a command-line
 * parameter, start shows the login scene with an uncaught-exception dialog and a debug shortcut,
 * and exit ends the session and the JVM. All screens share the TRACKER client and run in the one
 * stage shown here.
 */
package com.jalmenex.life.dataexport;

import static com.jalmenex.life.dataexport.backend.Analytics.TRACKER;

import com.jalmenex.life.dataexport.i18n.Messages;
import com.jalmenex.life.dataexport.i18n.Messages.MessageKey;
import com.jalmenex.life.dataexport.controller.ControllerFactory;
import com.jalmenex.life.dataexport.controller.UncaughtExceptionDialog;

import java.io.IOException;
import java.util.Map;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

public class Main extends Application {

    public static void main(String[] args) {
        launch(args);
    }

    /**
     * Requests FX shutdown, logs out through the cached login service, then calls System.exit(0)
     * so the process ends even while a non-daemon thread such as a running export is still alive.
     */
    public static void exit() {
        Platform.exit();
        TRACKER
                .getCachedLoginService()
                .logout();
        System.exit(0);
    }

    @Override
    public void init() throws Exception {
        Parameters params = getParameters();
        Map<String, String> namedParams = params.getNamed();
        if (namedParams.containsKey("server")) {
            TRACKER.setServer("https://" + namedParams.get("server"));
        }
    }

    @Override
    public void start(Stage stage) throws IOException {
        stage.setOnCloseRequest(event -> exit());
        // The controllers rethrow failures as RuntimeExceptions; when a thread has no handler of
        // its own, they end up in this dialog.
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionDialog(getHostServices(), stage));

        FXMLLoader fxmlLoader = new FXMLLoader(Main.class.getResource("/scenes/login.fxml"));

        fxmlLoader.setControllerFactory(new ControllerFactory(getHostServices()));
        Scene scene = new Scene((Parent) fxmlLoader.load(), 640, 480);
        scene.getStylesheets().add("scenes/life.css");
        stage.setTitle(Messages.getMessage(MessageKey.APP_TITLE));
        stage.setScene(scene);
        stage.getIcons().add(new Image(Main.class.getResourceAsStream("/images/icon_76pt.png")));
        stage.show();

        // Ctrl+D toggles debug borders on all panes
        final KeyCodeCombination keyComb = new KeyCodeCombination(KeyCode.D,
                KeyCodeCombination.CONTROL_DOWN);
        // The root is read at each key press, so after login swaps the root the shortcut acts on
        // the export screen; that root must be a Pane.
        final Runnable runnable = () -> debug((Pane) stage.getScene().getRoot());
        scene.getAccelerators().put(keyComb, runnable);
    }

    public static void debug(Pane pane) {
        // A missing flag gives String.valueOf(null) = "null", which parses as false, so the first
        // press turns the borders on and the next press turns them off.
        boolean debug = !Boolean.parseBoolean(String.valueOf(pane.getProperties().get("debugBorders")));
        pane.getProperties().put("debugBorders", debug);
        pane.setBorder(!debug ? null : new Border(new BorderStroke(randomColor(), BorderStrokeStyle.SOLID, CornerRadii.EMPTY, BorderWidths.DEFAULT)));
        for (Node child : pane.getChildren()) {
            if (child instanceof Pane) {
                debug((Pane) child);
            }
        }
    }

    private static Color randomColor() {
        return new Color(Math.random(), Math.random(), Math.random(), 1.0);
    }
}
