/*
 * Records users' search queries in the data analysis backend for the search clients built on it.
 * Subclasses convert their search terms and filters into Classification criteria with
 * buildCriteria, which hands each item to termToCriteria or filterToCriteria, and pass the list to
 * saveSearchQuery. saveSearchQuery posts only when getAnalysisKey returns a key, which needs a
 * patient session with the analysis feature. It catches and logs any Exception, so a failed post
 * does not reach the search caller. The one shared state is the client passed to the constructor.
 */
package com.jalmenex.life.client.search;

import com.jalmenex.life.analysis.api.DataAnalysisService;
import com.jalmenex.life.analysis.dto.MedicalData;
import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.util.Base64Utils;
import com.jalmenex.life.client.util.demographics.Classification;
import com.jalmenex.life.client.util.demographics.CodeSystem;
import com.jalmenex.life.common.dto.SearchFilter;
import com.jalmenex.life.common.dto.SearchTerm;
import com.jalmenex.life.common.dto.UserType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * posts queries to data analysis backend.
 */
public class SearchAnalytics {
	private static final Logger logger = LoggerFactory.getLogger(SearchAnalytics.class);

    //
    // constructors
    //

    @SuppressWarnings("WeakerAccess")
    public SearchAnalytics(LifeSdkClient client) {
        this.client = client;
    }

    //------ helper methods ---------------------------------------------------------------------------------------------

    /** get the data analysis key, it only exists for patients with analysis service */
    protected  byte[] getAnalysisKey() {
        // Both conditions must hold: a patient without the analysis feature, or any non-patient
        // user, gets null and nothing is recorded.
        if(client.getSession().getUserType() == UserType.PATIENT && client.hasAnalysisFeature(client.getSession().getUserId())) {
            return client.getStoredBytes("CGM.Analysis");
        }
        return null;
    }

    /** persist a  search query in data analysis backend */
    protected void saveSearchQuery(@Nullable Collection<Classification> criteria, @Nonnull String queryType) {
        try {
            // Reading the key inside the try means a failing session or feature check is also only
            // logged.
            byte[] analysisKey = getAnalysisKey();
            if(analysisKey != null) {
                // create query object
                CodeSystem cs = new CodeSystem();
                cs.setEntries(criteria);
                cs.setName(queryType);

                // create envelope
                MedicalData md = new MedicalData();
                // The Base64 form of the key serves as both creator and owner, tying the record to
                // that patient's key. A fresh random UUID makes every saved query a separate
                // record.
                String keyStr = Base64Utils.encodeBase64(analysisKey);
                md.setCreator(keyStr);
                md.setOwner(keyStr);
                md.setId(UUID.randomUUID().toString());
                md.setType("search_search");
                md.setData(cs);

                // create query in Data Analysis Service
                DataAnalysisService analysisService = client.getServiceLocator().getAnalysisService(DataAnalysisService.class);
                analysisService.createMedicalDatas(Collections.singleton(md));
            }
        } catch(Exception e) {
            // errors are only logged, the query is dropped
            logger.error("Search query of type  could not be saved in Data Analysis backend: " + e.toString());
        }
    }

    /** creates a criteria object from a search term */
    protected Classification termToCriteria(SearchTerm term) {
        Classification jsonCriteria = new Classification();
        jsonCriteria.setSynonyms(term.getFieldsToSearch());
        jsonCriteria.setAlternatives(Collections.singletonList(term.getTerm()));
        return jsonCriteria;
    }

    /** generates a criteria object from a select filter */
    protected Classification filterToCriteria(SearchFilter filter) {
        Classification jsonCriteria = new Classification();
        jsonCriteria.setSynonyms(Collections.singletonList(filter.getField()));
        // && binds tighter than ||, so a non-empty from or a non-empty to makes this a range
        // filter. For example, from "10" with an empty to gives code "10" and displayName "", and
        // values are then ignored.
        if(filter.getFrom() != null && filter.getFrom().length() > 0 || filter.getTo() != null && filter.getTo().length() > 0) {
            // range filter
            jsonCriteria.setCode(filter.getFrom());
            jsonCriteria.setDisplayName(filter.getTo());
        } else {
            // value filter
            jsonCriteria.setAlternatives(filter.getValues());
        }
        return jsonCriteria;
    }

    /** builds a collection of criteria objects */
    protected Collection<Classification> buildCriteria(Collection<SearchTerm> terms, Collection<SearchFilter> filters) {
        // Terms come first, then filters, in iteration order. Null or empty inputs add nothing, so
        // the result is an empty list, never null; one term plus two filters gives three entries.
        Collection<Classification> criteria = new ArrayList<Classification>();
        // add terms
        if(terms != null && !terms.isEmpty()) {
            for(SearchTerm term: terms) {
                criteria.add(termToCriteria(term));
            }
        }
        // add filters
        if(filters != null && !filters.isEmpty()) {
            for(SearchFilter filter: filters) {
                criteria.add(filterToCriteria(filter));
            }
        }
        return criteria;
    }

    //------ attributes -------------------------------------------------------------------------------------------------

    private final LifeSdkClient client;
}
