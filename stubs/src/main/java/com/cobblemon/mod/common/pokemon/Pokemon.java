// Stand-in for Cobblemon's Pokemon (com.cobblemon.mod.common.pokemon.Pokemon), for building and running the mod here.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.PokemonSentPostEvent;
import com.cobblemon.mod.common.api.mark.Mark;
import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.moves.MoveSet;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.status.PersistentStatusContainer;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

public class Pokemon {
    public static final int MAX_FRIENDSHIP = 255;

    private final UUID uuid = UUID.randomUUID();
    private final Species species;
    private final int maxHealth;
    private final MoveSet moveSet = new MoveSet();
    private final Set<Mark> marks = new LinkedHashSet<>();
    private int currentHealth;
    private int friendship = 50;
    private class_1799 heldItem = class_1799.field_8037;
    private PersistentStatusContainer status;
    private Mark activeMark;
    private PokemonEntity entity;
    private PlayerPartyStore store;

    /** Max HP follows the game's formula with no IVs or EVs: 2 * base * level / 100 + level + 10. */
    public Pokemon(Species species, int level) {
        this.species = species;
        this.maxHealth = 2 * species.getBaseHp() * level / 100 + level + 10;
        this.currentHealth = maxHealth;
        for (int i = 0; i < species.getMoves().size() && i < MoveSet.MOVE_COUNT; i++) {
            moveSet.setMove(i, new Move(species.getMoves().get(i)));
        }
    }

    public UUID getUuid() {
        return uuid;
    }

    public Species getSpecies() {
        return species;
    }

    public int getFriendship() {
        return friendship;
    }

    public void setFriendship(int value) {
        friendship = Math.max(0, Math.min(MAX_FRIENDSHIP, value));
    }

    /** Adds the amount, clamped to 0-255; false when the value could not change (or would drop with canDecrease false). */
    public boolean incrementFriendship(int amount, boolean canDecrease) {
        if (amount < 0 && !canDecrease) return false;
        int next = Math.max(0, Math.min(MAX_FRIENDSHIP, friendship + amount));
        if (next == friendship) return false;
        friendship = next;
        return true;
    }

    public int getCurrentHealth() {
        return currentHealth;
    }

    public void setCurrentHealth(int value) {
        currentHealth = Math.max(0, Math.min(maxHealth, value));
    }

    public int getMaxHealth() {
        return maxHealth;
    }

    public boolean isFainted() {
        return currentHealth <= 0;
    }

    /** The species name; with showTitle and an active mark that has a title, the title around it. */
    public class_5250 getDisplayName(boolean showTitle) {
        class_5250 name = class_2561.method_43470(species.getName());
        if (showTitle && activeMark != null && activeMark.getTitle() != null) {
            return class_2561.method_43469(activeMark.getTitle(), name);
        }
        return name;
    }

    public class_1799 heldItem() {
        return heldItem;
    }

    /** Gives the Pokémon one item taken from the stack and returns what it held before. */
    public class_1799 swapHeldItem(class_1799 stack) {
        class_1799 previous = heldItem;
        class_1799 giving = stack.method_7972();
        if (!giving.method_7960()) giving.method_7939(1);
        stack.method_7934(1);
        heldItem = giving;
        return previous;
    }

    public ElementalType getPrimaryType() {
        return species.getPrimaryType();
    }

    public ElementalType getSecondaryType() {
        return species.getSecondaryType();
    }

    public MoveSet getMoveSet() {
        return moveSet;
    }

    public PersistentStatusContainer getStatus() {
        return status;
    }

    /** Null cures the status. */
    public void setStatus(PersistentStatusContainer status) {
        this.status = status;
    }

    public Set<Mark> getMarks() {
        return marks;
    }

    /** Gives or takes the mark; a mark taken is no longer the active mark either. */
    public void exchangeMark(Mark mark, boolean give) {
        if (give) {
            marks.add(mark);
        } else if (marks.remove(mark) && mark.equals(activeMark)) {
            activeMark = null;
        }
    }

    public Mark getActiveMark() {
        return activeMark;
    }

    public void setActiveMark(Mark mark) {
        this.activeMark = mark;
    }

    /** The Pokémon's entity while it is out in a world, else null. */
    public PokemonEntity getEntity() {
        if (entity != null && entity.method_31481()) entity = null;
        return entity;
    }

    /** Spawns the Pokémon's entity at the position (recalling an earlier one) and emits POKEMON_SENT_POST. */
    public PokemonEntity sendOut(class_3218 world, class_243 pos) {
        recall();
        PokemonEntity spawned = new PokemonEntity(world, this);
        spawned.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, 0.0F, 0.0F);
        world.method_8649(spawned);
        entity = spawned;
        CobblemonEvents.POKEMON_SENT_POST.emit(new PokemonSentPostEvent(this, spawned));
        return spawned;
    }

    public void recall() {
        if (entity != null) entity.method_31472();
        entity = null;
    }

    /** Stand-in helper for the party: the store now holding this Pokémon (its owner's party), or null. */
    public void setStore(PlayerPartyStore store) {
        this.store = store;
    }

    public UUID getOwnerUUID() {
        return store == null ? null : store.getPlayerUUID();
    }

    /**
     * The owner while online, else null. Typed by the caller (a server player in practice) so that
     * both {@code ServerPlayerEntity p = getOwnerPlayer()} and
     * {@code getOwnerPlayer() instanceof ServerPlayerEntity p} compile under Java 17.
     */
    @SuppressWarnings("unchecked")
    public <P extends class_1657> P getOwnerPlayer() {
        class_3222 player = store == null ? null : store.getOnlinePlayer();
        return (P) player;
    }

    public class_1309 getOwnerEntity() {
        return getOwnerPlayer();
    }

    public boolean belongsTo(class_1657 player) {
        UUID owner = getOwnerUUID();
        return owner != null && player != null && owner.equals(player.method_5667());
    }

    @Override
    public String toString() {
        return species.getName() + "[" + uuid + "]";
    }
}
