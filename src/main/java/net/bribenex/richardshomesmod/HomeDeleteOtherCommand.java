/*
 * Same flow as HomeDeleteCommand, but home delete name player targets a home of the named player.
 * argPlayer is passed as the second argument to HomeCommands.DeleteHome and the caller's name as
 * the third, so this file never checks whether the caller may touch that player's homes. Reserved
 * names are refused before the call, and the returned string is sent back to the source.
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

public class HomeDeleteOtherCommand {
	public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment)
	{
		// This shares the home delete name prefix with HomeDeleteCommand. The trailing player
		// argument is what routes a command here instead of there.
		dispatcher.register(class_2170.method_9247("home").then(class_2170.method_9247("delete").then(class_2170.method_9244("name", StringArgumentType.string()).then(class_2170.method_9244("player", StringArgumentType.string()).executes(command -> {
			return run(command, StringArgumentType.getString(command, "name"), StringArgumentType.getString(command, "player"));
		})))));
	}
	
	private static int run(CommandContext<class_2168> command, String name, String argPlayer) {
		if (command.getSource().method_9228() instanceof class_3222) {
			class_3222 player = (class_3222)command.getSource().method_9228();
			// The checks are exact and case-sensitive, e.g. a name of "default" passes this test
			// and reaches DeleteHome.
			if(!name.equals("Default") && !name.equals("TemporaryBackHome190"))
			{
				String error = HomeCommands.DeleteHome(name, argPlayer, player.method_5477().getString());
				command.getSource().method_9226(class_2561.method_30163(error), false);
			}else
			{
				if(name.equals("Default"))
				{
					command.getSource().method_9226(class_2561.method_30163("Failed because 'Default' is a special home and cannot be deleted"), false);
				}
				if(name.equals("TemporaryBackHome190"))
				{
					command.getSource().method_9226(class_2561.method_30163("Failed because a backhome is special and cannot be deleted"), false);
				}
			}
		}
		// Returns 1 whether or not a message was sent.
		return 1;
	}
}
