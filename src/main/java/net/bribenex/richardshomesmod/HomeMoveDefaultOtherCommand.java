/*
 * Same flow as HomeMoveDefaultCommand, but it moves the Default home of the named player to the
 * caller's position. argPlayer is the second argument and the caller's name the third in
 * HomeCommands.MoveHome. The dimension label and coordinates come from the caller, not from the
 * target player.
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

public class HomeMoveDefaultOtherCommand {
	public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment)
	{
		// A player argument follows the fixed Default token. So home move Default player reaches
		// this run, while home move Default alone reaches HomeMoveDefaultCommand.
		dispatcher.register(class_2170.method_9247("home").then(class_2170.method_9247("move").then(class_2170.method_9247("Default").then(class_2170.method_9244("player", StringArgumentType.string()).executes(command -> {
			return run(command, StringArgumentType.getString(command, "player"));
		})))));
	}
	
	private static int run(CommandContext<class_2168> command, String argPlayer) {
		if (command.getSource().method_9228() instanceof class_3222) {
			class_3222 player = (class_3222)command.getSource().method_9228();
			String dimension = "";
			// These are the same substring checks used in the other commands. With no else, a
			// later match overwrites an earlier one.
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
			// Default is passed as a fixed name. Only the delete commands refuse it.
			String error = HomeCommands.MoveHome("Default", argPlayer, player.method_5477().getString(), player.method_23317(), player.method_23318(), player.method_23321(), dimension);
			command.getSource().method_9226(class_2561.method_30163(error), false);
		}
		return 1;
	}
}
