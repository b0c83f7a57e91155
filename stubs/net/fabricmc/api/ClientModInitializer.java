// Stand-in for Fabric Loader's ClientModInitializer, which no registry here serves: the "client"
// entrypoint, which the stand-in server does not start.
package net.fabricmc.api;

public interface ClientModInitializer {
	void onInitializeClient();
}
