/*
 * Drives a running test server through the companion-bond features: each test tunes fields on cfg,
 * places players and their sent-out Pokémon with the TestGame helpers, advances ticks, and then
 * checks friendship, the per-Pokémon record from state(...), chat, has(...) flags, particles and
 * received payloads. The petting and gift tests both press the first option of the interaction
 * wheel. Most expected numbers are worked out from the rates and caps a test sets, so changing one
 * of those settings changes the asserted values.
 */
package com.example.companionbonds;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.interaction.PokemonInteractionGUICreationEvent;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.item.CompanionItems;
import com.example.companionbonds.network.OpenShinyLeafCertificatePayload;
import com.example.companionbonds.network.PettingAnimationPayload;
import com.example.companionbonds.network.ToggleContestMessagesPayload;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** Start and data, petting, wheel, walking, follow assist, gifts, leaves, memories, ambient lines. */
class WalkAndPetJobsTest extends TestGame {
    /**
     * Builds the wheel event for this Pokémon's UUID and emits it so the registered handlers add
     * their options, then presses the option at index 0. The petting and gift tests rely on the
     * mod's option being the first one added.
     */
    private static void wheelPet(Pokemon mon) {
        PokemonInteractionGUICreationEvent event = new PokemonInteractionGUICreationEvent(mon.getUuid());
        CobblemonEvents.POKEMON_INTERACTION_GUI_CREATION.emit(event);
        event.getOptions().get(0).getOnPress().invoke();
    }

    @Test
    void configWrittenAndWorldDataSavedAndLoaded() throws Exception {
        // The config file is checked in the shared run directory before the server is replaced by
        // one in its own directory.
        assertTrue(Files.readString(RUN.resolve("config/perfect_partners.json")).contains("\"pettingRange\""));
        Path dir = RUN.resolve("configAndData");
        server.stop();
        server = start(dir);
        Pokemon mon = give(player("A"), "eevee");
        state(mon).shinyLeaves = 4;
        // 6000 ticks at 20 ticks a second is 5 minutes, which is the autosave interval named in
        // the assertion message.
        tick(6000);
        Path file = dir.resolve("world/data/companion_bonds.json");
        assertTrue(Files.readString(file).contains("\"shinyLeaves\": 4"), "autosave every 5 minutes");
        // The value 6 is set after the autosave that wrote 4. Reading 6 after the restart
        // therefore shows that stopping the server saves the latest value.
        state(mon).shinyLeaves = 6;
        server.stop();
        MinecraftServer next = start(dir);
        assertEquals(6, state(mon).shinyLeaves);
        next.stop();
    }

    @Test
    void heldRightButtonRaisesFriendshipToDailyCapAndShowsOthers() throws Exception {
        class_3222 a = player("A"), b = player("B");
        join(a);
        PokemonEntity mon = out(a, "charmander", 0);
        mon.method_5814(a.method_23317(), a.method_23318(), a.method_23321() + 1.5);
        a.method_36457(45); // looking down at it
        b.method_5814(5, 65, 0.5);
        // A gain every 2 ticks over 120 ticks of holding would allow about 60 gains, but the day
        // cap of 3 stops friendship at 53, three above the 50 these tests start from.
        cfg.friendship.pettingGainIntervalTicks = 2;
        cfg.friendship.maxPettingGainPerMinecraftDay = 3;
        play(1);
        useButton(true);
        play(120);
        assertEquals(53, mon.getPokemon().getFriendship());
        // Cute has no cap here, so it goes past 3 even after friendship stops rising.
        assertTrue(state(mon.getPokemon()).contestCute > 3, "Cute keeps growing past the friendship cap");
        assertTrue(has(a, "first_pet"));
        assertTrue(chat(a).contains("Charmander is starting to warm up to you."), "tier memory");
        // The second player, standing a few blocks away, must also receive the animation start for
        // this player and entity.
        assertTrue(got(b, PettingAnimationPayload.class).contains(new PettingAnimationPayload(a.method_5667(), mon.method_5628(), true)));
        useButton(false);
        play(2);
        // The release ends the session within 2 ticks, and pressing again opens exactly one new
        // session.
        assertEquals(0, com.example.companionbonds.system.PettingSystem.sessionCount(), "the release stops petting");
        useButton(true);
        play(2);
        assertEquals(1, com.example.companionbonds.system.PettingSystem.sessionCount());
        a.field_13987.method_52396(net.minecraft.class_2561.method_43470("left"));
        // No tick runs after the disconnect, so the session has to end during the disconnect call
        // itself.
        assertEquals(0, com.example.companionbonds.system.PettingSystem.sessionCount(), "the session ends with the connection");
    }

