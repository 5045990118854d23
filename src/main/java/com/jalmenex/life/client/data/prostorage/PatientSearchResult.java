package com.jalmenex.life.client.data.prostorage;

/**
 * A patient found by a search, with its ranking.
 */
public class PatientSearchResult extends Patient {

    private static final long serialVersionUID = -3526294330761258487L;

    private int searchRanking;

    public int getSearchRanking() {
        return searchRanking;
    }

    public void setSearchRanking(int searchRanking) {
        this.searchRanking = searchRanking;
    }
}
