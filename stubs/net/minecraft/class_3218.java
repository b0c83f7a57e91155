// Stand-in for Minecraft's server world, which no registry here serves: one of the three
// dimensions, known by its key.
package net.minecraft;

public class class_3218 {
	/** The keys of the Overworld, the Nether and the End. */
	public static final String field_25179 = "minecraft:overworld";
	public static final String field_25180 = "minecraft:the_nether";
	public static final String field_25181 = "minecraft:the_end";

	private final String key;

	public class_3218(String key) {
		this.key = key;
	}

	/** The world's dimension, whose text holds the dimension's name. */
	public String method_8597() {
		return key;
	}
}
