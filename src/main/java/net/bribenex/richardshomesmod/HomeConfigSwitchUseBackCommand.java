/*
 * Registers homesconfig toggle_back, which reads RichardsHomesMod.canUseBack and asks
 * HomeCommands.ChangeConfig to store its opposite, passing every other setting through unchanged.
 * BackCommand checks that same flag before it does anything.
 */
package net.bribenex.richardshomesmod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class HomeConfigSwitchUseBackCommand {
	
	public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment) {		
        dispatcher.register(class_2170.method_9247("homesconfig")
        		.then(class_2170.method_9247("toggle_back")
                		.executes(command -> {
                			return run(command);
                		})));
    }

    private static int run(CommandContext<class_2168> command) {

        if (command.getSource().method_9228() instanceof class_3222) {

            class_3222 player = (class_3222)command.getSource().method_9228();
            
            String error = "";
            // The new value comes from the flag as read now, e.g. true leads to a request for
            // false; this class never writes the flag itself, so what ends up stored is left to
            // ChangeConfig.
            if(RichardsHomesMod.canUseBack) {
            	error = HomeCommands.ChangeConfig(player.method_5477().getString(), RichardsHomesMod.playerMaxHomes, RichardsHomesMod.displayWelcome, false, RichardsHomesMod.administrators);
            }
            else{
            	error = HomeCommands.ChangeConfig(player.method_5477().getString(), RichardsHomesMod.playerMaxHomes, RichardsHomesMod.displayWelcome, true, RichardsHomesMod.administrators);
            }
        	// Shows ChangeConfig's reply, success or refusal, exactly as returned.
        	command.getSource().method_9226(class_2561.method_30163(error), false);
        }
        
        return 1;
    }
}
