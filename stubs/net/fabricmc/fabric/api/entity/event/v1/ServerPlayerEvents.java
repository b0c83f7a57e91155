// Stand-in for Fabric API's ServerPlayerEvents, which no registry here serves: asked before a
// player dies; a listener that answers false cancels the death.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_3222;

public final class ServerPlayerEvents {
	public static final Event<AllowDeath> ALLOW_DEATH = new Event<>();

	@FunctionalInterface
	public interface AllowDeath {
		boolean allowDeath(class_3222 player, class_1282 damageSource, float damageAmount);
	}
}
