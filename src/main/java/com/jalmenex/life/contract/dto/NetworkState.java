package com.jalmenex.life.contract.dto;

/**
 * This enum defines the different states a Network can be in.
 */
public enum NetworkState {
	
    //Status: Der Benutzer wird immer beim Start in den Status INITIATED gesetzt.
    INITIATED,    
    
    //Status: Der Benutzer kann einen beliebeigen Vertrag erstellen (egal ob Basis oder Zusatz). 
    //Sobald der erste beliebige Vertrag (inkl. aller Kinder, wenn übertragen wurde) aktiviert ist, wird auch das Netzwerk aktiviert.
    ACTIVE,

    //Status: Wird aufgerufen wenn der Benutzer die Enrollmentbestätigung ablehnt. 
    //Alle Verträge (inkl. aller Kinder, wenn übertragen wurde) werden deaktiviert.
    INACTIVE,

    //Status: Wenn alle Verträge (inkl. aller Kinder, wenn übertragen wurde) abgemeldet werden, wird das Netzwerk beendet.
    ENDED,

    ///< used to indicate that the current state does not exist and default behavior should appear!
    //Standard: Return if no SAM userid found
    NOT_ENROLLED,
}
