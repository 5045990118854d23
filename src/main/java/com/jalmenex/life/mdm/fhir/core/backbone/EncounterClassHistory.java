/*
 * Records one entry of an encounter's class history: a class Coding and the Period during which it
 * held. Both are plain references that are read and replaced whole.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.element.Coding;
import com.jalmenex.life.mdm.fhir.core.element.Period;

public class EncounterClassHistory extends BackboneElement {

    private static final long serialVersionUID = 388826224L;

    public static final String TYPE_NAME = "/fhir/core/backbone/EncounterClassHistory";

    /**
     * inpatient | outpatient | ambulatory | emergency +.
     */
    private Coding theClass;

    /**
     * The time that the episode was in the specified class.
     */
    private Period period;

    /**
     * Named theClass because class is reserved in Java. Under default Jackson bean naming the
     * property is theClass.
     */
    public Coding getTheClass() {
        return theClass;
    }

    public void setTheClass(Coding theClass) {
        this.theClass = theClass;
    }

    public Period getPeriod() {
        return period;
    }

    public void setPeriod(Period period) {
        this.period = period;
    }

}
