// Stand-in for Brigadier's StringArgumentType, which no registry here serves: one word, or a
// "quoted phrase".
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType implements ArgumentType<String> {
	public static StringArgumentType string() {
		return new StringArgumentType();
	}

	public static String getString(CommandContext<?> context, String name) {
		return context.getArgument(name, String.class);
	}

	@Override
	public String parse(String word) {
		if (!word.contains("\"")) {
			return word;
		}
		boolean quotedPhrase = word.length() > 1 && word.startsWith("\"") && word.endsWith("\"");
		return quotedPhrase ? word.substring(1, word.length() - 1) : null;
	}
}
