/*
 * Declares the remote contract for FHIR exchanges: Portavita calls, generic retrieve, share and
 * PDF-A binary calls, ZorgDoc functionality lookups, audit queries and practice searches. Each
 * method takes exactly one request object and returns a String, a single DTO, a list of DTOs or a
 * page wrapper, so callers build one request DTO per operation.
 */
package com.jalmenex.life.medicaldata.api;

import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.medicaldata.dto.fhir.FHIRPDFADocumentBinaryRequest;
import com.jalmenex.life.medicaldata.dto.fhir.FHIRRetrieveRequest;
import com.jalmenex.life.medicaldata.dto.fhir.FHIRShareRequest;
import com.jalmenex.life.medicaldata.dto.fhir.audit.AuditDocumentRequest;
import com.jalmenex.life.medicaldata.dto.fhir.audit.AuditEventResponse;
import com.jalmenex.life.medicaldata.dto.fhir.audit.AuditRequest;
import com.jalmenex.life.medicaldata.dto.fhir.portavita.PortavitaEAppointmentsRequest;
import com.jalmenex.life.medicaldata.dto.fhir.portavita.PortavitaHEPDRequest;
import com.jalmenex.life.medicaldata.dto.fhir.portavita.PortavitaMeasurementsShareRequest;
import com.jalmenex.life.medicaldata.dto.fhir.portavita.PortavitaPDFADocumentBinaryRequest;
import com.jalmenex.life.medicaldata.dto.fhir.portavita.PortavitaPDFADocumentReferenceRequest;
import com.jalmenex.life.medicaldata.dto.fhir.practice.MedMijPracticeViewDto;
import com.jalmenex.life.medicaldata.dto.fhir.practice.MedMijPracticeViewExtendedAllFieldsDto;
import com.jalmenex.life.medicaldata.dto.fhir.practice.MedMijPracticeViewExtendedDto;
import com.jalmenex.life.medicaldata.dto.fhir.practice.PageResponseWrapper;
import com.jalmenex.life.medicaldata.dto.fhir.practice.PracticeSearchByIdRequest;
import com.jalmenex.life.medicaldata.dto.fhir.practice.PracticeSearchRequest;
import com.jalmenex.life.medicaldata.dto.fhir.practice.PracticeSearchRequestExtended;
import com.jalmenex.life.medicaldata.dto.fhir.practice.PracticeSearchRequestExtendedPaged;
import com.jalmenex.life.medicaldata.dto.fhir.zorgdoc.ZorgDocRequestWithPatientInformation;
import com.jalmenex.life.medicaldata.dto.fhir.zorgdoc.ZorgDocRequestWithoutPatientInformation;
import com.jalmenex.life.medicaldata.dto.fhir.zorgdoc.ZorgDocResponse;
import com.jalmenex.life.medicaldata.dto.fhir.zorgdoc.v2.ZorgDocRequestWithPatientInformationV2;
import com.jalmenex.life.medicaldata.dto.fhir.zorgdoc.v2.ZorgDocRequestWithoutPatientInformationV2;

import java.util.List;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

@NonXA
@Remote
@Categories(values = "mdo_submission")
public interface FHIRDataService {

  String retrievePortavitaHEPDData(@Nonnull PortavitaHEPDRequest request);

  String retrievePortavitaEAppointmentsData(@Nonnull PortavitaEAppointmentsRequest request);

  String sharePortavitaMeasurementsData(@Nonnull PortavitaMeasurementsShareRequest request);

  String retrievePortavitaPDFADocumentReferenceData(
      @Nonnull PortavitaPDFADocumentReferenceRequest request);

  /**
   * There are two PDF-A binary calls: this one takes a Portavita request, and the one below takes
   * a FHIRPDFADocumentBinaryRequest. Both return a String.
   */
  String retrievePortavitaPDFADocumentBinaryData(@Nonnull PortavitaPDFADocumentBinaryRequest request);

  String retrieveAndStoreMedicalData(@Nonnull FHIRRetrieveRequest request);

  String retrievePDFADocumentBinaryData(@Nonnull FHIRPDFADocumentBinaryRequest request);

  String sharePatientData(@Nonnull FHIRShareRequest request);

  List<ZorgDocResponse> retrieveZorgDocFunctionalities(@Nonnull ZorgDocRequestWithPatientInformation request);

  List<ZorgDocResponse> retrieveZorgDocPotentialFunctionalities(@Nonnull ZorgDocRequestWithoutPatientInformation request);

  /**
   * The V2 pair splits the lookup: the first call takes a request without patient information and
   * returns a list, and the second takes one with patient information and returns a single
   * response.
   */
  List<ZorgDocResponse> retrieveZorgDocPotentialFunctionalitiesFirstRequest(
      @Nonnull ZorgDocRequestWithoutPatientInformationV2 request);

  ZorgDocResponse retrieveZorgDocFunctionalitiesSecondRequest(@Nonnull ZorgDocRequestWithPatientInformationV2 request);

  /**
   * Both audit queries return the same AuditEventResponse list; the document variant differs only
   * in taking an AuditDocumentRequest.
   */
  List<AuditEventResponse> retrieveAuditData(@Nonnull AuditRequest request);

  List<AuditEventResponse> retrieveDocumentBinaryAuditData(@Nonnull AuditDocumentRequest request);

  /**
   * The practice searches differ in result shape: a plain list, an extended list, a
   * PageResponseWrapper for paged requests, or one all-fields DTO looked up by id.
   */
  List<MedMijPracticeViewDto> searchPracticeViewsForFrontend(@Nonnull PracticeSearchRequest request);

  List<MedMijPracticeViewExtendedDto> searchPracticeViewsExtended(@Nonnull PracticeSearchRequestExtended request);

  PageResponseWrapper searchPracticeViewsExtendedPaged(@Nonnull PracticeSearchRequestExtendedPaged request);

  MedMijPracticeViewExtendedAllFieldsDto searchPracticeById(@Nonnull PracticeSearchByIdRequest request);

}
