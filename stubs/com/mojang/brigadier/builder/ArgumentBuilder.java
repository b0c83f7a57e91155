// Stand-in for Brigadier's ArgumentBuilder, which no registry here serves. The built tree is kept
// as the builders themselves: each is a node with its children and the command it executes.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.Command;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
	private Command<S> command;

	public T then(ArgumentBuilder<S, ?> argument) {
		arguments.add(argument);
		return getThis();
	}

	public T executes(Command<S> command) {
		this.command = command;
		return getThis();
	}

	public List<ArgumentBuilder<S, ?>> getArguments() {
		return arguments;
	}

	public Command<S> getCommand() {
		return command;
	}

	protected abstract T getThis();

	/** The literal, or the argument's name. */
	public abstract String getName();

	/** The value of a typed word for an argument; null for a literal or a word that does not fit. */
	public abstract Object parse(String word);
}
