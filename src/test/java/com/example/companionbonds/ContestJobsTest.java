/*
 * Each test drives the game the way a player would and checks the result in bond state, chat text,
 * advancements, particles or the payloads the player received. The drivers are admin and player
 * commands, a key press, item use and clicks on client screens. Contest stats are the main thread:
 * admin commands set them, petting raises them, and milestones, ribbons, titles and auras follow.
 * The journal and the trainer card reach their screens through server payloads that the client
 * turns into an open screen on its next tick.
 */
package com.example.companionbonds;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.client.ContestStatsScreen;
import com.example.companionbonds.client.JournalGuideScreen;
import com.example.companionbonds.client.TrainerCardScreen;
import com.example.companionbonds.data.PokemonBondState;
import com.example.companionbonds.item.CompanionItems;
import com.example.companionbonds.network.OpenContestScreenPayload;
import com.example.companionbonds.network.OpenJournalGuidePayload;
import com.example.companionbonds.network.OpenTrainerCardScreenPayload;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Contest stats, contest screen, contest admin, journal guide, trainer card. */
class ContestJobsTest extends TestGame {
    @Test
    void milestoneRibbonTitleMasterAndSendOutBurst() {
        class_3222 a = op("A");
        join(a);
        PokemonEntity mon = out(a, "charmander", 1);
        Pokemon p = mon.getPokemon();
        cfg.friendship.pettingGainIntervalTicks = 1;
        // Cute starts one below the 64 milestone, so the single petting gain on the next tick
        // crosses it. The one-tick interval set just above lets that gain land at once.
        a.runCommand("/contest admin set 1 cute 63");
        pet(mon);
        tick(1);
        assertTrue(chat(a).contains("Charmander's Cute condition reached 64!"));
        // The petting session is still running, so the next tick adds one more point and brings
        // 254 to the 255 cap. That gain is what earns the ribbon and the title.
        a.runCommand("/contest admin set 1 cute 254");
        tick(1);
        assertEquals(255, state(p).contestCute);
        assertTrue(chat(a).contains("Charmander earned the Cute Contest Ribbon!"));
        assertEquals("Charmander the Beloved", p.getDisplayName(true).getString());
        // With Cute already at 255, maxing the other four stats completes all five, which gives
        // the master ribbon and its advancement.
        for (String stat : new String[] {"cool", "beauty", "smart", "tough"}) a.runCommand("/contest admin set 1 " + stat + " 255");
        assertTrue(state(p).companionMasterRibbon);
        assertTrue(chat(a).contains("Charmander earned the Contest Master Ribbon!"));
        assertTrue(has(a, "companion_master"));
        tick(320);
        assertTrue(world.particles().stream().anyMatch(q -> q.particle() == net.minecraft.class_2398.field_11220), "the master aura");
        // Counting particles first shows that the send-out itself adds new ones, apart from the
        // aura particles already present.
        int before = world.particles().size();
        p.sendOut(world, a.method_19538());
        assertTrue(world.particles().size() > before, "burst on send-out");
    }

    @Test
    void keyRunsContestCommandWhichSendsStatsAndOpensScreen() {
        class_3222 a = player("A");
        join(a);
        Pokemon p = give(a, "eevee");
        give(a, "pikachu");
        PokemonBondState s = state(p);
        s.contestCool = 255; s.contestBeauty = 2; s.contestCute = 3; s.contestSmart = 4; s.contestTough = 5;
        // Pressing the bound key and then ticking the client runs the contest command on the
        // server. The command answers with the stats in chat and an OpenContestScreenPayload.
        net.minecraft.class_304.method_1420(net.minecraft.class_3675.class_307.field_1668.method_1447(org.lwjgl.glfw.GLFW.GLFW_KEY_K));
        client.method_1574();
        tick(1);
        OpenContestScreenPayload got = last(a, OpenContestScreenPayload.class);
        assertEquals("Eevee", got.pokemonName());
        assertEquals(java.util.List.of(255, 2, 3, 4, 5, 20), java.util.List.of(got.cool(), got.beauty(), got.cute(), got.smart(), got.tough(), got.bond()));
        // The six party slots are joined with the unit separator character. Eevee, Pikachu and
        // four empty names give six fields and five separators.
        assertEquals("Eevee\u001fPikachu\u001f\u001f\u001f\u001f", got.partyNames());
        assertTrue(chat(a).contains("Contest Conditions"), "the stats in chat");
        a.runCommand("/contest effect 1 beauty");
        // Only Cool is at 255, so Beauty is locked and is refused, and the reply lists what is
        // unlocked.
        assertTrue(chat(a).contains("Eevee can't use that aura. Unlocked: auto, none, \u2726 cool."));
        client.method_1574();
        assertInstanceOf(ContestStatsScreen.class, client.field_1755);
        drawn();
        client.field_1755.method_25404(262, 0, 0); // right arrow: None, then the unlocked Cool aura
        client.field_1755.method_25404(262, 0, 0);
        client.field_1755.method_25402(75, 110, 0); // party row 2
        tick(1);
        // The two arrow presses had already chosen Cool for Eevee. The click on row 2 then asks
        // the server for Pikachu's stats, which is why the latest payload names Pikachu.
        assertEquals("cool", s.selectedContestEffect);
        assertEquals("Pikachu", last(a, OpenContestScreenPayload.class).pokemonName());
    }

