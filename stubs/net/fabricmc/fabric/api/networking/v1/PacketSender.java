// Stand-in for Fabric API's PacketSender, which no registry here serves: the mod sends no packets.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
