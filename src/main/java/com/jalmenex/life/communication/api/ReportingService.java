/*
 * Declares an EJB remote interface that returns a list of MessageReport entries for sent messages
 * selected by a ReportingFilter.
 */
package com.jalmenex.life.communication.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.communication.dto.MessageReport;
import com.jalmenex.life.communication.dto.ReportingFilter;

import java.util.List;

import javax.ejb.Remote;

@Remote
@NonXA
public interface ReportingService {

  List<MessageReport> getSentMessages(ReportingFilter filter);
}
