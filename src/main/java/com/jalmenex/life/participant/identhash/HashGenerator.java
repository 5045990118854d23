package com.jalmenex.life.participant.identhash;

import com.jalmenex.life.participant.dto.IdentHash;
import com.jalmenex.life.shared.cdm.Person;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface HashGenerator {
    /**
     * Compute the personHash. If a partner {@link Person} is provided the computed hash would be constructed with a
     * focus on the partner. Otherwise, it will be based on the policy holder only.
     */
    IdentHash computeHash(@Nonnull Person policyHolder, @Nullable Person partner);
}
