// Stand-in for Minecraft's CommandRegistryAccess (net.minecraft.command.CommandRegistryAccess); nothing here reads registries through it.
package net.minecraft;

public interface class_7157 {
}
