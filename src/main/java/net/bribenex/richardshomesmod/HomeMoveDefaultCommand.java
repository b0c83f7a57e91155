/*
 * Moves the caller's Default home to where the caller stands. run derives a dimension label from
 * the string form of method_14220().method_8597(). It then calls HomeCommands.MoveHome with the
 * fixed name Default, the caller's name twice, three doubles from method_23317, method_23318 and
 * method_23321, and the label. The returned string is sent back to the source.
 */
package net.bribenex.richardshomesmod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class HomeMoveDefaultCommand {
	public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment)
	{
		// Default is a fixed token here, not an argument, so this path is registered apart from
		// the home move name path in HomeMoveNameCommand.
		dispatcher.register(class_2170.method_9247("home").then(class_2170.method_9247("move").then(class_2170.method_9247("Default").executes(command -> {
			return run(command);
		}))));
	}
	
	private static int run(CommandContext<class_2168> command) {
		if (command.getSource().method_9228() instanceof class_3222) {
			class_3222 player = (class_3222)command.getSource().method_9228();
			String dimension = "";
			// The three checks run in order with no else, so the last match wins. For example, a
			// string containing both "nether" and "end" gives "End", and a string matching none
			// leaves the label empty.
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
			String error = HomeCommands.MoveHome("Default", player.method_5477().getString(), player.method_5477().getString(), player.method_23317(), player.method_23318(), player.method_23321(), dimension);
			command.getSource().method_9226(class_2561.method_30163(error), false);
		}
		// Returns 1 whether or not MoveHome was called.
		return 1;
	}
}
