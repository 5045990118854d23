/*
 * Holds the names by which remote services are looked up, and the proxy factory joins a name with
 * the interface and client into its cache key.
 */
package com.jalmenex.life.registry.proxy;

public abstract class ServiceNames
{
    /**
     * Paired with a separate client whose server is resolved through SERVICE_INFORMATION.
     */
    public static final String ANALYSIS = "Analysis";
    public static final String APPOINTMENT = "Appointment";
    public static final String APP_STORE = "AppStore";
    public static final String CATALOGS = "Catalogs";
    public static final String CLEARING_HOUSE = "ClearingHouse";
    public static final String CONTRACT = "Contract";
    public static final String DIALOG = "Dialog";
    public static final String DRUG = "Drug";
    public static final String INSURANCE = "Insurance";
    public static final String INVOICE = "Invoice";
    public static final String MEDICAL_DATA = "MedicalData";
    public static final String MESSAGING = "Messaging";
    public static final String ONLINE_PAYMENT = "OnlinePayment";
    public static final String PARTICIPANT = "Participant";
    public static final String PKI = "Pki";
    public static final String PRACTICE = "Practice";
    public static final String PHARMACY = "Pharmacy";
    public static final String PRESCRIPTION = "Prescription";
    public static final String PRO_STORAGE = "ProStorage";
    public static final String QUESTIONNAIRE = "Questionnaire";
    public static final String RECALL = "Recall";
    /**
     * Used to reach the token service that issues the bearer tokens for the analysis client.
     */
    public static final String SECURITY = "Security";
    public static final String STATISTICS = "Statistics";
    public static final String SERVICE_INFORMATION = "ServiceInformation";
    public static final String TELECONSULTATION = "Teleconsultation";

    /**
     * Prevents instances, and together with abstract, no subclass outside this class can be
     * created.
     */
    private ServiceNames()
    {
    }
}
