/*
 * Moves one of the caller's named homes to the caller's current position. run computes a dimension
 * label and refuses TemporaryBackHome190. Otherwise it hands the name, the caller's name twice,
 * three doubles from the player and the label to HomeCommands.MoveHome, then sends back the string
 * that call returns. A name of Default is not refused here.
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

public class HomeMoveNameCommand {
	public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment)
	{
		dispatcher.register(class_2170.method_9247("home").then(class_2170.method_9247("move").then(class_2170.method_9244("name", StringArgumentType.string()).executes(command -> {
			return run(command, StringArgumentType.getString(command, "name"));
		}))));
	}
	
	private static int run(CommandContext<class_2168> command, String name) {
		if (command.getSource().method_9228() instanceof class_3222) {
			class_3222 player = (class_3222)command.getSource().method_9228();
			String dimension = "";
			// The label is computed before the reserved-name check, so it is read even when the
			// request is then refused.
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
			// The back home is refused here. HomeNameCommand writes it through MoveHome with the
			// position held before a teleport.
			if(name.equals("TemporaryBackHome190") == false)
			{
				String error = HomeCommands.MoveHome(name, player.method_5477().getString(), player.method_5477().getString(), player.method_23317(), player.method_23318(), player.method_23321(), dimension);
				command.getSource().method_9226(class_2561.method_30163(error), false);
			}else if(name.equals("TemporaryBackHome190") == true)
			{
				command.getSource().method_9226(class_2561.method_30163("Failed because a backhome cannot be moved by commands"), false);
			}
		}
		// Returns 1 on every path.
		return 1;
	}
}
