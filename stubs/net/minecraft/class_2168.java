// Stand-in for Minecraft's command source, which no registry here serves: the player who typed a
// command.
package net.minecraft;

public class class_2168 {
	private final class_3222 player;

	public class_2168(class_3222 player) {
		this.player = player;
	}

	/** The entity that typed the command. */
	public class_3222 method_9228() {
		return player;
	}

	/** The player that typed the command. */
	public class_3222 method_44023() {
		return player;
	}

	/** Sends the text to the player. */
	public void method_9226(class_2561 text, boolean broadcastToOps) {
		player.method_7353(text, false);
	}
}
