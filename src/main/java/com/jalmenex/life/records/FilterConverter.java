/*
 * Converts client record filters into service filters, checking the id and version constraints and
 * adding encrypted classifications for type queries. Filters with a submission id are returned
 * directly. Type-based filters are grouped into the caller's map, keyed by their from/until date
 * pair, so one call fills two outputs.
 */
package com.jalmenex.life.records;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.data.MdoFilter;
import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.client.util.Pair;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.medicaldata.dto.MedicalDataFilter;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.joda.time.LocalDate;

public class FilterConverter {

  private final LifeSdkClient client;

  public FilterConverter(LifeSdkClient client) {
    this.client = client;
  }

  /**
   * time2filter is filled in place: each distinct (from, until) pair gets one list, created the
   * first time it appears and shared by later filters with the same dates. A filter with neither a
   * submission id nor any types ends up in neither output.
   */
  public List<MedicalDataFilter> convertFilters(
          Collection<MdoFilter> filters,
          Map<String, Class<?>> typeMap,
          byte[] permissionsToken,
          Map<Pair<LocalDate, LocalDate>, List<MedicalDataFilter>> time2filter) {

    List<MedicalDataFilter> outFilters = new ArrayList<>();
    for(MdoFilter filter: filters) {
      Pair<LocalDate, LocalDate> time = new Pair<>(filter.getFrom(), filter.getUntil());
      List<MedicalDataFilter> listOfFilters = time2filter.get(time);
      if(listOfFilters == null) {
        listOfFilters = new ArrayList<>();
        time2filter.put(time, listOfFilters);
      }

      String[] types = MdoUtils.normalizeTypes(filter.getTypes());
      // With no types given, a type map whose only key is the wildcard supplies them: that class's
      // simple name becomes the single type, so a class named Note yields ["Note"], left
      // unnormalized.
      if(types == null && typeMap != null && typeMap.size() == 1 && typeMap.containsKey("*")) {
        // match any types. Take the first class.
        Class<?> aClass = typeMap.get("*");
        types = new String[] { aClass.getSimpleName() };
      }

      MedicalDataFilter mdoFilter = new MedicalDataFilter();
      mdoFilter.setFrom(filter.getFrom());
      mdoFilter.setUntil(filter.getUntil());
      mdoFilter.setSubmissionId(filter.getSubmission());
      mdoFilter.setCreators(filter.getCreator() != null ? Collections.singleton(filter.getCreator()) : null);
      mdoFilter.setOwner(filter.getOwner());
      mdoFilter.setTransitive(filter.getTransitive());

      Collection<String> mdoIds = filter.getMdoIds();
      Map<String, Integer> mdoIdToVersion = filter.getMdoIdToVersion();
      // Ids and an id-to-version map are mutually exclusive; giving both non-empty is rejected
      // before either is validated.
      if(CollectionUtils.isNotEmpty(mdoIds) && mdoIdToVersion != null && !mdoIdToVersion.isEmpty()) {
        throw new BadArgumentException("You can only use mdoIds or mdoIdToVersion in the MdoFilter.");
      }

      if (CollectionUtils.isNotEmpty(mdoIds)) {
        validateMdoIds(mdoIds);
        mdoFilter.setMdoIds(mdoIds);
      }

      if (mdoIdToVersion != null && !mdoIdToVersion.isEmpty() && CollectionUtils.isNotEmpty(mdoIdToVersion.keySet()) ) {
        validateMdoIds(mdoIdToVersion.keySet());
        validateVersions(mdoIdToVersion.values());
        mdoFilter.setMdoIdToVersion(mdoIdToVersion);
      }

      // A submission id short-circuits: the filter goes to the returned list without
      // classifications or the permissions token.
      if(mdoFilter.getSubmissionId() != null) {
        outFilters.add(mdoFilter);
        continue;
      }

      if(types != null && types.length > 0) {
        try {
          // Classifications are computed for the filter's owner, or for the session user when no
          // owner is set; a security failure is rethrown as an unchecked state error.
          mdoFilter.setClassifications(client.getCachedMedicalService().getEncryptedClassifications(
              mdoFilter.getOwner() != null ? mdoFilter.getOwner() : client.getSession().getUserId(), null, types));
        } catch (GeneralSecurityException e) {
          throw new BadStateException("Failed to compute classifications", e);
        }

        mdoFilter.setPermissionsToken(permissionsToken);
        listOfFilters.add(mdoFilter);
      }
    }

    return outFilters;
  }

  /**
   * Each id must parse as a UUID; the first failure stops the loop and names the offending id.
   */
  private void validateMdoIds(Collection<String> mdoIds) {
    for (String mdoId : mdoIds) {
      try {
        UUID.fromString(mdoId);
      } catch (IllegalArgumentException ex) {
        throw new BadArgumentException(String.format("MdoId: %s it's not a valid UUID.", mdoId));
      }
    }
  }

  /**
   * Rejects any negative version, so zero and above are accepted.
   */
  private void validateVersions(Collection<Integer> versions) {
    for (Integer version : versions) {
      if (version < 0) {
        throw new BadArgumentException("MdoVersions must be positive integers");
      }
    }
  }
}
