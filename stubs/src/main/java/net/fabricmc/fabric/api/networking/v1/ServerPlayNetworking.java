// Stand-in for Fabric API's ServerPlayNetworking (net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking), for building and running the mod here.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static final Map<class_3222, List<class_8710>> RECEIVED = new WeakHashMap<>();

    private ServerPlayNetworking() {}

    /** Returns false when the type already has a receiver. */
    public static synchronized <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    /** Encodes and decodes the payload, records it for the player and hands it to the player's client, if one is attached. */
    public static void send(class_3222 player, class_8710 payload) {
        class_8710 decoded = PayloadTypeRegistry.playS2C().transfer(payload);
        received(player).add(decoded);
        // The client receiver runs at once on the sending thread, unlike Fabric, where it runs
        // later on the client thread once the packet arrives.
        ClientPlayNetworking.deliver(player, decoded);
    }

    /** Stand-in helper: the payloads sent to this player so far, in order (after their trip through the codec). */
    public static synchronized List<class_8710> received(class_3222 player) {
        return RECEIVED.computeIfAbsent(player, p -> new ArrayList<>());
    }

    /** Stand-in helper for the client side: hands a decoded payload from the player's client to the server receiver, if any. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void deliver(class_3222 player, T payload) {
        PlayPayloadHandler<T> handler;
        synchronized (ServerPlayNetworking.class) {
            handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479().id());
        }
        if (handler == null) return;
        MinecraftServer server = player.field_13995;
        handler.receive(payload, new Context() {
            @Override
            public MinecraftServer server() {
                return server;
            }

            @Override
            public class_3222 player() {
                return player;
            }
        });
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        MinecraftServer server();

        class_3222 player();
    }
}
