/*
 * Gives the player's nearest active party Pokémon small helper behaviours chosen by its type,
 * moves and friendship: a copy of a broken ore block, cooking raw food over time, poisoning living
 * attackers, splashing the player when method_5809 reports true, and curing a status or healing at
 * low HP. Outside callers drive it through tick per player and the event hooks onOreBroken,
 * tryStartCooking and onPlayerDamaged. Four static maps keyed by UUID hold the state: three hold
 * cooldown deadlines in world ticks and are never cleared here, and one holds the pending cooking
 * job, which tryStartCooking fills and tickCooking removes.
 */
package com.example.companionbonds.system;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.data.PokemonBondState;
import com.example.companionbonds.util.Particles;
import com.example.companionbonds.util.PokemonUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public final class PartnerUtilitySystem {
    /**
     * Holds the UUID of the Pokémon doing the cooking, a stack of the output, and the tick from
     * which tickCooking may hand it over.
     */
    private record CookingJob(UUID pokemonUuid, class_1799 result, long finishTick) {}

    /**
     * Keyed by Pokémon UUID, so each party member that knows dig has its own gift cooldown.
     */
    private static final Map<UUID, Long> DIG_COOLDOWNS = new HashMap<>();
    /**
     * Keyed by player UUID, so changing which Water-type follows does not reset the splash
     * cooldown.
     */
    private static final Map<UUID, Long> WATER_COOLDOWNS = new HashMap<>();
    private static final Map<UUID, Long> AFFECTION_COOLDOWNS = new HashMap<>();
    /**
     * Keyed by player UUID, so a player can have only one job at a time, whichever Pokémon cooks.
     */
    private static final Map<UUID, CookingJob> COOKING = new HashMap<>();

    private PartnerUtilitySystem() {}

    /**
     * Cooking runs before any switch is checked, so a job already started is still delivered if
     * utility actions are turned off later; affection effects check their own switch inside
     * tickAffection.
     */
    public static void tick(class_3222 player) {
        if (player == null || CompanionBonds.CONFIG == null || CompanionBonds.DATA == null) return;
        tickCooking(player);
        if (CompanionBonds.CONFIG.utility.enableUtilityActions) {
            tickWaterSplash(player);
        }
        tickAffection(player);
    }

    public static void onOreBroken(class_3222 player, class_2680 state, class_2338 pos) {
        if (player == null || state == null || CompanionBonds.CONFIG == null || CompanionBonds.DATA == null) return;
        if (!CompanionBonds.CONFIG.utility.enableUtilityActions || !CompanionBonds.CONFIG.utility.enableDigOreGifts) return;
        // The ore test works on the block's registry path; see isOreLike.
        if (!isOreLike(state)) return;

        Optional<PokemonEntity> maybe = PokemonUtil.nearestActivePartyPokemon(player, CompanionBonds.CONFIG.friendship.maxCompanionDistance);
        if (maybe.isEmpty()) return;
        PokemonEntity mon = maybe.get();
        Pokemon pokemon = mon.getPokemon();
        if (pokemon == null || pokemon.isFainted() || !PokemonUtil.knowsMove(pokemon, "dig")) return;

        long now = player.method_37908().method_8510();
        // A missing entry counts as deadline 0, so a Pokémon that has never given a gift passes at
        // any non-negative tick.
        if (now < DIG_COOLDOWNS.getOrDefault(pokemon.getUuid(), 0L)) return;
        // The cooldown is written only after this roll succeeds, so a failed roll costs nothing
        // and the next ore can roll again.
        if (player.method_59922().method_43058() > CompanionBonds.CONFIG.utility.digOreDuplicateChance) return;

        class_1792 item = state.method_26204().method_8389();
        // Returning here, before the cooldown is written, means a block whose item is
        // class_1802.field_8162 costs no cooldown.
        if (item == class_1802.field_8162) return;
        // Every cooldown in this class has a floor of 20 ticks: a configured 0 or negative value
        // still gives now + 20.
        DIG_COOLDOWNS.put(pokemon.getUuid(), now + Math.max(20, CompanionBonds.CONFIG.utility.digOreGiftCooldownTicks));
        giveOrDrop(player, new class_1799(item));
        Particles.sparkles(mon, 8);
        PokemonUtil.send(player, true, class_2561.method_43470(PokemonUtil.displayName(pokemon) + " dug up a matching bit of ore. Splendidly illegal-looking. Perfectly legal.").method_27695(class_124.field_1065, class_124.field_1056));
    }

    /**
     * Returns true when the interaction is used up, either by starting a job or by reporting one
     * already running, and false when any rule here fails; only a new job takes an item.
     */
    public static boolean tryStartCooking(class_3222 player, PokemonEntity mon, class_1799 stack) {
        if (player == null || mon == null || stack == null || stack.method_7960() || CompanionBonds.CONFIG == null) return false;
        if (!CompanionBonds.CONFIG.utility.enableUtilityActions || !CompanionBonds.CONFIG.utility.enableFireCooking) return false;
        if (!PokemonUtil.isOwnedBy(mon, player) || mon.getPokemon() == null || mon.getPokemon().isFainted()) return false;
        if (!PokemonUtil.hasType(mon.getPokemon(), "fire")) return false;

        class_1792 cooked = cookedResult(stack.method_7909());
        if (cooked == null) return false;

        UUID key = player.method_5667();
        // A second attempt while a job is pending returns true with only a message, so the item is
        // not consumed.
        if (COOKING.containsKey(key)) {
            PokemonUtil.send(player, true, class_2561.method_43470("Chef Bramble would say: patience, please. The entrée is already becoming itself.").method_27695(class_124.field_1080, class_124.field_1056));
            return true;
        }
        // One item is taken from the held stack; the job keeps its own new stack of the cooked
        // item, so later changes to the held stack do not touch the result.
        stack.method_7934(1);
        // Example: at tick 5000 with fireCookingTicks 100 the job finishes at 5100; with
        // fireCookingTicks 5 the floor gives 5020.
        long finish = player.method_37908().method_8510() + Math.max(20, CompanionBonds.CONFIG.utility.fireCookingTicks);
        COOKING.put(key, new CookingJob(mon.getPokemon().getUuid(), new class_1799(cooked), finish));
        PokemonUtil.send(player, true, class_2561.method_43470(PokemonUtil.displayName(mon.getPokemon()) + " starts cooking the food with a very serious little flame.").method_27695(class_124.field_1065, class_124.field_1056));
        mon.method_37908().method_8396(null, mon.method_24515(), class_3417.field_15145, class_3419.field_15254, 0.35F, 1.25F);
        return true;
    }

    public static void onPlayerDamaged(class_3222 player, class_1297 attacker) {
        // Damage whose source is not a class_1309, or a null source, fails the pattern match and
        // returns at once.
        if (player == null || !(attacker instanceof class_1309 living) || CompanionBonds.CONFIG == null) return;
        if (!CompanionBonds.CONFIG.utility.enableUtilityActions) return;
        if (!CompanionBonds.CONFIG.utility.enablePoisonRetaliation) return;
        Optional<PokemonEntity> maybe = PokemonUtil.nearestActivePartyPokemon(player, CompanionBonds.CONFIG.friendship.maxCompanionDistance);
        if (maybe.isEmpty()) return;
        PokemonEntity mon = maybe.get();
        Pokemon pokemon = mon.getPokemon();
        if (pokemon == null || pokemon.isFainted() || !PokemonUtil.hasType(pokemon, "poison")) return;
        if (player.method_59922().method_43058() > CompanionBonds.CONFIG.utility.poisonRetaliationChance) return;
        // The effect lasts at least 20 ticks, with amplifier 0.
        living.method_6092(new class_1293(class_1294.field_5899, Math.max(20, CompanionBonds.CONFIG.utility.poisonRetaliationDurationTicks), 0));
        Particles.sparkles(mon, 8);
        PokemonUtil.send(player, true, class_2561.method_43470(PokemonUtil.displayName(pokemon) + " leaves your attacker with a rather pointed lesson.").method_27695(class_124.field_1064, class_124.field_1056));
    }

    /**
     * Does nothing until the world tick reaches finishTick. The entry is removed before the result
     * is given, so a job is delivered at most once. The cooking Pokémon is looked up by UUID in
     * the party: if found, hearts show when it has a loaded entity and the message uses its name;
     * otherwise a generic message is sent.
     */
    private static void tickCooking(class_3222 player) {
        CookingJob job = COOKING.get(player.method_5667());
        if (job == null) return;
        long now = player.method_37908().method_8510();
        if (now < job.finishTick) return;
        COOKING.remove(player.method_5667());
        giveOrDrop(player, job.result.method_7972());
        PokemonUtil.partyPokemonByUuid(player, job.pokemonUuid).ifPresentOrElse(pokemon -> {
            PokemonEntity entity = pokemon.getEntity();
            if (entity != null) Particles.hearts(entity, 1);
            PokemonUtil.send(player, true, class_2561.method_43470(PokemonUtil.displayName(pokemon) + " presents the cooked food. Bon appétit, somehow.").method_27695(class_124.field_1065, class_124.field_1056));
        }, () -> PokemonUtil.send(player, true, class_2561.method_43470("Your cooked food is ready.").method_27692(class_124.field_1065)));
    }

    /**
     * Needs the splash switch, method_5809 true for the player, an expired cooldown and a healthy
     * Water type nearby.
     */
    private static void tickWaterSplash(class_3222 player) {
        if (!CompanionBonds.CONFIG.utility.enableWaterSplash) return;
        if (!player.method_5809()) return;
        long now = player.method_37908().method_8510();
        if (now < WATER_COOLDOWNS.getOrDefault(player.method_5667(), 0L)) return;
        Optional<PokemonEntity> maybe = PokemonUtil.nearestActivePartyPokemon(player, CompanionBonds.CONFIG.friendship.maxCompanionDistance);
        if (maybe.isEmpty()) return;
        PokemonEntity mon = maybe.get();
        Pokemon pokemon = mon.getPokemon();
        if (pokemon == null || pokemon.isFainted() || !PokemonUtil.hasType(pokemon, "water")) return;
        // The cooldown is set before the chance roll, unlike dig gifts, so a failed roll still
        // waits the full cooldown before the next try.
        WATER_COOLDOWNS.put(player.method_5667(), now + Math.max(20, CompanionBonds.CONFIG.utility.waterSplashCooldownTicks));
        if (player.method_59922().method_43058() > CompanionBonds.CONFIG.utility.waterSplashChance) return;
        player.method_5646();
        mon.method_37908().method_8396(null, player.method_24515(), class_3417.field_14737, class_3419.field_15248, 0.7F, 1.1F);
        PokemonUtil.send(player, true, class_2561.method_43470(PokemonUtil.displayName(pokemon) + " splashes you. The fire reconsiders its career.").method_27695(class_124.field_1075, class_124.field_1056));
    }

    /**
     * Needs the affection switch, a nearby unfainted Pokémon at or above the friendship percent,
     * an expired cooldown and a passing roll. A status cure is tried first and healing only when
     * no cure happened, so at most one effect fires per call. The cooldown, hearts and memory
     * follow only when an effect fired, so a Pokémon with nothing to fix is checked again on the
     * next call.
     */
    private static void tickAffection(class_3222 player) {
        if (!CompanionBonds.CONFIG.affection.enableAffectionEffects) return;
        Optional<PokemonEntity> maybe = PokemonUtil.nearestActivePartyPokemon(player, CompanionBonds.CONFIG.friendship.maxCompanionDistance);
        if (maybe.isEmpty()) return;
        PokemonEntity mon = maybe.get();
        Pokemon pokemon = mon.getPokemon();
        if (pokemon == null || pokemon.isFainted()) return;
        if (CompanionBonds.CONFIG.friendshipPercent(pokemon.getFriendship()) < CompanionBonds.CONFIG.affection.minimumFriendshipPercent) return;
        long now = player.method_37908().method_8510();
        if (now < AFFECTION_COOLDOWNS.getOrDefault(pokemon.getUuid(), 0L)) return;
        // CompanionTicker calls this once per 20 ticks, so the chance is rolled once a second.
        if (player.method_59922().method_43058() > CompanionBonds.CONFIG.affection.rollChancePerSecond) return;

        boolean didSomething = false;
        if (CompanionBonds.CONFIG.affection.allowStatusCures && hasStatusCondition(pokemon)) {
            if (cureStatus(pokemon)) {
                didSomething = true;
                PokemonUtil.send(player, true, class_2561.method_43470(PokemonUtil.displayName(pokemon) + " shook off its ailment. Friendship: medically suspicious.").method_27695(class_124.field_1076, class_124.field_1056));
            }
        }
        if (!didSomething && CompanionBonds.CONFIG.affection.allowLowHpHealing && healLowHp(pokemon)) {
            didSomething = true;
            PokemonUtil.send(player, true, class_2561.method_43470(PokemonUtil.displayName(pokemon) + " held on and recovered a little for you.").method_27695(class_124.field_1076, class_124.field_1056));
        }
        if (didSomething) {
            AFFECTION_COOLDOWNS.put(pokemon.getUuid(), now + Math.max(20, CompanionBonds.CONFIG.affection.cooldownTicks));
            if (mon != null) Particles.hearts(mon, 4);
            // The memory goes into the persistent bond record fetched by Pokémon UUID.
            PokemonBondState state = CompanionBonds.DATA.pokemon(pokemon.getUuid());
            MemorySystem.addMemory(state, PokemonUtil.displayName(pokemon) + " recovered through affection.");
        }
    }

    /**
     * Heals only at or below a third of max HP, with a threshold of at least 1. Example: max 60
     * gives threshold 20; at 20 HP with lowHpHealFraction 0.25 the heal is ceil(15) = 15, giving
     * 35, and the result never exceeds max. At 0 HP or max ≤ 0 it returns false.
     */
    private static boolean healLowHp(Pokemon pokemon) {
        int current = pokemon.getCurrentHealth();
        int max = pokemon.getMaxHealth();
        if (max <= 0 || current <= 0) return false;
        if (current > Math.max(1, max / 3)) return false;
        int amount = Math.max(1, (int) Math.ceil(max * CompanionBonds.CONFIG.affection.lowHpHealFraction));
        pokemon.setCurrentHealth(Math.min(max, current + amount));
        return true;
    }

    /**
     * Calls a public no-argument getStatus by reflection and judges its string form: null, or text
     * containing "none", "normal" or "null", means no status. Any failure, including a missing
     * method, counts as no status.
     */
    private static boolean hasStatusCondition(Pokemon pokemon) {
        try {
            Method method = pokemon.getClass().getMethod("getStatus");
            method.setAccessible(true);
            Object status = method.invoke(pokemon);
            if (status == null) return false;
            String text = String.valueOf(status).toLowerCase(Locale.ROOT);
            return !text.contains("none") && !text.contains("normal") && !text.contains("null");
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * First tries no-argument methods in the listed order; the first one that runs without
     * throwing counts as a cure. If none work, it calls a one-argument setStatus or
     * setStatusCondition with null. An exception thrown by the target method counts as failure and
     * moves on to the next name; false means nothing succeeded.
     */
    private static boolean cureStatus(Pokemon pokemon) {
        String[] statusMethodNames = new String[]{"cureStatus", "clearStatus", "removeStatus", "clearStatusCondition"};
        for (String name : statusMethodNames) {
            try {
                Method method = pokemon.getClass().getMethod(name);
                method.setAccessible(true);
                method.invoke(pokemon);
                return true;
            } catch (Throwable ignored) {
            }
        }
        String[] nullMethodNames = new String[]{"setStatus", "setStatusCondition"};
        for (String name : nullMethodNames) {
            try {
                for (Method method : pokemon.getClass().getMethods()) {
                    if (!method.getName().equals(name) || method.getParameterCount() != 1) continue;
                    // Passing null for a primitive parameter would make invoke throw, so those
                    // overloads are skipped.
                    if (method.getParameterTypes()[0].isPrimitive()) continue;
                    method.setAccessible(true);
                    method.invoke(pokemon, (Object) null);
                    return true;
                }
            } catch (Throwable ignored) {
            }
        }
        return false;
    }

    /**
     * Matches on the block's registry path. Example: "iron_ore" ends with "_ore"; "ore_block" ends
     * with neither, lacks "_ore_" and "deepslate_", so it is rejected. Any exception gives false.
     */
    private static boolean isOreLike(class_2680 state) {
        try {
            class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
            if (id == null) return false;
            String path = id.method_12832().toLowerCase(Locale.ROOT);
            return path.endsWith("_ore") || path.contains("_ore_") || (path.contains("deepslate_") && path.contains("ore"));
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Fixed pairs of raw item to cooked item; any other item gives null, and tryStartCooking then
     * returns false without consuming anything.
     */
    private static class_1792 cookedResult(class_1792 raw) {
        if (raw == class_1802.field_8046) return class_1802.field_8176;
        if (raw == class_1802.field_8389) return class_1802.field_8261;
        if (raw == class_1802.field_8726) return class_1802.field_8544;
        if (raw == class_1802.field_8748) return class_1802.field_8347;
        if (raw == class_1802.field_8504) return class_1802.field_8752;
        if (raw == class_1802.field_8429) return class_1802.field_8373;
        if (raw == class_1802.field_8209) return class_1802.field_8509;
        if (raw == class_1802.field_8567) return class_1802.field_8512;
        if (raw == class_1802.field_17532) return class_1802.field_8551;
        return null;
    }

    /**
     * Package-private helper: the stack goes into the inventory when method_7394 returns true,
     * otherwise it is passed to method_7328; null or empty stacks are ignored.
     */
    static void giveOrDrop(class_3222 player, class_1799 stack) {
        if (stack == null || stack.method_7960()) return;
        if (!player.method_31548().method_7394(stack)) {
            player.method_7328(stack, false);
        }
    }
}
