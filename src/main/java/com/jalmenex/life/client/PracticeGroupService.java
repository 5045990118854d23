package com.jalmenex.life.client;

import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.practice.dto.PracticeGroupConfig;
import com.jalmenex.life.practice.dto.SignedChildJoinToken;
import com.jalmenex.life.security.exceptions.AuthenticationException;

import java.util.Collection;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface PracticeGroupService extends NamedService {

    String SERVICE_NAME = "PracticeGroupService";

    /**
     * Löst einen Participant zu einem Practice-Gruppen-Konfig auf. Gefundene PGC liefern die PG
     * und alle Children.
     *
     * @param participantId Die UUID des Participants
     * @return PracticeGroupConfig
     */
    @Nullable
    PracticeGroupConfig findByParticipantId(@Nonnull String participantId);


    /**
     * Wird vom PG-Child verwendet und gibt eine Liste von Join-Tokens entgegen. Diese müssen von
     * einem PG-Admin zuvor signiert worden sein und können von PG-Children
     * verwenden werden, um einer PG beizutreten.
     *
     * @param tokens Liste mit Join-Token
     * @return Aktualisiertes PracticeGroupConfig
     * @throws AuthenticationException wenn es hier Probleme gibt.
     */
    @Nonnull
    PracticeGroupConfig join(@Nonnull Collection<SignedChildJoinToken> tokens) throws AuthenticationException;


    /**
     * Wird von einem PG-Admin verwendet, um einer gegebenen Teilnehmer-Id die gleichen Zugriffsrechte
     * wie auf Children zu erteilen. Das Ergebnis ist ein Token, welches vom Teilnehmer
     * verwendet werden kann, um einen Join (im Sinne von #join()) durchzuführen.
     *
     * @param childId Die Participant-Id des Kindes, für das der Join-Token generiert werden
     *                      soll
     * @return SignedChildJoinToken
     */
    @Nonnull
    SignedChildJoinToken signJoin(String childId);

    /**
     * Ein PG-Admin kann Children entfernen lassen. Für dieses Entfernen
     * muss die UserId des Children angeben werden.
     *
     * @param userIds Eine Collection von UUIDs aus der dann die Children aus der Practice-Gruppe
     *                entfernt werden.
     * @return Aktualisiertes PracticeGroupConfig
     */
    @Nonnull
    PracticeGroupConfig removeChildren(@Nonnull Set<String> userIds);

    /**
     * Ein PG-Admin kann eine PG auflösen.
     */
    void disband();
}
