// Stand-in for the host, which no registry here serves: a short dedicated server with the three
// worlds. As Fabric Loader does, it starts each "main" entrypoint named in a fabric.mod.json on the
// classpath; as the server does, it builds its commands, then reads one line at a time:
//   join NAME                                   a player joins at 0 64 0 in the Overworld
//   NAME /COMMAND ARGS                          the player types a command
//   goto NAME X Y Z Overworld|Nether|End        the player walks, or takes a portal, there
//   where NAME                                  prints the player's position and world
//   die NAME                                    the player dies and respawns at 0 64 0
//   tick N                                      N server ticks
//   stop                                        the server stops (so does the end of input)
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1282;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_7157;

public class MinecraftServer {
	private static final String USAGE = "Lines: join NAME | NAME /COMMAND ARGS | goto NAME X Y Z Overworld|Nether|End | where NAME | die NAME | tick N | stop";
	private final Map<String, class_3218> worlds = new LinkedHashMap<>();
	private final Map<String, class_3222> players = new HashMap<>();
	private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

	public MinecraftServer() throws IOException, ReflectiveOperationException {
		worlds.put("Overworld", new class_3218(class_3218.field_25179));
		worlds.put("Nether", new class_3218(class_3218.field_25180));
		worlds.put("End", new class_3218(class_3218.field_25181));
		// A new start holds no listeners of an earlier one.
		CommandRegistrationCallback.EVENT.listeners().clear();
		ServerTickEvents.END_SERVER_TICK.listeners().clear();
		ServerLifecycleEvents.SERVER_STOPPED.listeners().clear();
		ServerPlayerEvents.ALLOW_DEATH.listeners().clear();
		ServerPlayConnectionEvents.JOIN.listeners().clear();
		Enumeration<URL> modFiles = getClass().getClassLoader().getResources("fabric.mod.json");
		while (modFiles.hasMoreElements()) {
			try (Reader reader = new InputStreamReader(modFiles.nextElement().openStream(), StandardCharsets.UTF_8)) {
				JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
				if (entrypoints != null && entrypoints.has("main")) {
					for (JsonElement entrypoint : entrypoints.getAsJsonArray("main")) {
						((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
					}
				}
			}
		}
		for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners()) {
			callback.register(dispatcher, new class_7157(), new class_2170.class_5364());
		}
	}

	/** The world for a key. */
	public class_3218 method_3847(String key) {
		for (class_3218 world : worlds.values()) {
			if (world.method_8597().equals(key)) {
				return world;
			}
		}
		return null;
	}

	/** The player of that name who has joined, or null. */
	public class_3222 player(String name) {
		return players.get(name);
	}

	/** Carries out one line typed at the console. */
	public void command(String line) {
		String[] words = line.trim().split("\\s+");
		class_3222 player = players.get(words.length > 1 ? words[1] : "");
		class_3222 typist = players.get(words[0]);
		if (words.length == 2 && words[0].equals("join")) {
			if (player == null) {
				player = new class_3222(this, words[1], worlds.get("Overworld"), 0, 64, 0);
				players.put(words[1], player);
			}
			for (ServerPlayConnectionEvents.Join listener : ServerPlayConnectionEvents.JOIN.listeners()) {
				listener.onPlayReady(new class_3244(player), null, this);
			}
		} else if (words.length > 1 && words[1].startsWith("/") && typist != null) {
			try {
				dispatcher.execute(line.trim().substring(words[0].length()).trim().substring(1), new class_2168(typist));
			} catch (IllegalArgumentException e) {
				typist.method_7353(class_2561.method_30163(e.getMessage()), false);
			}
		} else if (words.length == 6 && words[0].equals("goto") && player != null && worlds.containsKey(words[5])) {
			try {
				player.method_14251(worlds.get(words[5]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0);
			} catch (NumberFormatException e) {
				System.out.println(USAGE);
			}
		} else if (words.length == 2 && words[0].equals("where") && player != null) {
			String world = "";
			for (Map.Entry<String, class_3218> entry : worlds.entrySet()) {
				if (entry.getValue() == player.method_14220()) {
					world = entry.getKey();
				}
			}
			System.out.println(words[1] + " is at " + player.method_23317() + " " + player.method_23318() + " " + player.method_23321() + " in the " + world);
		} else if (words.length == 2 && words[0].equals("die") && player != null) {
			boolean dies = true;
			for (ServerPlayerEvents.AllowDeath listener : ServerPlayerEvents.ALLOW_DEATH.listeners()) {
				dies = dies && listener.allowDeath(player, new class_1282(), 20);
			}
			if (dies) {
				player.method_14251(worlds.get("Overworld"), 0, 64, 0, 0, 0);
			}
		} else if (words.length == 2 && words[0].equals("tick") && words[1].matches("\\d+")) {
			int ticks = Integer.parseInt(words[1]);
			for (int tick = 0; tick < ticks; tick++) {
				for (ServerTickEvents.EndTick listener : ServerTickEvents.END_SERVER_TICK.listeners()) {
					listener.onEndTick(this);
				}
			}
		} else {
			System.out.println(USAGE + " (a NAME must have joined)");
		}
	}

	public void stop() {
		for (ServerLifecycleEvents.ServerStopped listener : ServerLifecycleEvents.SERVER_STOPPED.listeners()) {
			listener.onServerStopped(this);
		}
	}

	public static void main(String[] args) throws IOException, ReflectiveOperationException {
		MinecraftServer server = new MinecraftServer();
		System.out.println("Stand-in server started. " + USAGE);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = input.readLine(); line != null && !line.trim().equals("stop"); line = input.readLine()) {
			if (!line.isBlank()) {
				server.command(line);
			}
		}
		server.stop();
	}
}
