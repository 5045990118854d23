package com.jalmenex.life.client.data;

import java.io.Serializable;
import java.util.Collection;

import org.joda.time.DateTime;

/**
 * The MDOs that were created or updated since a point in time, and the server time the delta was taken at.
 */
public class MdoDelta implements Serializable {

    private static final long serialVersionUID = 2706490032594590008L;

    private Collection<MDO> newOrUpdated;
    private DateTime currentTimestamp;
    private String resumptionCursor;

    public Collection<MDO> getNewOrUpdated() {
        return newOrUpdated;
    }

    public void setNewOrUpdated(Collection<MDO> newOrUpdated) {
        this.newOrUpdated = newOrUpdated;
    }

    public DateTime getCurrentTimestamp() {
        return currentTimestamp;
    }

    public void setCurrentTimestamp(DateTime currentTimestamp) {
        this.currentTimestamp = currentTimestamp;
    }

    public String getResumptionCursor() {
        return resumptionCursor;
    }

    public void setResumptionCursor(String resumptionCursor) {
        this.resumptionCursor = resumptionCursor;
    }
}
