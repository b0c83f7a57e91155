// Stand-in for Brigadier's CommandDispatcher, which no registry here serves: holds the tree of
// commands and runs a typed line through it.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
	private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

	/** Adds a literal tree, merging it child by child into a node of the same name already there. */
	public void register(LiteralArgumentBuilder<S> command) {
		merge(roots, command);
	}

	private void merge(List<ArgumentBuilder<S, ?>> siblings, ArgumentBuilder<S, ?> node) {
		for (ArgumentBuilder<S, ?> sibling : siblings) {
			if (sibling.getName().equals(node.getName())) {
				if (node.getCommand() != null) {
					sibling.executes(node.getCommand());
				}
				for (ArgumentBuilder<S, ?> child : node.getArguments()) {
					merge(sibling.getArguments(), child);
				}
				return;
			}
		}
		siblings.add(node);
	}

	/** Runs a typed line, without its slash, for the source. */
	public int execute(String input, S source) {
		List<ArgumentBuilder<S, ?>> children = roots;
		ArgumentBuilder<S, ?> node = null;
		Map<String, Object> arguments = new HashMap<>();
		for (String word : split(input)) {
			node = find(children, word, arguments);
			if (node == null) {
				break;
			}
			children = node.getArguments();
		}
		if (node == null || node.getCommand() == null) {
			throw new IllegalArgumentException("Unknown or incomplete command");
		}
		return node.getCommand().run(new CommandContext<>(source, arguments));
	}

	// A literal child that matches is taken before any argument child.
	private ArgumentBuilder<S, ?> find(List<ArgumentBuilder<S, ?>> children, String word, Map<String, Object> arguments) {
		for (ArgumentBuilder<S, ?> child : children) {
			if (child instanceof LiteralArgumentBuilder && child.getName().equals(word)) {
				return child;
			}
		}
		for (ArgumentBuilder<S, ?> child : children) {
			Object value = child.parse(word);
			if (value != null) {
				arguments.put(child.getName(), value);
				return child;
			}
		}
		return null;
	}

	// Words are split at spaces; a "quoted phrase" stays one word, quotes and all.
	private static List<String> split(String input) {
		List<String> words = new ArrayList<>();
		StringBuilder word = new StringBuilder();
		boolean quoted = false;
		for (char c : input.trim().toCharArray()) {
			if (c == ' ' && !quoted) {
				if (word.length() > 0) {
					words.add(word.toString());
				}
				word.setLength(0);
			} else {
				quoted ^= c == '"';
				word.append(c);
			}
		}
		if (word.length() > 0) {
			words.add(word.toString());
		}
		return words;
	}
}
