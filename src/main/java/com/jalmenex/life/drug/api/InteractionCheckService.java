/*
 * Deprecated remote EJB contract, categorised as drug, for a combined Ifox check over a patient,
 * drug codes and symptoms, and for glossary lookups by code.
 */
package com.jalmenex.life.drug.api;

import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.drug.dto.IfoxCheckAllResponse;
import com.jalmenex.life.drug.dto.IfoxGetGlossaryInformation;
import com.jalmenex.life.drug.dto.IfoxPatient;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@Categories( "drug" )
@Deprecated
public interface InteractionCheckService {

    /**
     * Patient and drugs are required and symptoms may be null; the response is declared non-null.
     */
    @Nonnull
    @Deprecated
    IfoxCheckAllResponse ifoxCheckAll( @Nonnull IfoxPatient patient, @Nonnull Collection<String> drugs, @Nullable Collection<String> symptoms );

    @Nonnull
    @Deprecated
    IfoxGetGlossaryInformation getGlossaryInformation( @Nonnull String code );
}
