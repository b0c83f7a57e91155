// Stand-in for Minecraft's server player, which no registry here serves: a name, a world and a
// position; each text sent to the player is kept and printed as "[NAME] text".
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3222 {
	public final List<String> messages = new ArrayList<>();
	private final class_2561 name;
	private final MinecraftServer server;
	private class_3218 world;
	private double x;
	private double y;
	private double z;

	public class_3222(MinecraftServer server, String name, class_3218 world, double x, double y, double z) {
		this.server = server;
		this.name = class_2561.method_30163(name);
		method_14251(world, x, y, z, 0, 0);
	}

	public class_2561 method_5477() {
		return name;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	public class_3218 method_14220() {
		return world;
	}

	public MinecraftServer method_5682() {
		return server;
	}

	/** Sends the text to this player. */
	public void method_7353(class_2561 message, boolean overlay) {
		messages.add(message.getString());
		System.out.println("[" + name.getString() + "] " + message.getString());
	}

	/** Teleports this player into the world at x, y, z. */
	public void method_14251(class_3218 targetWorld, double targetX, double targetY, double targetZ, float yaw, float pitch) {
		world = targetWorld;
		x = targetX;
		y = targetY;
		z = targetZ;
	}
}
