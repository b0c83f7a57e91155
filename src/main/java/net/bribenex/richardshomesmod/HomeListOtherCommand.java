/*
 * Lists the homes of a named player. argPlayer is the first argument and the caller's name the
 * second in HomeCommands.ListHomes, and the back home entry is stripped as in HomeListCommand.
 */
package net.bribenex.richardshomesmod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class HomeListOtherCommand {
	public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment)
	{
		// This shares the home list prefix with HomeListCommand. With a player argument the
		// command runs here; without one it runs there.
		dispatcher.register(class_2170.method_9247("home").then(class_2170.method_9247("list").then(class_2170.method_9244("player", StringArgumentType.string()).executes(command -> {
			return run(command, StringArgumentType.getString(command, "player"));
		}))));
	}
	
	private static int run(CommandContext<class_2168> command, String argPlayer) {
		if (command.getSource().method_9228() instanceof class_3222) {
			class_3222 player = (class_3222)command.getSource().method_9228();
			String error = HomeCommands.ListHomes(argPlayer, player.method_5477().getString());
			// hide the back home from the listing
			error = error.replace("TemporaryBackHome190 ", "");
			command.getSource().method_9226(class_2561.method_30163(error), false);
		}
		// Returns 1 whether or not anything was sent.
		return 1;
	}
}
