/*
 * Sets up the mod on the server: it loads saved homes, registers commands, calls GetConfigData,
 * then hooks four Fabric events. Homes are saved every 12001 ticks and again when the server
 * stops. A player's death records their position as the back home TemporaryBackHome190. Joining
 * gives players without a Default home both a Default and a back home at their current spot. The
 * static flags and counter below are the shared state these hooks read.
 */
package net.bribenex.richardshomesmod;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1282;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RichardsHomesMod implements ModInitializer {
	public static final int MAX_NUMBER_OF_HOMES = 10000;
	//CONFIG START
	public static int playerMaxHomes = 5;
	public static String administrators = "";
	//CONFIG END

	public static Home[] richardsHomesMod_homeArray = new Home[MAX_NUMBER_OF_HOMES];
	public static boolean displayWelcome = true;
	/**
	 * When false, deaths record no back home and the dying player is told the back command is
	 * disabled.
	 */
	public static boolean canUseBack = true;
	/**
	 * Counts server ticks since the last periodic save and is reset to 0 after each save.
	 */
	public static int periodicSaveTimer = 0;

	// This logger is used to write text to the console and the log file.
	public static final String MOD_ID = "richardshomesmod";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Homes are loaded before the commands that use them are registered, and GetConfigData
		// runs after both.
		HomeCommands.LoadHomesFile();
		CommandRegister.registerModStuffs();
		HomeCommands.GetConfigData();

		ServerTickEvents.END_SERVER_TICK.register(new ServerTickEvents.EndTick() {
			public void onEndTick(MinecraftServer server) {
				periodicSaveTimer++;
				// The test is strictly greater, so a save happens on the 12001st tick, about ten
				// minutes at the standard 20 ticks per second. The returned status string goes to
				// standard output, not LOGGER.
				if (periodicSaveTimer > 12000) //this will save every 10 minutes
				{
					String error;
					error = HomeCommands.SaveHomesFile();
					System.out.println(error);
					periodicSaveTimer = 0;
				}
			}
		});
		ServerLifecycleEvents.SERVER_STOPPED.register(new ServerLifecycleEvents.ServerStopped() {
		public void onServerStopped(MinecraftServer server) {
			String error;
			// A final save on shutdown covers any changes made since the last periodic save.
			error = HomeCommands.SaveHomesFile();
			System.out.println(error);
		}});
		ServerPlayerEvents.ALLOW_DEATH.register(new ServerPlayerEvents.AllowDeath() {
			@Override
			public boolean allowDeath(class_3222 player, class_1282 damageSource, float damageAmount) {
				if(canUseBack) {
					String backName = player.method_5477().getString();
					double backX = player.method_23317();
					double backY = player.method_23318();
					double backZ = player.method_23321();
					String backdimension = "";
					
					// The three tests run in order and a later match overwrites an earlier one. If
					// none matches, the back home is stored with an empty dimension.
					if (player.method_14220().method_8597().toString().contains("overworld")) {backdimension = "Overworld";}
					if (player.method_14220().method_8597().toString().contains("nether")) {backdimension = "Nether";}
					if (player.method_14220().method_8597().toString().contains("end")) {backdimension = "End";}
					
					HomeCommands.MoveHome("TemporaryBackHome190", backName, backName, backX, backY, backZ, backdimension);
				} else {
					player.method_7353(class_2561.method_30163("Failed because this server does not allow you to use the back command"), false);
				}

				// Always returns true, so the death itself is never cancelled, whether or not a
				// back home was recorded.
				return true;
			}
		});

		ServerPlayConnectionEvents.JOIN.register(new ServerPlayConnectionEvents.Join() {
		public void onPlayReady(class_3244 handler, PacketSender sender, MinecraftServer server) {
				class_3222 player = handler.field_14140;

				if (displayWelcome) 
				{
				player.method_7353(class_2561.method_30163("RichardsHomesMod v2.0 installed"), false);
				player.method_7353(class_2561.method_30163("With this mod you have /home/HOME/H/h /visit /back"), false);
				player.method_7353(class_2561.method_30163("You can set permissions for each of your homes"), false);
				player.method_7353(class_2561.method_30163("You can visit or even relocate other player' homes\n"), false);
				}

				String list;
				String dimension;

				// A leading space is added so the first listed name can be matched with
				// surrounding spaces as " Default ". Stripping the back home name keeps it out of
				// that check.
				list  = " "+HomeCommands.ListHomes(player.method_5477().getString(), player.method_5477().getString());
				list = list.replace("TemporaryBackHome190", ""); //donot diplay the back home

				if(!(list.contains(" Default ")))
				{
					player.method_7353(class_2561.method_30163("Welcome new player!"), false);

					dimension = "";
					if (player.method_14220().method_8597().toString().contains("overworld")) {dimension = "Overworld";}
					if (player.method_14220().method_8597().toString().contains("nether")) {dimension = "Nether";}
					if (player.method_14220().method_8597().toString().contains("end")) {dimension = "End";}
					
					// A player with no Default home gets one at the join position, plus a back
					// home at the same spot. Only the Default result is shown to the player.
					String error = HomeCommands.SetHome("Default", player.method_5477().getString(), player.method_5477().getString(), player.method_23317(), player.method_23318(), player.method_23321(), dimension);

					HomeCommands.SetHome("TemporaryBackHome190", player.method_5477().getString(), player.method_5477().getString(), player.method_23317(), player.method_23318(), player.method_23321(), dimension);
					player.method_7353(class_2561.method_30163(error), false);
				}
			}
		});
	}
}
