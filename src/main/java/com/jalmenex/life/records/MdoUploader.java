/*
 * Uploads prepared record entries in one service call, then uses the returned receipts to build
 * access rights, replace the caller's objects with server-identified ones, and store each object's
 * value. Entries are queued first and documents second, and receipts are matched back to that
 * queue by position, so the service must return them in the same order.
 */
package com.jalmenex.life.records;

import com.jalmenex.life.client.MedicalService;
import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.json.JsonFactories;
import com.jalmenex.life.json.JsonUtils;
import com.jalmenex.life.medicaldata.api.MedicalDataService;
import com.jalmenex.life.medicaldata.api.RightsService;
import com.jalmenex.life.medicaldata.dto.AccessRight;
import com.jalmenex.life.medicaldata.dto.MdoReceipt;
import com.jalmenex.life.medicaldata.dto.MedicalDataRecord;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MdoUploader {

  private final MedicalDataService dataService;
  private final AccessRightBuilder rightsBuilder;
  private final RightsService rightsService;
  private final MedicalService medicalService;

  public MdoUploader(
      MedicalDataService mdoService, AccessRightBuilder rightsBuilder,
      RightsService rightsService, MedicalService legacy) {

    this.dataService = mdoService;
    this.rightsBuilder = rightsBuilder;
    this.rightsService = rightsService;
    this.medicalService = legacy;
  }

  public List<MdoReceipt> upload(
      byte[] permissionsToken, List<MdoEntry> entries, List<MdoEntry> docs, List<MDO> mdos)
      throws GeneralSecurityException, IOException {

    List<MedicalDataRecord> records = new ArrayList<>();
    List<MdoEntry> processing = new ArrayList<>();
    collectRecords(entries, records, processing);
    collectRecords(docs, records, processing);
    // Entries and documents go in a single batch, with the permissions token passed once for all
    // of them.
    List<MdoReceipt> receipts = dataService.createOrUpdateEntries(records, permissionsToken);

    Collection<AccessRight> rights = storeReceipts(mdos, receipts, processing);
    // The rights call is skipped when no receipt carried take-rights.
    if(!rights.isEmpty()) {
      rightsService.addLegacyRights(rights);
    }

    return receipts;
  }

  private Collection<AccessRight> storeReceipts(
      List<MDO> mdos, List<MdoReceipt> receipts, List<MdoEntry> processing)
      throws GeneralSecurityException, IOException {

    Collection<AccessRight> rights = new ArrayList<>();

    int idx = 0;
    for(MdoReceipt receipt : receipts) {
      // Receipt i belongs to the i-th queued entry; with entries [a, b] and docs [c], the third
      // receipt maps to c.
      MdoEntry e = processing.get(idx++);
      rights.addAll(rightsBuilder.createRights(e.key, receipt, e.mdo.getOwner()));

      MDO newMdo = new MDO();

      newMdo.setId(receipt.getId());
      newMdo.setExId(e.medicalDataObject.getExId());
      newMdo.setObjVersion(receipt.getObjVersion());

      // mdos is changed in place: the slot at the entry's index now holds an object with only the
      // id, external id and version set.
      mdos.set(e.index, newMdo);

      // Stores the source object's value as plain JSON under the new record id, using the owner
      // and type from the source object.
      medicalService.saveToBlindstore(
          receipt.getId(),
          e.mdo.getOwner(),
          e.mdo.getType(),
          JsonUtils.write(JsonFactories.getPlainFactory(), e.mdo.getValue()), true);
    }

    return rights;
  }

  private void collectRecords(
      List<MdoEntry> entries, List<MedicalDataRecord> records, List<MdoEntry> processing) {

    for(MdoEntry e : entries) {
      MedicalDataRecord record = new MedicalDataRecord();

      record.setMdo(e.medicalDataObject);
      record.setClassifications(e.classifications);
      record.setContent(e.content);
      record.setThumbnails(e.thumbnails);

      // processing and records grow together, so their indexes stay aligned.
      processing.add(e);
      records.add(record);
    }
  }
}
