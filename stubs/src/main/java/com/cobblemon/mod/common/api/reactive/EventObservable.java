// Stand-in for Cobblemon's EventObservable (com.cobblemon.mod.common.api.reactive.EventObservable), for building and running the mod here.
package com.cobblemon.mod.common.api.reactive;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EventObservable<T> {
    private final List<Consumer<T>> subscribers = new CopyOnWriteArrayList<>();

    public void subscribe(Consumer<T> handler) {
        subscribers.add(handler);
    }

    /** Hands the event to every subscriber, in the order they subscribed. */
    public void emit(T event) {
        for (Consumer<T> subscriber : subscribers) subscriber.accept(event);
    }
}