    @Test
    void wheelPetStartsPetting() {
        class_3222 a = player("A");
        join(a);
        PokemonEntity mon = out(a, "charmander", 1);
        wheelPet(mon.getPokemon());
        tick(60);
        assertTrue(chat(a).contains("You pet Charmander."));
        assertTrue(got(a, PettingAnimationPayload.class).get(0).active());
        assertTrue(world.particles().stream().anyMatch(p -> p.particle() == class_2398.field_11201), "hearts");
        // A single wheel pet gives exactly one friendship point (50 to 51) and one Cute point.
        assertEquals(51, mon.getPokemon().getFriendship());
        assertEquals(1, state(mon.getPokemon()).contestCute);
    }

    @Test
    void walkingGivesFriendshipToCapToughAndDistance() {
        class_3222 a = player("A");
        PokemonEntity mon = out(a, "charmander", 1);
        cfg.friendship.walkingBlocksPerGain = 10;
        cfg.friendship.maxWalkingGainPerMinecraftDay = 3;
        cfg.contest.toughWalkingBlocksPerPoint = 10;
        // The distance is the two numbers multiplied: 10 × 5 = 50 blocks. That allows five
        // friendship gains, but the cap of 3 gives 53. Tough gets one point per 10 blocks with no
        // cap, so it reaches 5.
        walk(a, mon, 10, 5);
        assertEquals(53, mon.getPokemon().getFriendship());
        assertEquals(5, state(mon.getPokemon()).contestTough);
        assertEquals(50, state(mon.getPokemon()).lifetimeDistance, 1e-6);
    }

    @Test
    void followAssistNudgesNearAndBringsFarBehind() {
        class_3222 a = player("A");
        PokemonEntity near = out(a, "charmander", -8);
        double x = near.method_23317();
        walk(a, null, 1, 2);
        assertTrue(near.method_23317() > x + 0.05, "nudged towards the player");
        class_3222 b = player("B");
        PokemonEntity far = out(b, "squirtle", -5);
        walk(b, null, 5, 6);
        // The squared distance is compared with 12 × 12 to avoid a square root, which is taken
        // only for the failure message.
        assertTrue(b.method_5858(far) < 12 * 12, "kept up with the player, was " + Math.sqrt(b.method_5858(far)));
        // The distance still counts when no Pokémon is passed to walk: 5 × 6 = 30 blocks.
        assertEquals(30, state(far.getPokemon()).lifetimeDistance, 1e-6);
    }

    @Test
    void giftFoundOnWalkTakenThroughWheel() {
        class_3222 a = player("A");
        join(a);
        PokemonEntity mon = out(a, "charmander", 1);
        // A chance of 1 with a cooldown of 0 makes the single 10-block roll always find a gift.
        cfg.gifts.giftChancePerRoll = 1;
        cfg.gifts.giftBlocksPerRoll = 10;
        cfg.gifts.giftCooldownTicks = 0;
        walk(a, mon, 10, 1);
        String gift = state(mon.getPokemon()).pendingGift;
        assertNotNull(gift);
        // The item is resolved from the stored gift id so the chat name and the inventory count
        // can be checked against it.
        net.minecraft.class_1792 item = net.minecraft.class_7923.field_41178.method_10223(net.minecraft.class_2960.method_60654(gift));
        assertTrue(chat(a).contains("Charmander found something!"));
        tick(10);
        assertTrue(world.particles().stream().anyMatch(p -> p.particle() == class_2398.field_11224), "pending gift aura");
        // With a gift pending, the same wheel option hands over the gift instead of petting, as
        // the missing "You pet" line shows.
        wheelPet(mon.getPokemon());
        tick(1);
        assertNull(state(mon.getPokemon()).pendingGift);
        assertTrue(chat(a).contains("Charmander gives you a gift: " + item.method_7848().getString() + "!"));
        assertFalse(chat(a).contains("You pet"));
        assertEquals(1, a.method_31548().method_18861(item));
    }

