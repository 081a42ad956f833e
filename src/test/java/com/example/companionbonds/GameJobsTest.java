/*
 * These tests cover gameplay jobs outside contests, each checked through world state, config
 * values, chat or client state after a short run of server ticks. They cover config editing and
 * reload, which only operators may do, the Friendship Bracelet in and out of battle, and the
 * Randolph NPC's analysis, despawn and random spawn. They also cover type-based partner utilities
 * whose chance values are set to 1 so that the roll always succeeds. Affection healing, item
 * tooltips and the petting animation shown on another player's client complete the set.
 */
package com.example.companionbonds;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.api.battles.interpreter.BattleMessage;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.pokemon.helditem.HeldItemManager;
import com.cobblemon.mod.common.api.pokemon.helditem.HeldItemProvider;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.entity.npc.NPCEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.status.PersistentStatusContainer;
import com.example.companionbonds.client.ConfigMenuScreen;
import com.example.companionbonds.client.HeadpatAnimationState;
import com.example.companionbonds.item.CompanionItems;
import com.example.companionbonds.item.FriendshipBraceletHeldItemManager;
import com.example.companionbonds.network.OpenConfigScreenPayload;
import com.example.companionbonds.network.UpdateConfigValuePayload;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Config editing, bracelet, Randolph, partner utilities, tooltips, headpat state. */
class GameJobsTest extends TestGame {
    @Test
    void configScreenEditableByOpOnlyAndReload() throws Exception {
        // B joins first, so the client sends as B: the screen payload says B cannot edit, and B's
        // UpdateConfigValuePayload leaves pettingGain at its default of 1.
        class_3222 a = op("A"), b = player("B");
        join(b);
        b.runCommand("/companion config");
        assertFalse(last(b, OpenConfigScreenPayload.class).canEdit());
        ClientPlayNetworking.send(new UpdateConfigValuePayload("friendship.pettingGain", "5"));
        tick(1);
        assertEquals(1, cfg.friendship.pettingGain);
        // join makes a new client for A, so the later screen clicks come from an operator.
        join(a);
        a.runCommand("/companion config");
        assertTrue(last(a, OpenConfigScreenPayload.class).canEdit());
        client.method_1574();
        assertInstanceOf(ConfigMenuScreen.class, client.field_1755);
        drawn();
        client.field_1755.method_25402(350, 65, 0); // the first value, Petting: on -> off
        tick(1);
        assertFalse(cfg.friendship.enablePetting);
        // The click is saved to this JSON file in the run directory. The file is then edited by
        // hand to check that reload reads the disk and that only an operator's reload does so.
        Path file = RUN.resolve("config/perfect_partners.json");
        String json = Files.readString(file);
        assertTrue(json.contains("\"enablePetting\": false"));
        Files.writeString(file, json.replace("\"enablePetting\": false", "\"enablePetting\": true"));
        b.runCommand("/companion reload");
        // The checks read CompanionBonds.CONFIG rather than the cfg handle taken at setup, because
        // reload is what sets that field.
        assertFalse(CompanionBonds.CONFIG.friendship.enablePetting);
        a.runCommand("/companion reload");
        assertTrue(CompanionBonds.CONFIG.friendship.enablePetting);
    }

    @Test
    void braceletBoostsGainsIsAKeptFocusSashAndRewardsOncePerBattle() {
        class_3222 a = player("A");
        join(a);
        PokemonEntity mon = out(a, "charmander", 1);
        Pokemon p = mon.getPokemon();
        p.swapHeldItem(new class_1799(CompanionItems.FRIENDSHIP_BRACELET));
        // After 200 ticks holding the bracelet, idle heart particles must have appeared around the
        // Pokémon.
        tick(200);
        assertTrue(world.particles().stream().anyMatch(q -> q.particle() == net.minecraft.class_2398.field_11201), "idle hearts");
        cfg.friendship.pettingGainIntervalTicks = 1;
        pet(mon);
        tick(1);
        // A single petting gain takes friendship from 50 to 52 and Cute to 2. The config test
        // shows a base petting gain of 1.
        assertEquals(52, p.getFriendship());
        assertEquals(2, state(p).contestCute);
        BattlePokemon bp = new BattlePokemon(p, p);
        HeldItemManager manager = HeldItemProvider.provide(bp);
        assertSame(FriendshipBraceletHeldItemManager.INSTANCE, manager);
        assertEquals("focussash", manager.showdownId(bp));
        // Only the Focus Sash end-item message counts: the Sitrus Berry message changes nothing.
        manager.handleEndInstruction(bp, new PokemonBattle(), new BattleMessage("|-enditem|p1a: Charmander|Sitrus Berry"));
        assertEquals(52, p.getFriendship());
        BattleMessage sash = new BattleMessage("|-enditem|p1a: Charmander|Focus Sash");
        manager.handleEndInstruction(bp, new PokemonBattle(), sash);
        // The same sash message is sent twice, but the reward lands once per battle: friendship
        // goes from 52 to 57.
        manager.handleEndInstruction(bp, new PokemonBattle(), sash);
        assertEquals(57, p.getFriendship());
        assertEquals(6, state(p).contestCool, "lowest stat +5, +1 bracelet bonus");
        assertTrue(chat(a).contains("Charmander held on thanks to the Friendship Bracelet! Cool rose."));
    }

    private NPCEntity judge() {
        // Returns the first NPC in the world, or null when there is none. The despawn and spawn
        // checks rely on that null.
        return world.entities().stream().filter(e -> e instanceof NPCEntity).map(NPCEntity.class::cast).findFirst().orElse(null);
    }

