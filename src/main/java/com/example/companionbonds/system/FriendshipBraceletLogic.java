package com.example.companionbonds.system;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.contest.ContestGainReason;
import com.example.companionbonds.contest.ContestStat;
import com.example.companionbonds.contest.ContestStatManager;
import com.example.companionbonds.data.PokemonBondState;
import com.example.companionbonds.item.CompanionItems;
import com.example.companionbonds.util.Particles;
import com.example.companionbonds.util.PokemonUtil;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/**
 * The Friendship Bracelet: a Focus Sash in battle that is never lost, a once-per-battle reward
 * when it activates, and boosted friendship and contest gains while held. The maps are concurrent
 * because heldItem() runs the bridge mixin on whatever thread asks for the item.
 */
public final class FriendshipBraceletLogic {
    private static final class_2960 FOCUS_SASH_ID = class_2960.method_60655("cobblemon", "focus_sash");
    /** Contest points for the stat a bracelet activation raises, before the bracelet's own bonus. */
    private static final int ACTIVATION_CONTEST_GAIN = 5;
    /** The bracelet stack each battling Pokémon held when the battle saw it, keyed by Pokémon UUID. */
    private static final Map<UUID, class_1799> BATTLE_BRACELETS = new ConcurrentHashMap<>();
    private static final Set<UUID> USED_THIS_BATTLE = ConcurrentHashMap.newKeySet();

    private FriendshipBraceletLogic() {}

    /**
     * In battle the bridge mixin shows the bracelet as a Focus Sash, so a bracelet remembered for
     * the battle counts as held too.
     */
    public static boolean hasBracelet(Pokemon pokemon) {
        if (pokemon == null || !CompanionBonds.CONFIG.bracelet.enableFriendshipBracelet) return false;
        return BATTLE_BRACELETS.containsKey(pokemon.getUuid()) || CompanionItems.isFriendshipBraceletItem(pokemon.heldItem());
    }

    /**
     * Reads only the entity's battle flag. It must not call heldItem(), which the bridge mixin
     * calls this from.
     */
    public static boolean isInBattle(Pokemon pokemon) {
        if (pokemon == null) return false;
        PokemonEntity entity = pokemon.getEntity();
        return entity != null && entity.isBattling();
    }

    /**
     * Once the Pokémon is out of battle, the battle's records are dropped. If the battle spent the
     * bracelet as a Focus Sash and left the hand empty, the remembered bracelet is put back.
     */
    public static void tickBattleState(Pokemon pokemon) {
        if (pokemon == null || isInBattle(pokemon)) return;
        UUID uuid = pokemon.getUuid();
        class_1799 remembered = BATTLE_BRACELETS.remove(uuid);
        USED_THIS_BATTLE.remove(uuid);
        if (remembered != null && pokemon.heldItem().method_7960()) {
            pokemon.swapHeldItem(remembered);
        }
        if (CompanionBonds.DATA == null) return;
        PokemonBondState state = CompanionBonds.DATA.pokemon(uuid);
        if (state.battleBraceletStat != null) state.battleBraceletStat = null;
    }

    public static void rememberBattleBracelet(Pokemon pokemon, class_1799 stack) {
        if (pokemon == null || !CompanionItems.isFriendshipBraceletItem(stack)) return;
        BATTLE_BRACELETS.put(pokemon.getUuid(), stack.method_7972());
    }

    public static void markUsedThisBattle(Pokemon pokemon) {
        if (pokemon == null) return;
        USED_THIS_BATTLE.add(pokemon.getUuid());
    }

    /**
     * Rewards an activation marked by markUsedThisBattle, once per battle: battleBraceletStat is
     * set here and only cleared by tickBattleState when the battle is over. The reward goes to the
     * lowest contest stat.
     */
    public static void afterSuccessfulActivation(Pokemon pokemon) {
        if (pokemon == null || CompanionBonds.DATA == null || !CompanionBonds.CONFIG.bracelet.enableFriendshipBracelet) return;
        if (!USED_THIS_BATTLE.contains(pokemon.getUuid())) return;
        PokemonBondState state = CompanionBonds.DATA.pokemon(pokemon.getUuid());
        if (state.battleBraceletStat != null) return;
        ContestStat stat = ContestStatManager.lowestStat(state);
        state.battleBraceletStat = stat.id;
        state.lastActivatedBraceletStat = stat.id;

        int before = pokemon.getFriendship();
        pokemon.incrementFriendship(CompanionBonds.CONFIG.bracelet.activationFriendshipGain, true);
        ContestStatManager.tryAdd(pokemon, stat, ACTIVATION_CONTEST_GAIN, ContestGainReason.BATTLE_BRACELET);

        PokemonEntity entity = pokemon.getEntity();
        if (entity != null && CompanionBonds.CONFIG.bracelet.particles) Particles.bracelet(entity);
        if (!(pokemon.getOwnerPlayer() instanceof class_3222 owner)) return;
        if (CompanionMessages.shouldShow(pokemon)) {
            PokemonUtil.send(owner, false, class_2561.method_43469("message.companion_bonds.bracelet_activated",
                    PokemonUtil.displayName(pokemon), stat.displayName).method_27695(class_124.field_1076, class_124.field_1056));
        }
        if (entity != null) {
            CompanionEvents.checkFriendshipThresholds(owner, entity, state, before, pokemon.getFriendship());
        }
    }

    /**
     * With the bracelet held, a friendship gain is multiplied and rounded; for example 1 becomes 2
     * at the default 1.5.
     */
    public static int boostFriendshipGain(Pokemon pokemon, int amount) {
        if (amount <= 0 || !hasBracelet(pokemon)) return amount;
        return (int) Math.round(amount * CompanionBonds.CONFIG.bracelet.friendshipGainMultiplier);
    }

    public static int boostContestGain(Pokemon pokemon, int amount) {
        if (amount <= 0 || !hasBracelet(pokemon)) return amount;
        return amount + CompanionBonds.CONFIG.bracelet.contestGainBonus;
    }

    /**
     * Registries.ITEM falls back to air for an unknown id, and an air stack is empty, so a game
     * without Cobblemon's Focus Sash gives the empty stack the bridge mixin checks for.
     */
    public static class_1799 nativeFocusSashStack() {
        return new class_1799(class_7923.field_41178.method_10223(FOCUS_SASH_ID));
    }
}
