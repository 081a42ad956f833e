// Stand-in for Fabric API's ClientPlayNetworking (net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking), for building and running the mod here.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

/** The client is {@code class_310.method_1551()}; its network handler links it to its server player. */
public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {}

    /** Returns false when the type already has a receiver. */
    public static synchronized <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    /** Encodes and decodes the payload and hands it to the server receiver for the client's server player. */
    public static void send(class_8710 payload) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null || client.method_1562() == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        class_8710 decoded = PayloadTypeRegistry.playC2S().transfer(payload);
        // The server receiver runs at once on the sending thread, unlike Fabric, which sends a
        // packet whose receiver runs later on the server thread.
        ServerPlayNetworking.deliver(client.method_1562().serverPlayer(), decoded);
    }

    /** Stand-in helper for the server side: hands a decoded payload to the client receiver when this player's client is attached. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void deliver(class_3222 player, T payload) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null || client.method_1562() == null || client.method_1562().serverPlayer() != player) return;
        PlayPayloadHandler<T> handler;
        synchronized (ClientPlayNetworking.class) {
            handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479().id());
        }
        if (handler == null) return;
        handler.receive(payload, new Context() {
            @Override
            public class_310 client() {
                return client;
            }
        });
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();
    }
}
