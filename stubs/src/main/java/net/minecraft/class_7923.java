// Stand-in for Minecraft's Registries (net.minecraft.registry.Registries), for building and running the mod here.
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_2248> field_41175 = new class_2348<>("minecraft:air", class_5321.method_29180(class_2960.method_60656("block")));
    public static final class_7922<class_1792> field_41178 = new class_2348<>("minecraft:air", class_5321.method_29180(class_2960.method_60656("item")));
    public static final class_7922<class_1299<?>> field_41177 = new class_2348<>("minecraft:pig", class_5321.method_29180(class_2960.method_60656("entity_type")));
    public static final class_2378<class_2396<?>> field_41180 = new class_2370<>(class_5321.method_29180(class_2960.method_60656("particle_type")));

    static {
        // Bootstrap: the vanilla entries register themselves when their holder classes load.
        try {
            for (Class<?> holder : new Class<?>[] {class_2246.class, class_1802.class, class_1299.class, class_2398.class}) {
                Class.forName(holder.getName(), true, class_7923.class.getClassLoader());
            }
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private class_7923() {}
}
