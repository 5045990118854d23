package com.jalmenex.life.participant.api;

import com.jalmenex.life.participant.dto.ParticipantTodo;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

@Remote
public interface TodoService {

	@Nonnull
	Collection<ParticipantTodo> getTodos(@Nonnull String recipient);

	@Nonnull
	Collection<ParticipantTodo> createTodos(@Nonnull Collection<ParticipantTodo> todos);

	void deleteTodos(@Nonnull Collection<String> todoIds);
}