    @Test
    void shinyLeavesCrownAndCertificate() {
        class_3222 a = player("A");
        join(a);
        PokemonEntity mon = out(a, "charmander", 1);
        cfg.friendship.shinyLeafChance = 1;
        cfg.friendship.shinyLeafBlocksPerRoll = 10;
        cfg.friendship.shinyLeavesForCrown = 2;
        // Three 10-block rolls at chance 1 give 3 leaves. The crown threshold of 2 is crossed
        // once, so there is one crown.
        walk(a, mon, 10, 3);
        assertEquals(3, a.method_31548().method_18861(CompanionItems.SHINY_LEAF));
        assertEquals(1, a.method_31548().method_18861(CompanionItems.SHINY_CROWN));
        assertTrue(state(mon.getPokemon()).memories.contains("Charmander gathered enough Shiny Leaves to earn you a Shiny Crown!"));
        a.runCommand("/trainercard");
        assertEquals("Charmander", last(a, com.example.companionbonds.network.OpenTrainerCardScreenPayload.class).firstCrown());
        a.method_6122(class_1268.field_5808, CompanionItems.shinyCrownStack());
        a.useItem(class_1268.field_5808);
        // The record is compared as a whole, so changing any field of the certificate payload
        // changes this expectation.
        assertEquals(new OpenShinyLeafCertificatePayload(1, "A", "Charmander", 20, 3, true, "Charmander\u001f\u001f\u001f\u001f\u001f"),
                last(a, OpenShinyLeafCertificatePayload.class));
        a.runCommand("/leafcertificate");
        // One payload comes from using the crown and one from the command.
        assertEquals(2, got(a, OpenShinyLeafCertificatePayload.class).size());
        client.method_1574();
        assertInstanceOf(com.example.companionbonds.client.ShinyLeafCertificateScreen.class, client.field_1755);
        drawn();
    }

    @Test
    void journeyReturnHomeAndCloseCallMemories() {
        class_3222 a = player("A");
        PokemonEntity mon = out(a, "charmander", 1);
        a.method_26284(class_1937.field_25179, a.method_24515(), 0, true, false);
        // 2600 blocks out and 2600 back ends the walk at the starting point, and the test expects
        // both the journey and the familiar-place memories from it.
        walk(a, mon, 10, 260);
        walk(a, mon, -10, 260);
        a.method_6033(2);
        tick(20);
        assertTrue(has(a, "journey_together"));
        assertTrue(chat(a).contains("Charmander seems proud of the journey you shared."));
        assertTrue(world.particles().stream().anyMatch(p -> p.particle() == class_2398.field_11201), "memory hearts");
        assertTrue(state(mon.getPokemon()).memories.contains("Charmander seems comforted to be somewhere familiar."));
        a.method_6033(20);
        // The close-call step is repeated after the full cooldown. The count of 2 shows the second
        // one was recorded rather than suppressed.
        tick(cfg.memories.closeCallCooldownTicks);
        a.method_6033(2);
        tick(20);
        assertEquals(2, state(mon.getPokemon()).memories.stream().filter(m -> m.equals("Charmander looks worried, but happy you are okay.")).count(), "a second close call after the cooldown");
    }

    @Test
    void ambientWalkingLineMuteAndPastureLine() {
        class_3222 a = player("A");
        join(a);
        PokemonEntity mon = out(a, "charmander", 1);
        cfg.memories.ambientMessageChance = 1;
        cfg.memories.ambientMessageEveryTicks = 300;
        // With chance 1 and a period of 300, 320 ticks pass exactly one 300-tick mark, so exactly
        // one action-bar line is expected.
        tick(320);
        assertEquals(1, a.chatLog().stream().filter(l -> l.actionBar() && l.text().getString().contains("Charmander")).count());
        ClientPlayNetworking.send(new ToggleContestMessagesPayload(1));
        // The line count is taken one tick after sending the toggle, so the mute is already in
        // effect before the 320 muted ticks.
        tick(1);
        int lines = a.chatLog().size();
        tick(320);
        assertEquals(lines, a.chatLog().size(), "muted");
        mon.getPokemon().recall();
        out(a, "eevee", 2).setTetheredPasture(new class_2338(3, 65, 0));
        // The pasture line is expected even though contest messages were muted above and never
        // turned back on.
        tick(40);
        assertTrue(chat(a).lines().anyMatch(l -> l.startsWith("Eevee ")), "pasture line");
    }
}
