/*
 * These tests check the rules the gameplay rests on. Daily gain caps reset with the in-game day,
 * and contest stats clamp to 0..255 with a milestone announced once. Effect names parse, and a
 * chosen aura falls back when it is locked. Config edits are refused whole, and serialized values
 * apply back unchanged. A damaged data file is repaired or set aside, the petting payload survives
 * its codec, and requests for other players' Pokémon, out-of-range Pokémon or bad slots are
 * ignored. Most checks call the managers directly, and the rest send client payloads and tick the
 * server.
 */
package com.example.companionbonds;

import static com.example.companionbonds.contest.ContestEffect.*;
import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.config.ConfigMenuSpec;
import com.example.companionbonds.contest.ContestGainReason;
import com.example.companionbonds.contest.ContestStat;
import com.example.companionbonds.contest.ContestStatManager;
import com.example.companionbonds.data.PokemonBondState;
import com.example.companionbonds.network.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on: caps, clamping, effects, config edits, data repair, codecs, ownership. */
class RulesTest extends TestGame {
    @Test
    void dailyPettingAndWalkingCapsHoldUntilTheNextDay() {
        class_3222 a = player("A");
        join(a);
        PokemonEntity mon = out(a, "charmander", 1);
        cfg.friendship.pettingGainIntervalTicks = 1;
        cfg.friendship.maxPettingGainPerMinecraftDay = 2;
        cfg.friendship.maxWalkingGainPerMinecraftDay = 1;
        cfg.friendship.walkingBlocksPerGain = 10;
        pet(mon);
        tick(5);
        walk(a, mon, 10, 2);
        // On the first day petting is capped at 2 and walking at 1. Walking 20 blocks at 10 per
        // gain would give 2, so the total is 50 + 2 + 1 = 53.
        assertEquals(53, mon.getPokemon().getFriendship());
        // Moving the clock on by 24000 ticks starts the next day and resets both caps. The same
        // actions then add another 3, for 56.
        world.method_29199(24000);
        pet(mon);
        tick(5);
        walk(a, mon, 10, 2);
        assertEquals(56, mon.getPokemon().getFriendship());
    }

    @Test
    void contestStatsClampTo0And255AndAMilestoneIsAnnouncedOnce() {
        class_3222 a = player("A");
        Pokemon p = give(a, "eevee");
        assertEquals(0, ContestStatManager.adminAdd(p, ContestStat.COOL, -300));
        assertEquals(255, ContestStatManager.adminSet(p, ContestStat.COOL, 999));
        // A stat already at 255 has no room, so tryAdd applies nothing and returns 0. On Beauty,
        // 250 plus 10 applies only 5.
        assertEquals(0, ContestStatManager.tryAdd(p, ContestStat.COOL, 5, ContestGainReason.HEADPAT));
        ContestStatManager.adminSet(p, ContestStat.BEAUTY, 250);
        assertEquals(5, ContestStatManager.tryAdd(p, ContestStat.BEAUTY, 10, ContestGainReason.GIFT));
        ContestStatManager.adminSet(p, ContestStat.CUTE, 60);
        ContestStatManager.tryAdd(p, ContestStat.CUTE, 10, ContestGainReason.HEADPAT);
        // Cute goes from 60 to 70, crossing 64, and then to 80. The second gain crosses no
        // milestone, so the message appears only once.
        ContestStatManager.tryAdd(p, ContestStat.CUTE, 10, ContestGainReason.HEADPAT);
        assertEquals(1, chat(a).lines().filter(l -> l.equals("Eevee's Cute condition reached 64!")).count());
    }

    @Test
    void effectAliasesLockingAndAutoFallback() {
        // Parsing trims and ignores case, accepts an _aura suffix and the off alias, and treats a
        // blank name as AUTO. Names with no matching effect, bond included, give null.
        assertEquals(AUTO, fromString(" "));
        assertEquals(NONE, fromString("off"));
        assertEquals(MASTER, fromString("Companion_Master"));
        assertEquals(CUTE, fromString("cute_aura"));
        assertEquals(SMART, fromString("SMART"));
        assertNull(fromString("bond"));
        assertNull(fromString("sparkly"));
        PokemonBondState s = new PokemonBondState(UUID.randomUUID());
        s.selectedContestEffect = "cute";
        // A chosen effect whose stat is not maxed falls back to auto. With no stat at 255, auto
        // resolves to NONE.
        assertEquals(NONE, selected(s), "locked falls back to auto");
        s.contestCute = 255;
        assertEquals(CUTE, selected(s));
        s.selectedContestEffect = "master";
        s.contestTough = 255;
        // Auto picks in this order: the shown ribbon's stat, then the first maxed stat, then the
        // first maxed stat in enum order. MASTER stays out of reach until all five are at 255.
        assertEquals(CUTE, selected(s), "first unlocked stat");
        s.contestFirstMaxed = "tough";
        assertEquals(TOUGH, selected(s), "first maxed before enum order");
        s.activeContestRibbonId = "companion_bonds:cute";
        assertEquals(CUTE, selected(s), "shown ribbon before first maxed");
        s.contestCool = s.contestBeauty = s.contestSmart = 255;
        assertEquals(MASTER, selected(s));
    }

