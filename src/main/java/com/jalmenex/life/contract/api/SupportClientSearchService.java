package com.jalmenex.life.contract.api;

import com.jalmenex.life.common.dto.NonXA;

import javax.ejb.Remote;

/**
 * Service for the support to search clients and their contracts.
 */
@Remote
@NonXA
public interface SupportClientSearchService
{
}
