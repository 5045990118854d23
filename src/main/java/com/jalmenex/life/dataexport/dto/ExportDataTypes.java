/*
 * Lists the exportable data types. Each constant pairs a short type name, returned by toString,
 * with a zip directory path that ends in a slash and is supplied by overriding getPath. The paths
 * sit under the masterdata, invoice or eservice top-level folders.
 */
package com.jalmenex.life.dataexport.dto;

/**
 * Exportable data types, each with its type name and its path inside the export.
 *
 */
public enum ExportDataTypes {

    /**
     * The type name here is "profile" while the path is masterdata/basicclaims/, so neither can be
     * derived from the other.
     */
    EXPORT_MASTERDATA_BASICCLAIMS("profile") {
        public String getPath() {
            return "masterdata/basicclaims/";
        }
    },
    EXPORT_MASTERDATA_CONTRACTS("contracts") {
        public String getPath() {
            return "masterdata/contracts/";
        }
    },
    EXPORT_MASTERDATA_EXTERNALIDENT("externalidentification") {
        public String getPath() {
            return "masterdata/externalidentification/";
        }
    },
    EXPORT_MASTERDATA_TWOFACTTORAUTH("twofactorauth") {
        public String getPath() {
            return "masterdata/twofactorauth/";
        }
    },
    /**
     * Insurance data types are stored under the invoice/ folder, next to the invoice types.
     */
    EXPORT_INSURANCEDATA_INSUREDPERSONS("insuredpersons") {
        public String getPath() {
            return "invoice/insuredpersons/";
        }
    },
    EXPORT_INSURANCEDATA_PREMIUMREFUNDS("premiumrefunds") {
        public String getPath() {
            return "invoice/premiumrefunds/";
        }
    },
    EXPORT_INSURANCEDATA_POLICIES("policies") {
        public String getPath() {
            return "invoice/policies/";
        }
    },
    EXPORT_INSURANCEDATA_RETENTIONS("retentions") {
        public String getPath() {
            return "invoice/retentions/";
        }
    },
    EXPORT_ESERVICE_APPOINTMENT("appointment") {
        public String getPath() {
            return "eservice/appointment/";
        }
    },
    EXPORT_ESERVICE_APPOINTMENT_WISH("appointmentwish") {
        public String getPath() {
            return "eservice/appointmentwish/";
        }
    },
    EXPORT_ESERVICE_PRESCRIPTION("prescription") {
        public String getPath() {
            return "eservice/prescription/";
        }
    },
    EXPORT_ESERVICE_DIALOG("dialog") {
        public String getPath() {
            return "eservice/dialog/";
        }
    },
    EXPORT_ESERVICE_QUESTIONNAIRE("questionnaire") {
        public String getPath() {
            return "eservice/questionnaire/";
        }
    },
    EXPORT_INVOICE_INVOICE("invoice") {
        public String getPath() {
            return "invoice/invoice/";
        }
    },
    EXPORT_INVOICE_SUBMISSION("submission") {
        public String getPath() {
            return "invoice/submission/";
        }
    },
    EXPORT_INVOICE_ACCOUNTINGSTATEMENT("accountingstatement") {
        public String getPath() {
            return "invoice/accountingstatement/";
        }
    },
    EXPORT_INVOICE_INVOICERECEIPT("invoicereceipt") {
        public String getPath() {
            return "invoice/invoicereceipt/";
        }
    };

    /**
     * This is set only by the constructor and returned by toString, so name() and toString()
     * differ for each constant, for example EXPORT_MASTERDATA_CONTRACTS versus "contracts".
     */
    private String typeName;

    ExportDataTypes(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Each constant overrides this with a fixed relative path ending in a slash, so a file name
     * can be appended directly.
     */
    public abstract String getPath();

    @Override
    public String toString() {
        return typeName;
    }

}
