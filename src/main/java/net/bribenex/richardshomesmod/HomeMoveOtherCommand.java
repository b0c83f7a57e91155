/*
 * Moves a named home of another player to the caller's current position. argPlayer is the second
 * argument and the caller's name the third in HomeCommands.MoveHome, so any check on whether the
 * caller may change that player's homes is left to MoveHome. TemporaryBackHome190 is refused
 * before the call. The dimension label and coordinates come from the caller's world, not the
 * target's.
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

public class HomeMoveOtherCommand {
	public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment)
	{
		// Name comes first, then player, both StringArgumentType.string(). So home move Base
		// OtherPlayer parses name Base and player OtherPlayer, and either may be quoted to contain
		// spaces.
		dispatcher.register(class_2170.method_9247("home").then(class_2170.method_9247("move").then(class_2170.method_9244("name", StringArgumentType.string()).then(class_2170.method_9244("player", StringArgumentType.string()).executes(command -> {
			return run(command, StringArgumentType.getString(command, "name"), StringArgumentType.getString(command, "player"));
		})))));
	}
	
	private static int run(CommandContext<class_2168> command, String name, String argPlayer) {
		if (command.getSource().method_9228() instanceof class_3222) {
			class_3222 player = (class_3222)command.getSource().method_9228();
			String dimension = "";
			// With no else, the last matching check wins, e.g. a string containing "overworld" and
			// "end" ends as "End".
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
			// The comparison is exact and case-sensitive, so only this exact spelling is refused.
			if(name.equals("TemporaryBackHome190") == false)
			{
				String error = HomeCommands.MoveHome(name, argPlayer, player.method_5477().getString(), player.method_23317(), player.method_23318(), player.method_23321(), dimension);
				command.getSource().method_9226(class_2561.method_30163(error), false);
			}else if(name.equals("TemporaryBackHome190") == true)
			{
				command.getSource().method_9226(class_2561.method_30163("Failed because a backhome cannot be moved by commands"), false);
			}
		}
		// Returns 1 whether or not a message was sent.
		return 1;
	}
}
