/*
 * Static helpers that answer questions about Cobblemon Pokémon: ownership, trainer and pasture
 * status, party membership and slots, elemental types and known moves. Much of Cobblemon's state
 * is read reflectively by trying lists of method names and swallowing every Throwable. A failed
 * lookup therefore yields false, null, -1 or an empty Optional instead of throwing. Party access
 * goes through partyObject, which finds the party via Cobblemon.INSTANCE storage. collectPokemon
 * flattens that party into a list, and directPartyGet is an index-based fallback. The
 * slot-scanning helpers all call partyPokemon for slots 1 to 6.
 */
package com.example.companionbonds.util;

import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PokemonUtil {
    private PokemonUtil() {}

    public static boolean isOwnedBy(PokemonEntity entity, class_3222 player) {
        // A null entity or null Pokémon gives false instead of throwing; otherwise belongsTo
        // decides.
        return entity != null && entity.getPokemon() != null && entity.getPokemon().belongsTo(player);
    }

    /**
     * Returns true if the Pokémon has any owner data, checked through Cobblemon's owner API first
     * and then through several owner getters looked up by name.
     */
    public static boolean hasTrainer(PokemonEntity entity) {
        if (entity == null || entity.getPokemon() == null) return false;
        Pokemon pokemon = entity.getPokemon();
        try {
            // A Throwable from the direct owner API is swallowed so that the reflective fallback
            // below still runs.
            if (pokemon.getOwnerPlayer() != null || pokemon.getOwnerEntity() != null) return true;
        } catch (Throwable ignored) {}
        // Fall back to reflective owner getters; any non-empty result counts as an owner.
        for (String methodName : new String[] {"getOwnerUUID", "getOwnerUuid", "getOwnerId", "getOwner"}) {
            try {
                // getMethod finds only public methods, inherited ones included. A missing name
                // throws, is caught, and the loop moves on to the next name.
                Method method = pokemon.getClass().getMethod(methodName);
                method.setAccessible(true);
                Object value = method.invoke(pokemon);
                if (value instanceof Optional<?> optional) value = optional.orElse(null);
                if (value != null) return true;
            } catch (Throwable ignored) {}
        }
        return false;
    }

    /** A Pokémon is wild when it has no trainer. */
    public static boolean isWild(PokemonEntity entity) {
        // Because hasTrainer returns false when every owner check throws, a Pokémon whose owner
        // data cannot be read counts as wild.
        return !hasTrainer(entity);
    }

    public static String displayName(Pokemon pokemon) {
        // A null Pokémon gets the fixed label "Pokémon" instead of a lookup.
        if (pokemon == null) return "Pokémon";
        return pokemon.getDisplayName(false).getString();
    }

    public static void send(class_3222 player, boolean actionBar, class_2561 component) {
        player.method_7353(component, actionBar);
    }

    public static Optional<PokemonEntity> nearestOwnedPokemon(class_3222 player, double range) {
        class_3218 level = player.method_51469();
        class_238 box = player.method_5829().method_1014(range);
        // The candidates are entities inside the box built from the player's bounding box and
        // range, and the smallest method_5858 value wins. Unlike nearestActivePartyPokemon, this
        // applies no pasture or party filter.
        return level.method_8390(PokemonEntity.class, box, mon -> isOwnedBy(mon, player))
                .stream().min(Comparator.comparingDouble(player::method_5858));
    }

    public static Optional<PokemonEntity> nearestActivePartyPokemon(class_3222 player, double range) {
        // A zero or negative range returns empty, so it never matches an entity at distance 0.
        if (player == null || range <= 0) return Optional.empty();
        // Squaring lets the range be compared directly with method_5858 values; a range of 8 gives
        // 64.
        double maxSqr = range * range;
        List<PokemonEntity> candidates = new ArrayList<>();
        for (int slot = 1; slot <= 6; slot++) {
            Optional<Pokemon> maybe = partyPokemon(player, slot);
            if (maybe.isEmpty()) continue;
            Pokemon pokemon = maybe.get();
            PokemonEntity entity = pokemon.getEntity();
            // Party members without an entity, or whose entity reports method_31481, are skipped.
            if (entity == null || entity.method_31481()) continue;
            if (!sameDimension(player, entity)) continue;
            // Pastured entities are excluded even when the player owns them.
            if (!isOwnedBy(entity, player) || isPasturePokemonEntity(entity)) continue;
            if (player.method_5858(entity) > maxSqr) continue;
            candidates.add(entity);
        }
        return candidates.stream().min(Comparator.comparingDouble(player::method_5858));
    }

    public static boolean isPartyPokemon(class_3222 player, Pokemon pokemon) {
        // Matching is by UUID, so a Pokémon without a UUID can never count as a party member.
        if (player == null || pokemon == null || pokemon.getUuid() == null) return false;
        for (int slot = 1; slot <= 6; slot++) {
            Optional<Pokemon> maybe = partyPokemon(player, slot);
            if (maybe.isPresent() && pokemon.getUuid().equals(maybe.get().getUuid())) return true;
        }
        return false;
    }

    public static boolean isPasturePokemonEntity(PokemonEntity entity) {
        if (entity == null) return false;
        // Checks pasture flags and pasture links on the entity first, then on the Pokémon itself.
        if (reflectiveBoolean(entity, "isPastured", "isPasturePokemon", "isInPasture", "isTetheredToPasture", "isPastureTethered")) return true;
        // Any non-null link getter, or a non-empty Optional from one, marks the entity as
        // pastured.
        if (reflectiveNonNull(entity, "getPastureBlock", "getPastureBlockPos", "getPasture", "getPastureOrigin", "getTetheredPasture")) return true;
        Pokemon pokemon = entity.getPokemon();
        // If none of the entity checks match and there is no Pokémon to check, the result is
        // false.
        if (pokemon == null) return false;
        if (reflectiveBoolean(pokemon, "isPastured", "isInPasture", "isStoredInPasture", "isTetheredToPasture")) return true;
        return reflectiveNonNull(pokemon, "getPastureBlock", "getPastureBlockPos", "getPasture", "getPastureOrigin", "getTetheredPasture");
    }

    /**
     * Only a Boolean true counts. Missing methods, exceptions and non-Boolean returns fall through
     * to the next name, and the first true ends the search.
     */
    private static boolean reflectiveBoolean(Object target, String... methods) {
        if (target == null) return false;
        for (String methodName : methods) {
            try {
                Method method = target.getClass().getMethod(methodName);
                method.setAccessible(true);
                Object value = method.invoke(target);
                if (value instanceof Boolean bool && bool) return true;
            } catch (Throwable ignored) {}
        }
        return false;
    }

    /**
     * Any non-null return counts, including Boolean.FALSE, and an empty Optional is treated as
     * null.
     */
    private static boolean reflectiveNonNull(Object target, String... methods) {
        if (target == null) return false;
        for (String methodName : methods) {
            try {
                Method method = target.getClass().getMethod(methodName);
                method.setAccessible(true);
                Object value = method.invoke(target);
                if (value instanceof Optional<?> optional) value = optional.orElse(null);
                if (value != null) return true;
            } catch (Throwable ignored) {}
        }
        return false;
    }

    public static boolean isHolding(class_1799 stack, Object item) {
        // Items are compared by reference, so the argument must be the registered item instance
        // itself.
        return stack != null && !stack.method_7960() && stack.method_7909() == item;
    }

    public static String primaryTypeName(Pokemon pokemon) {
        // Any failure, including a null Pokémon, falls back to "normal".
        try { return pokemon.getPrimaryType().getName().toLowerCase(Locale.ROOT); }
        catch (Throwable ignored) { return "normal"; }
    }

    public static String secondaryTypeName(Pokemon pokemon) {
        try {
            ElementalType type = pokemon.getSecondaryType();
            // This returns null both for a single-typed Pokémon and when the read fails.
            return type == null ? null : type.getName().toLowerCase(Locale.ROOT);
        } catch (Throwable ignored) { return null; }
    }

    public static boolean sameDimension(class_1297 a, class_1297 b) {
        // The two level keys are compared with equals.
        return a.method_37908().method_27983().equals(b.method_37908().method_27983());
    }

    /**
     * The party list is rebuilt on every call. A slot number is 1-based and indexes the flattened
     * list first.
     */
    public static Optional<Pokemon> partyPokemon(class_3222 player, int oneBasedSlot) {
        if (player == null || oneBasedSlot < 1) return Optional.empty();
        Object party = partyObject(player);
        int index = oneBasedSlot - 1;
        List<Pokemon> list = new ArrayList<>();
        collectPokemon(party, list);
        // For example, slot 3 becomes index 2. If the list holds only two entries, directPartyGet
        // is asked for index 2 instead.
        if (index >= 0 && index < list.size()) return Optional.ofNullable(list.get(index));
        return Optional.ofNullable(directPartyGet(party, index));
    }

    public static Optional<Pokemon> partyPokemonByUuid(class_3222 player, UUID pokemonUuid) {
        if (player == null || pokemonUuid == null) return Optional.empty();
        for (int slot = 1; slot <= 6; slot++) {
            Optional<Pokemon> maybe = partyPokemon(player, slot);
            if (maybe.isPresent() && pokemonUuid.equals(maybe.get().getUuid())) return maybe;
        }
        return Optional.empty();
    }

    /**
     * Returns the 1-based slot of the Pokémon with the target's UUID, or -1 when none is found.
     */
    public static int partySlotOf(class_3222 player, Pokemon target) {
        if (player == null || target == null) return -1;
        Object party = partyObject(player);
        List<Pokemon> list = new ArrayList<>();
        collectPokemon(party, list);
        for (int i = 0; i < list.size(); i++) {
            Pokemon candidate = list.get(i);
            if (candidate != null && candidate.getUuid().equals(target.getUuid())) return i + 1;
        }
        // When the flattened list has no match, indices 0 to 5 are probed directly on the party
        // object.
        for (int i = 0; i < 6; i++) {
            Pokemon candidate = directPartyGet(party, i);
            if (candidate != null && candidate.getUuid().equals(target.getUuid())) return i + 1;
        }
        return -1;
    }

    /**
     * The Cobblemon class is resolved by name and its static INSTANCE field is read. The code then
     * tries getStorage, then getPokemonStorage, and invokes the first public one-parameter
     * getParty method that getMethods lists, passing the player. Any failure along the way yields
     * null.
     */
    private static Object partyObject(class_3222 player) {
        try {
            Class<?> cobblemonClass = Class.forName("com.cobblemon.mod.common.Cobblemon");
            Object instance = cobblemonClass.getField("INSTANCE").get(null);
            Object storage = invokeNoArg(instance, "getStorage");
            if (storage == null) storage = invokeNoArg(instance, "getPokemonStorage");
            if (storage == null) return null;
            for (Method method : storage.getClass().getMethods()) {
                if (method.getName().equals("getParty") && method.getParameterCount() == 1) {
                    method.setAccessible(true);
                    return method.invoke(storage, player);
                }
            }
        } catch (Throwable ignored) {}
        return null;
    }

    /**
     * Pokémon are added, iterables are walked entry by entry, and anything else is probed with all
     * four accessor names. Results from every name that returns something are appended, not just
     * the first.
     */
    private static void collectPokemon(Object source, List<Pokemon> out) {
        // Null entries are dropped, so later Pokémon move up: a party [A, null, B] flattens to [A,
        // B], and slot 2 resolves to B.
        if (source == null) return;
        if (source instanceof Pokemon pokemon) {
            out.add(pokemon);
            return;
        }
        if (source instanceof Iterable<?> iterable) {
            for (Object entry : iterable) collectPokemon(entry, out);
            return;
        }
        for (String methodName : new String[] {"toList", "getAll", "getPokemon", "asList"}) {
            Object value = invokeNoArg(source, methodName);
            if (value != null && value != source) collectPokemon(value, out);
        }
    }

    /**
     * The names are tried in order, and each public one-argument overload of a name is called with
     * the boxed index. Because the try wraps the inner loop, an exception from one overload skips
     * the remaining overloads of that name.
     */
    private static Pokemon directPartyGet(Object party, int index) {
        if (party == null || index < 0) return null;
        for (String methodName : new String[] {"get", "getSlot", "getPokemon"}) {
            try {
                for (Method method : party.getClass().getMethods()) {
                    if (!method.getName().equals(methodName) || method.getParameterCount() != 1) continue;
                    method.setAccessible(true);
                    Object value = method.invoke(party, index);
                    if (value instanceof Pokemon pokemon) return pokemon;
                    if (value instanceof Optional<?> optional && optional.orElse(null) instanceof Pokemon inner) return inner;
                }
            } catch (Throwable ignored) {}
        }
        return null;
    }

    /**
     * A missing method, a failed call and a genuine null return all look the same to callers.
     */
    private static Object invokeNoArg(Object target, String methodName) {
        if (target == null) return null;
        try {
            Method method = target.getClass().getMethod(methodName);
            method.setAccessible(true);
            return method.invoke(target);
        } catch (Throwable ignored) { return null; }
    }

    public static boolean hasType(Pokemon pokemon, String typeName) {
        if (pokemon == null || typeName == null) return false;
        // The key is lowercased and trimmed, so " Fire " matches the type name "fire". A null
        // secondary type simply fails the second equals.
        String key = typeName.toLowerCase(Locale.ROOT).trim();
        return key.equals(primaryTypeName(pokemon)) || key.equals(secondaryTypeName(pokemon));
    }

    /**
     * Reads the moveset reflectively and matches each move, or its name/id accessors, against the
     * normalized move name.
     */
    public static boolean knowsMove(Pokemon pokemon, String moveName) {
        if (pokemon == null || moveName == null) return false;
        String wanted = normalizeMoveId(moveName);
        try {
            // Three accessor names are tried in order, and the first non-null result is used.
            Object moveSet = invokeNoArg(pokemon, "getMoveSet");
            if (moveSet == null) moveSet = invokeNoArg(pokemon, "getMoveset");
            if (moveSet == null) moveSet = invokeNoArg(pokemon, "getMoves");
            if (moveSet == null) return false;
            List<Object> values = new ArrayList<>();
            collectMoveObjects(moveSet, values, 0);
            for (Object value : values) {
                if (value == null) continue;
                String text = normalizeMoveId(String.valueOf(value));
                // Because of the suffix match, a wanted value of "bolt" also matches
                // "thunderbolt". A moveName that normalizes to an empty string matches any
                // collected value.
                if (text.equals(wanted) || text.endsWith(wanted)) return true;
                for (String methodName : new String[] {"getName", "getId", "getIdentifier", "getResourceLocation", "getTemplate"}) {
                    Object nested = invokeNoArg(value, methodName);
                    // Accessors that return the object itself are skipped. A null result becomes
                    // the text "null" through String.valueOf.
                    if (nested == value) continue;
                    String normalized = normalizeMoveId(String.valueOf(nested));
                    if (normalized.equals(wanted) || normalized.endsWith(wanted)) return true;
                }
            }
        } catch (Throwable ignored) {}
        return false;
    }

    /**
     * The depth grows on every nesting step and walking stops beyond depth 4, so levels 0 to 4 are
     * visited. Iterables and arrays are expanded without being added themselves.
     */
    private static void collectMoveObjects(Object source, List<Object> out, int depth) {
        if (source == null || depth > 4) return;
        if (source instanceof Iterable<?> iterable) {
            for (Object entry : iterable) collectMoveObjects(entry, out, depth + 1);
            return;
        }
        if (source.getClass().isArray()) {
            int len = Array.getLength(source);
            for (int i = 0; i < len; i++) collectMoveObjects(Array.get(source, i), out, depth + 1);
            return;
        }
        out.add(source);
        // The object is added before it is probed, so a non-iterable moveset itself also appears
        // among the values.
        for (String methodName : new String[] {"getMoves", "getMove", "asList", "toList", "getAll"}) {
            Object nested = invokeNoArg(source, methodName);
            if (nested != null && nested != source) collectMoveObjects(nested, out, depth + 1);
        }
    }

    private static String normalizeMoveId(String raw) {
        if (raw == null) return "";
        String text = raw.toLowerCase(Locale.ROOT);
        // Everything from '@' onward is cut, which reduces a default Object.toString form to its
        // class name.
        int at = text.indexOf('@');
        if (at >= 0) text = text.substring(0, at);
        text = text.replace("minecraft:", "").replace("cobblemon:", "");
        text = text.replace("move=", "").replace("move:", "");
        // For example, "Move: Thunder-Bolt@1a2b" becomes "move: thunder-bolt" after the cut, "
        // thunder-bolt" after the prefix removal, and "thunderbolt" after this strip.
        text = text.replaceAll("[^a-z0-9]", "");
        return text.trim();
    }
}