    @Test
    void configApplyRefusesBadEditsAndSerializedValuesApplyBack() {
        String before = ConfigMenuSpec.serialize(cfg);
        assertFalse(ConfigMenuSpec.apply("friendship.nope", "1"));
        assertFalse(ConfigMenuSpec.apply("friendship.pettingGain", "1.5"));
        assertFalse(ConfigMenuSpec.apply("friendship.pettingGain", "21"));
        assertFalse(ConfigMenuSpec.apply("friendship.pettingRange", "NaN"));
        assertFalse(ConfigMenuSpec.apply("friendship.pettingRange", "0.5"));
        assertFalse(ConfigMenuSpec.apply("friendship.enablePetting", "yes"));
        // None of the refused edits changed anything: an unknown key, a fraction for an integer, a
        // value out of range, NaN, a number below the minimum and a non-boolean word.
        assertEquals(before, ConfigMenuSpec.serialize(cfg));
        assertTrue(ConfigMenuSpec.apply("friendship.pettingRange", " 6.5 "));
        assertEquals(6.5, cfg.friendship.pettingRange);
        String all = ConfigMenuSpec.serialize(cfg);
        for (String line : all.split("\n")) {
            // The limit of -1 keeps trailing empty fields, so each line has exactly nine fields.
            // Field 0 is the key and field 5 the current value.
            String[] f = line.split("\t", -1);
            assertEquals(9, f.length, line);
            assertTrue(ConfigMenuSpec.apply(f[0], f[5]), line);
        }
        // Applying each serialized value back must leave the serialized config identical, so
        // serialize and apply round-trip.
        assertEquals(all, ConfigMenuSpec.serialize(cfg));
    }

    @Test
    void dataFileIsRepairedOnLoadAndABadFileGivesAnEmptyStoreAndIsKeptAside() throws Exception {
        Path dir = RUN.resolve("repair"), file = dir.resolve("world/data/companion_bonds.json");
        Files.createDirectories(file.getParent());
        UUID gone = UUID.randomUUID(), odd = UUID.randomUUID();
        // The file holds a null state, out-of-range numbers, a blank effect, null memories and
        // null player states, which the load must repair.
        Files.writeString(file, "{\"pokemonStates\":{\"" + gone + "\":null,\"" + odd + "\":{\"contestCool\":300,\"contestCute\":-4,"
                + "\"lifetimeDistance\":-2,\"selectedContestEffect\":\"\",\"memories\":null}},\"playerStates\":null}");
        server.stop();
        server = start(dir);
        assertEquals(gone, CompanionBonds.DATA.pokemonStates.get(gone).pokemonUuid);
        PokemonBondState s = CompanionBonds.DATA.pokemonStates.get(odd);
        // Loading clamps 300 to 255, -4 to 0 and -2 to 0.0, turns the blank effect into auto,
        // replaces null memories with an empty list and gives a null entry a fresh state under its
        // own UUID.
        assertEquals(List.of(odd, 255, 0, 0.0, "auto", List.of()), List.of(s.pokemonUuid, s.contestCool, s.contestCute, s.lifetimeDistance, s.selectedContestEffect, s.memories));
        assertNotNull(CompanionBonds.DATA.playerStates);
        for (String bad : new String[] {"", "{broken"}) {
            server.stop();
            Files.writeString(file, bad);
            server = start(dir);
            assertTrue(CompanionBonds.DATA.pokemonStates.isEmpty(), bad);
        }
        server.stop();
        // After the second bad file, only the unreadable content is copied aside as
        // companion_bonds.json.corrupt.
        assertEquals("{broken", Files.readString(file.resolveSibling("companion_bonds.json.corrupt")), "the save overwrites no unreadable data");
    }

    @Test
    void togglePettingPayloadSurvivesItsRegisteredCodec() {
        TogglePettingPayload p = new TogglePettingPayload(4);
        assertEquals(p, PayloadTypeRegistry.playC2S().transfer(p));
    }

    @Test
    void othersPokemonOutOfRangeBadSlotsLockedEffectsAndPettingOffAreIgnored() {
        class_3222 a = player("A"), b = player("B");
        join(a);
        PokemonEntity theirs = out(b, "eevee", 1), far = out(a, "charmander", 6);
        cfg.friendship.pettingGainIntervalTicks = 1;
        pet(theirs);
        pet(far);
        ClientPlayNetworking.send(new PetPokemonPayload(theirs.getPokemon().getUuid()));
        // Slots 0 and 7 lie outside the party, and slot 1 asks for a Cute aura its Pokémon has not
        // unlocked. None of these may change a selection or send a Selected message.
        for (int slot : new int[] {0, 1, 7}) ClientPlayNetworking.send(new SelectContestEffectPayload(slot, slot == 1 ? "cute" : "none"));
        tick(5);
        assertEquals(50, theirs.getPokemon().getFriendship());
        assertEquals(50, far.getPokemon().getFriendship());
        assertEquals("auto", state(far.getPokemon()).selectedContestEffect);
        assertFalse(chat(a).contains("Selected"));
        ClientPlayNetworking.send(new TogglePettingPayload(1));
        // The Pokémon is moved into range only after the toggle payload. A pet now still gains
        // nothing, and B, its owner, never receives an active animation.
        far.method_5814(1.5, 65, 0.5);
        pet(far);
        ClientPlayNetworking.send(new PetPokemonPayload(far.getPokemon().getUuid()));
        tick(5);
        assertEquals(50, far.getPokemon().getFriendship());
        assertTrue(got(b, PettingAnimationPayload.class).stream().noneMatch(PettingAnimationPayload::active));
    }
}
