/*
 * Sends one pokemon UUID under the identifier "pet_pokemon"; the codec writes it with method_10797
 * and reads it back with method_10790.
 */
package com.example.companionbonds.network;

import com.example.companionbonds.CompanionBonds;

import java.util.UUID;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * The UUID is the only field, so the receiving side gets nothing but this identifier to find the
 * pokemon by.
 */
public record PetPokemonPayload(UUID pokemonUuid) implements class_8710 {
    public static final class_8710.class_9154<PetPokemonPayload> TYPE = new class_8710.class_9154(CompanionBonds.id("pet_pokemon"));
    public static final class_9139<class_9129, PetPokemonPayload> CODEC = class_9139.method_56437(
            (buf, payload) -> buf.method_10797(payload.pokemonUuid),
            buf -> new PetPokemonPayload(buf.method_10790())
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
