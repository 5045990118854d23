package com.jalmenex.life.dataexport.i18n;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Labeled;

/**
 * Localized texts of the App. Texts are read from the resource bundle {@value #BUNDLE_NAME} of the current locale.
 * Controls localized by {@link #localize(Labeled, MessageKey)} follow a later {@link #setLocale(Locale)}.
 *
 */
public final class Messages {

    private static final String BUNDLE_NAME = "com.jalmenex.life.dataexport.i18n.messages";

    private static final List<Locale> SUPPORTED_LOCALES = List.of(Locale.ENGLISH, Locale.GERMAN);

    private static final ObjectProperty<Locale> currentLocale = new SimpleObjectProperty<>(defaultLocale());

    /**
     * Keys of all texts, each with its key in the resource bundle.
     */
    public enum MessageKey {
        APP_TITLE("app.title"),
        APP_LOGIN("app.login"),
        APP_CLOSE("app.close"),
        APP_EXCEPTION_TITLE("app.exception.title"),
        APP_EXCEPTION_DESCRIPTION("app.exception.description"),
        APP_EXCEPTION_MAIL_SUBJECT("app.exception.mail.subject"),
        APP_EXCEPTION_MAIL_BODY("app.exception.mail.body"),
        LIFE_LOGIN("life.login"),
        LIFE_LOGIN_BROWSER_ERROR("life.login.browser.error"),
        LIFE_LOGIN_BROWSER_CLIPBOARD("life.login.browser.clipboard"),
        LIFE_EXPORT("life.export"),
        LIFE_EXPORT_DESCRIPTION("life.export.description"),
        LIFE_EXPORT_SELECTION("life.export.selection"),
        LIFE_EXPORT_MASTER_DATA("life.export.MasterData"),
        LIFE_EXPORT_INVOICE_DATA("life.export.Invoice"),
        LIFE_EXPORT_MEDICAL_DATA("life.export.MedicalData"),
        LIFE_EXPORT_ESERVICE_DATA("life.export.EService"),
        LIFE_EXPORT_INSURANCE_DATA("life.export.InsuranceData"),
        LIFE_EXPORT_SUCCESS("life.export.success"),
        LIFE_EXPORT_PATH("life.export.path"),
        LIFE_EXPORT_PATH_ZIP("life.export.path.zip"),
        LIFE_EXPORT_PROGRESS("life.export.progress"),
        LIFE_EXPORT_PROGRESS_FINISHED("life.export.progress.finished");

        private final String key;

        MessageKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        /**
         * @param key key in the resource bundle, e.g. <code>life.export.MasterData</code>
         * @return the MessageKey with this bundle key
         */
        public static MessageKey fromKey(String key) {
            for (MessageKey messageKey : values()) {
                if (messageKey.key.equals(key)) {
                    return messageKey;
                }
            }
            throw new IllegalArgumentException("No message key " + key);
        }
    }

    private Messages() {
    }

    public static String getMessage(MessageKey key) {
        return ResourceBundle.getBundle(BUNDLE_NAME, getCurrentLocale(),
                ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES))
                .getString(key.getKey());
    }

    /**
     * @param key message key
     * @param args values for the placeholders <code>{0}</code>, <code>{1}</code>, ... of the message
     * @return the formatted message
     */
    public static String getMessage(MessageKey key, Object... args) {
        return new MessageFormat(getMessage(key), getCurrentLocale()).format(args);
    }

    /**
     * Sets the text of the control to the message and keeps it localized when the locale changes.
     */
    public static void localize(Labeled control, MessageKey key) {
        control.textProperty().bind(Bindings.createStringBinding(() -> getMessage(key), currentLocale));
    }

    public static List<Locale> getSupportedLocales() {
        return SUPPORTED_LOCALES;
    }

    public static Locale getCurrentLocale() {
        return currentLocale.get();
    }

    public static void setLocale(Locale locale) {
        currentLocale.set(locale);
    }

    private static Locale defaultLocale() {
        for (Locale locale : SUPPORTED_LOCALES) {
            if (locale.getLanguage().equals(Locale.getDefault().getLanguage())) {
                return locale;
            }
        }
        return Locale.ENGLISH;
    }
}
