// Stand-in for Minecraft's CommandOutput (net.minecraft.server.command.CommandOutput), for building and running the mod here.
package net.minecraft;

public interface class_2165 {
    class_2165 field_17395 = message -> {};

    void method_43496(class_2561 message);

    default boolean method_9200() {
        return true;
    }
}
