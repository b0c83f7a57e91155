/*
 * Creates a home for a named player at the caller's position. argPlayer is the second argument and
 * the caller's name the third in HomeCommands.SetHome, so this file does not check whether the
 * caller may add homes for that player. The returned string is sent back to the source.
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

public class HomeNewOtherCommand {
	public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment)
	{
		// This extends home new name with a trailing player argument and shares the home new name
		// nodes with HomeNewCommand through the dispatcher.
		dispatcher.register(class_2170.method_9247("home").then(class_2170.method_9247("new").then(class_2170.method_9244("name", StringArgumentType.string()).then(class_2170.method_9244("player", StringArgumentType.string()).executes(command -> {
			return run(command, StringArgumentType.getString(command, "name"), StringArgumentType.getString(command, "player"));
		})))));
	}
	
	private static int run(CommandContext<class_2168> command, String argHomeName, String argPlayer) {
		if (command.getSource().method_9228() instanceof class_3222) {
			class_3222 player = (class_3222)command.getSource().method_9228();
			String dimension = "";
			// The label comes from the caller's world, matching the coordinates, which are also
			// read from the caller.
			if(player.method_14220().method_8597().toString().contains("overworld"))
			{
				dimension = "Overworld";
			}
			if(player.method_14220().method_8597().toString().contains("nether"))
			{
				dimension = "Nether";
			}
			if(player.method_14220().method_8597().toString().contains("end"))
			{
				dimension = "End";
			}
			// argPlayer is only a name string here; the position passed is the caller's own.
			String error = HomeCommands.SetHome(argHomeName, argPlayer, player.method_5477().getString(), player.method_23317(), player.method_23318(), player.method_23321(), dimension);
			command.getSource().method_9226(class_2561.method_30163(error), false);
		}
		return 1;
	}
}