    @Test
    void adminSetAddClearRefreshAndNonOpRefused() {
        class_3222 a = op("A"), b = player("B");
        Pokemon p = give(a, "eevee"), q = give(b, "eevee");
        a.runCommand("/contest admin set 1 cool 100");
        // add works on the current value, so 100 plus 50 gives 150.
        a.runCommand("/contest admin add 1 cool 50");
        assertEquals(150, state(p).contestCool);
        a.runCommand("/contest admin add 1 tough 255");
        a.runCommand("/contest admin clear 1 tough");
        assertEquals(0, state(p).contestTough);
        // Adding 255 to Tough earned its ribbon. clear resets the stat to zero but leaves the
        // earned ribbon list untouched.
        assertEquals(java.util.List.of("companion_bonds:tough"), state(p).contestEarnedRibbons, "ribbons stay");
        state(p).contestEarnedRibbons.clear();
        // Writing the field directly skips the ribbon path, so only refresh can recount the
        // ribbons from the stats, finding 1.
        state(p).contestCool = 255;
        a.runCommand("/contest admin refresh 1");
        assertTrue(chat(a).contains("Refreshed the ribbons of Eevee: 1 earned."));
        assertFalse(p.getMarks().isEmpty());
        a.runCommand("/contest admin clear 1 all");
        assertEquals(0, state(p).contestCool);
        assertTrue(state(p).contestEarnedRibbons.isEmpty());
        assertTrue(p.getMarks().isEmpty());
        assertNull(p.getActiveMark());
        int lines = b.chatLog().size();
        // B is not an operator, so the command leaves B's Eevee unchanged and adds exactly one
        // line, the refusal, to B's chat.
        b.runCommand("/contest admin set 1 cool 100");
        assertEquals(0, state(q).contestCool);
        assertEquals(lines + 1, b.chatLog().size(), "refusal shown");
    }

    @Test
    void journalOpensGuidePagesAndTrackerOrContestWhenSneaking() {
        class_3222 a = player("A");
        join(a);
        give(a, "eevee");
        a.method_6122(class_1268.field_5808, new class_1799(CompanionItems.CONTEST_JOURNAL));
        a.useItem(class_1268.field_5808);
        assertNotNull(last(a, OpenJournalGuidePayload.class));
        client.method_1574();
        assertInstanceOf(JournalGuideScreen.class, client.field_1755);
        drawn();
        client.field_1755.method_25402(213, 203, 0); // Open Tracker
        tick(1);
        assertEquals("Eevee", last(a, OpenContestScreenPayload.class).pokemonName());
        // When the player is sneaking, using the journal goes straight to the contest tracker.
        // That gives a second OpenContestScreenPayload without the guide.
        a.method_5660(true);
        a.useItem(class_1268.field_5808);
        assertEquals(2, got(a, OpenContestScreenPayload.class).size());
    }

    @Test
    void trainerCardCommand() {
        class_3222 a = player("A");
        join(a);
        give(a, "eevee");
        a.runCommand("/trainercard");
        OpenTrainerCardScreenPayload card = last(a, OpenTrainerCardScreenPayload.class);
        assertEquals("A", card.playerName());
        assertEquals("Eevee", card.pokemonName());
        assertEquals("Eevee", card.firstPartner());
        assertEquals(1, card.dexCount());
        client.method_1574();
        assertInstanceOf(TrainerCardScreen.class, client.field_1755);
        drawn();
    }
}
