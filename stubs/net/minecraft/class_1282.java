// Stand-in for Minecraft's damage source, which no registry here serves: the mod reads nothing of it.
package net.minecraft;

public class class_1282 {
}
