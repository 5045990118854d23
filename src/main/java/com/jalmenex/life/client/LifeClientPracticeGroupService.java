package com.jalmenex.life.client;

import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.practice.dto.PracticeGroupConfig;
import com.jalmenex.life.practice.dto.SignedChildJoinToken;
import com.jalmenex.life.security.exceptions.AuthenticationException;

import java.util.Collection;

import javax.annotation.Nonnull;

public interface LifeClientPracticeGroupService extends NamedService {

    String SERVICE_NAME = "LifeClientPracticeGroupService";

    interface ChildJoinSigner {
        SignedChildJoinToken signJoinToken(String parentId);
    }

    /**
     * Creates a new parent practice and joins the given children to it, each child signing a join token
     * for the newly created parent.
     * @return  The configuration of the resulting practice group.
     */
    @Nonnull
    PracticeGroupConfig signedJoinWithParentCreation(@Nonnull Practice practice,
                                                     @Nonnull Collection<? extends ChildJoinSigner> signingChildren)
                                                        throws AuthenticationException;
}
