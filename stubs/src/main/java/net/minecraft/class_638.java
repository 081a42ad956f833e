// Stand-in for Minecraft's ClientWorld (net.minecraft.client.world.ClientWorld): the client's view, read straight from the server world.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public class class_638 extends class_1937 {
    private final class_3218 serverWorld;

    public class_638(class_3218 serverWorld) {
        super(serverWorld.method_27983(), true);
        this.serverWorld = serverWorld;
    }

    @Override
    public long method_8510() {
        return serverWorld.method_8510();
    }

    @Override
    public long method_8532() {
        return serverWorld.method_8532();
    }

    @Override
    public class_1297 method_8469(int id) {
        return serverWorld.method_8469(id);
    }

    @Override
    public List<class_1297> entities() {
        return serverWorld.entities();
    }

    @Override
    public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
        return serverWorld.method_8390(entityClass, box, predicate);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return serverWorld.method_8320(pos);
    }

    /**
     * Plays nothing, where Minecraft's client world plays the sound for the local player.
     */
    @Override
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
    }
}
