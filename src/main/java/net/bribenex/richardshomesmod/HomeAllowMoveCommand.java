/*
 * Registers home allow to_move <name> <player>, which asks HomeCommands.SetPermission to give the
 * named player level 2 on the caller's home of that name. Whatever text SetPermission returns is
 * shown to the caller. The reserved back entry TemporaryBackHome190 is refused here, before
 * SetPermission is reached.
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

public class HomeAllowMoveCommand {
	public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment) {	
		
		dispatcher.register(
				class_2170.method_9247("home")
                .then(class_2170.method_9247("allow")
                		.then(class_2170.method_9247("to_move")
                				.then(class_2170.method_9244("name", StringArgumentType.string())
                               			.then(class_2170.method_9244("player", StringArgumentType.string())
                               					.executes(command -> {
                               						return run(command, StringArgumentType.getString(command, "name"), StringArgumentType.getString(command, "player"));
                               					}))))));
    }

    private static int run(CommandContext<class_2168> command, String argName, String argPlayer) {

        if (command.getSource().method_9228() instanceof class_3222) {

            class_3222 player = (class_3222)command.getSource().method_9228();

            // Checked here rather than in SetPermission, so the back entry can never receive
            // permissions through this command.
            if(!argName.equals("TemporaryBackHome190"))
            {
	            // The caller's name goes in the owner position, so the lookup is within the
	            // caller's homes; the returned string, success or failure, is sent unchanged.
	            String error = HomeCommands.SetPermission(argName, player.method_5477().getString(), argPlayer, 2);
	            
	        	command.getSource().method_9226(class_2561.method_30163(error), false);
            }
            else if(argName.equals("TemporaryBackHome190"))
            {
            	command.getSource().method_9226(class_2561.method_30163("Failed because a backhome cannot be given any permissions"), false);
            }
        }
        
        return 1;
    }
}
