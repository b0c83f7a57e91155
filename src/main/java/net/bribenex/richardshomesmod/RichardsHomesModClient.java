package net.bribenex.richardshomesmod;

import net.fabricmc.api.ClientModInitializer;

/**
 * This client entrypoint does nothing. All the mod's behaviour is set up on the server side.
 */
public class RichardsHomesModClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// This entrypoint is suitable for setting up client-specific logic, such as rendering.
	}
}
