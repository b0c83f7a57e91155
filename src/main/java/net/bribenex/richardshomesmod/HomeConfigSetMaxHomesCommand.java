/*
 * Registers homesconfig set_max_homes <number>, parses the text argument as an int, and passes it
 * to HomeCommands.ChangeConfig along with the caller's name and the other current settings. The
 * returned message is shown to the caller, and unparseable text is answered before ChangeConfig is
 * called.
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

public class HomeConfigSetMaxHomesCommand {
	public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment) {		
        dispatcher.register(class_2170.method_9247("homesconfig")
        		.then(class_2170.method_9247("set_max_homes")
        				.then(class_2170.method_9244("number", StringArgumentType.string())
                       			.executes(command -> {
                       				return run(command, StringArgumentType.getString(command, "number"));
                       			}))));
    }

    private static int run(CommandContext<class_2168> command, String argNumber) {

        if (command.getSource().method_9228() instanceof class_3222) {

            class_3222 player = (class_3222)command.getSource().method_9228();

            int number;
            // Non-numeric or out-of-int-range text, such as "abc" or "3000000000", is refused and the
            // settings stay as they are, while "-5" passes -5 unchanged.
            try{number = Integer.parseInt(argNumber);} catch(NumberFormatException e){command.getSource().method_9226(class_2561.method_30163("Failed because '" + argNumber + "' is not a valid number of homes"), false); return 1;};
            
            // Only the first setting is replaced; welcome, back and administrators are passed as
            // currently held in RichardsHomesMod.
            String error = HomeCommands.ChangeConfig(player.method_5477().getString(), number, RichardsHomesMod.displayWelcome, RichardsHomesMod.canUseBack, RichardsHomesMod.administrators);

        	command.getSource().method_9226(class_2561.method_30163(error), false);
        }
        
        return 1;
    }
}
