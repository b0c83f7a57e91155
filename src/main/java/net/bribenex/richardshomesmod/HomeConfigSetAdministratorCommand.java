/*
 * Registers homesconfig add_remove_admin <name>, which calls HomeCommands.ChangeConfig with the
 * caller's name, the current max-homes, welcome and back settings, and the given name in the
 * administrators position. The string ChangeConfig returns is shown to the caller.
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

public class HomeConfigSetAdministratorCommand {
	public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment) {		
        dispatcher.register(class_2170.method_9247("homesconfig")
        		.then(class_2170.method_9247("add_remove_admin")
        					.then(class_2170.method_9244("name", StringArgumentType.string())
                                	.executes(command -> {
                                		// The name is a quotable string, so a quoted value with
                                		// spaces arrives as one argument.
                                		return run(command, StringArgumentType.getString(command, "name"));
                                	}))));
    }

    private static int run(CommandContext<class_2168> command, String argAdmin) {

        if (command.getSource().method_9228() instanceof class_3222) {

            class_3222 player = (class_3222)command.getSource().method_9228();

            // The other three settings are passed through as currently held, so only the
            // administrators value changes; this class makes no check on the caller and leaves any
            // rule on who may change settings to ChangeConfig.
            String error = HomeCommands.ChangeConfig(player.method_5477().getString(), RichardsHomesMod.playerMaxHomes, RichardsHomesMod.displayWelcome, RichardsHomesMod.canUseBack, argAdmin);

        	command.getSource().method_9226(class_2561.method_30163(error), false);
        }
        
        return 1;
    }
}