    @Test
    void randolphCommandAnalysisDespawnAndRandomSpawn() {
        class_3222 a = op("A");
        give(a, "eevee");
        // With despawnTicks at 1200, the 1220 ticks further down are enough to see the summoned
        // judge removed.
        cfg.randolph.despawnTicks = 1200;
        a.runCommand("/companion randolph");
        NPCEntity judge = judge();
        a.useEntity(judge, class_1268.field_5808);
        assertTrue(chat(a).contains("Randolph: Eevee. Hm."));
        assertTrue(chat(a).contains("Best showing: Cool. Bond: 20%"));
        var renderer = (com.example.companionbonds.client.model.RandolphNpcRenderer) net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry
                .factory(com.cobblemon.mod.common.CobblemonEntities.NPC).create(new net.minecraft.class_5617.class_5618());
        assertEquals(CompanionBonds.id("textures/entity/randolph.png"), renderer.getTextureLocation(judge), "his own model and texture");
        tick(1220);
        assertTrue(judge.method_31481());
        // The base setup sets the spawn chance to 0. Here it becomes certain, with one check per
        // 600 ticks, so exactly one check interval spawns a new judge and its announcement.
        cfg.randolph.spawnChancePerCheck = 1;
        cfg.randolph.spawnCheckTicks = 600;
        tick(600);
        assertNotNull(judge());
        assertTrue(chat(a).contains("A judge has appeared."));
    }

    @Test
    void oreBrokenNearDigPokemonGivesOre() {
        class_3222 a = player("A");
        out(a, "diglett", 1);
        // A chance of 1 makes the duplicate roll always succeed. Breaking the ore block near the
        // Diglett then puts exactly one of the item in the inventory.
        cfg.utility.digOreDuplicateChance = 1;
        class_2338 pos = new class_2338(2, 64, 0);
        world.method_8501(pos, class_2246.field_10418.method_9564());
        a.breakBlock(pos);
        assertEquals(1, a.method_31548().method_18861(class_1802.field_8476));
    }

    @Test
    void rawFoodGivenToFireTypeComesBackCooked() {
        class_3222 a = player("A");
        PokemonEntity mon = out(a, "charmander", 1);
        a.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8046, 2));
        a.useEntity(mon, class_1268.field_5808);
        // One of the two raw items in the hand is taken when it is given. The cooked item arrives
        // within 120 ticks.
        assertEquals(1, a.method_6047().method_7947());
        tick(120);
        assertEquals(1, a.method_31548().method_18861(class_1802.field_8176));
    }

    @Test
    void poisonTypePoisonsLivingAttacker() {
        class_3222 a = player("A"), b = player("B");
        out(a, "bulbasaur", 1);
        cfg.utility.poisonRetaliationChance = 1;
        // The damage source names B as the attacker, so B is the living attacker that the
        // retaliation poisons.
        a.method_5643(new class_1282("player", b, b), 1);
        assertTrue(b.method_6059(class_1294.field_5899));
    }

    @Test
    void waterTypePutsOutBurningPlayer() {
        class_3222 a = player("A");
        out(a, "squirtle", 1);
        cfg.utility.waterSplashChance = 1;
        // The water splash chance is 1, so within 20 ticks the Squirtle puts out the player's
        // fire.
        a.method_5639(10);
        tick(20);
        assertFalse(a.method_5809());
    }

    @Test
    void affectionCuresStatusThenHealsLowHp() {
        class_3222 a = player("A");
        Pokemon p = out(a, "charmander", 1).getPokemon();
        // A roll every second with no cooldown lets two affection events fit into 40 ticks. The
        // first cures the poison and the next heals the low HP.
        cfg.affection.rollChancePerSecond = 1;
        cfg.affection.cooldownTicks = 0;
        p.setFriendship(200);
        p.setStatus(new PersistentStatusContainer("poison"));
        p.setCurrentHealth(1);
        tick(40);
        assertNull(p.getStatus());
        assertTrue(p.getCurrentHealth() > 1);
        assertTrue(state(p).memories.contains("Charmander recovered through affection."));
    }

    @Test
    void tooltipsAndNamesOfTheFourItemsAreTranslated() {
        for (class_1792 item : List.of(CompanionItems.FRIENDSHIP_BRACELET, CompanionItems.CONTEST_JOURNAL, CompanionItems.SHINY_LEAF, CompanionItems.SHINY_CROWN)) {
            List<class_2561> lines = new class_1799(item).method_7950(class_1792.class_9635.field_51353, null, class_1836.field_41070);
            assertTrue(lines.size() >= 3);
            // Each of the four items must show at least three tooltip lines, and none may show a
            // raw companion_bonds translation key.
            for (class_2561 line : lines) assertFalse(line.getString().contains("companion_bonds."), line.getString());
        }
    }

    @Test
    void pettingAnimationReachesAnotherClientAsHeadpatState() {
        class_3222 a = player("A"), b = player("B");
        join(a);
        PokemonEntity mon = out(a, "charmander", 1);
        pet(mon);
        // Joining B replaces client, so the headpat checks run on B's client. This shows that A's
        // petting reached another player.
        join(b);
        tick(1);
        client.method_1574();
        assertTrue(HeadpatAnimationState.isPatting(a));
        // Ticking past the petting session's expiry ends the session. The four client ticks then
        // let the stop reach B's client.
        tick(cfg.friendship.petSessionExpiryTicks + 5);
        for (int i = 0; i < 4; i++) client.method_1574();
        assertFalse(HeadpatAnimationState.isPatting(a), "stops when the session ends");
    }
}
