// Stand-in for Minecraft's command registry access, which no registry here serves: the mod reads
// nothing of it.
package net.minecraft;

public class class_7157 {
}
