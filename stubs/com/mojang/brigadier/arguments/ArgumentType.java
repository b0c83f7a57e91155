// Stand-in for Brigadier's ArgumentType, which no registry here serves: reads the value of one
// typed word.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
	/** The value of the word, or null when the word does not fit this type. */
	T parse(String word);
}
