/*
 * Data holder, extending Encryptable, for one matching request: its own id, the patient's uid, the
 * institution id, a patient Profile marked @ValueAlias, a MatchingRequestState, a
 * MatchingRequestContext and an aisToken string. Setters store whatever they receive, so the state
 * may be set to any value in any order, and nothing here ties the profile to patientUid.
 */
package com.jalmenex.life.client.data.participant;

import com.jalmenex.life.client.data.Encryptable;
import com.jalmenex.life.client.util.ValueAlias;
import com.jalmenex.life.mdm.core.personal.Profile;
import com.jalmenex.life.participant.dto.MatchingRequestContext;
import com.jalmenex.life.participant.dto.MatchingRequestState;

public class MatchingRequest extends Encryptable {

    private static final long serialVersionUID = 5642847447241893175L;

    /**
     * Id of the request itself, separate from patientUid and institutionId.
     */
    private String id;
    private String patientUid;
    private String institutionId;

    @ValueAlias
    private Profile patientProfile;
    private MatchingRequestState requestState;

    private MatchingRequestContext context;

    private String aisToken;

    public String getPatientUid() {
        return patientUid;
    }

    public void setPatientUid(String patientUid) {
        this.patientUid = patientUid;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public Profile getPatientProfile() {
        return patientProfile;
    }

    public void setPatientProfile(Profile patientProfile) {
        this.patientProfile = patientProfile;
    }

    /**
     * Returns the state last set, or null before any setRequestState call.
     */
    public MatchingRequestState getRequestState() {
        return requestState;
    }

    public void setRequestState(MatchingRequestState requestState) {
        this.requestState = requestState;
    }

    public MatchingRequestContext getContext() {
        return this.context;
    }

    public void setContext(MatchingRequestContext context) {
        this.context = context;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAisToken() {
        return aisToken;
    }

    public void setAisToken(String aisToken) {
        this.aisToken = aisToken;
    }
}
