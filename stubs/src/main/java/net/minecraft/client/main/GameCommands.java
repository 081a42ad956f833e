// Stand-in for the game's own commands (Minecraft's and Cobblemon's) that a player needs here, for the game's start.
package net.minecraft.client.main;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.interaction.PokemonInteractionGUICreationEvent;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.client.gui.interact.wheel.InteractWheelOption;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.cobblemon.mod.common.pokemon.status.PersistentStatusContainer;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3966;
import net.minecraft.class_7923;

/**
 * Each usage becomes a command with no permission check, so any player may run tp, give, time,
 * tick, setblock, op, deop or stop, which the game limits to operators.
 */
final class GameCommands {
    static final String[] USAGES = {
        "help", "pokegive <species> [level]", "sendout <slot>", "recall <slot>", "pokehp <slot> <hp>", "pokestatus <slot> <status|none>",
        "battle <slot> on|off", "pasture <slot> [off]", "hold <slot>", "tp <x> <y> <z> [yaw pitch]", "spawnpoint", "look <entity id> | <yaw> <pitch>",
        "walk <blocks> [circle] [fast]", "sneak", "select <hotbar slot 1-9>", "time set <ticks>", "tick step|sprint <ticks>", "give <item> [count]",
        "damage <amount> [attacker entity id]", "fire <seconds>", "setblock <x> <y> <z> <block>", "break <x> <y> <z>", "use", "useon",
        "wheel [option]", "tooltip", "entities", "join <name>", "op <name>", "deop <name>", "key <key|code>", "click <x> <y> [button]",
        "scroll <amount>", "screenshot", "stop"};

    private GameCommands() {}

    static void register(CommandDispatcher<class_2168> dispatcher) {
        for (String usage : USAGES) {
            String name = usage.split(" ")[0];
            // All arguments arrive as one greedy string that run splits on whitespace, so there
            // are no typed arguments, suggestions or target selectors as in the game's commands; a
            // bad number or a missing argument gives the usage line.
            dispatcher.register(class_2170.method_9247(name).executes(c -> run(c.getSource(), usage, ""))
                    .then(class_2170.method_9244("args", StringArgumentType.greedyString())
                            .executes(c -> run(c.getSource(), usage, StringArgumentType.getString(c, "args")))));
        }
    }

    static int run(class_2168 source, String usage, String args) {
        try {
            String reply = exec(source.method_9207(), usage.split(" ")[0], args.isBlank() ? new String[0] : args.trim().split("\\s+"));
            if (reply != null) source.method_9226(() -> class_2561.method_43470(reply), false);
            return 1;
        } catch (IllegalStateException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            source.method_9213(class_2561.method_43470("Usage: /" + usage));
        } catch (com.mojang.brigadier.exceptions.CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
        return 0;
    }

    static String exec(class_3222 p, String name, String[] a) {
        class_3218 w = p.method_51469();
        switch (name) {
            // Lists only these commands, where the game's /help lists every registered command.
            case "help": return "Game commands: /" + String.join(", /", USAGES);
            case "pokegive": {
                Species species = PokemonSpecies.getByName(a[0]);
                if (species == null) throw new IllegalStateException("Unknown species: " + a[0] + " (pikachu, charmander, squirtle, bulbasaur, diglett, eevee, onix)");
                Pokemon pokemon = species.create(a.length > 1 ? Integer.parseInt(a[1]) : 10);
                if (!Cobblemon.INSTANCE.getStorage().getParty(p).add(pokemon)) throw new IllegalStateException("The party is full");
                return "Gave " + species.getName() + " to slot " + (Cobblemon.INSTANCE.getStorage().getParty(p).toList().indexOf(pokemon) + 1);
            }
            case "sendout": {
                float yaw = (float) Math.toRadians(p.method_36454());
                class_2338 at = w.method_8598(net.minecraft.class_2902.class_2903.field_13203, class_2338.method_49637(p.method_23317() - Math.sin(yaw) * 2, p.method_23318(), p.method_23321() + Math.cos(yaw) * 2));
                PokemonEntity entity = mon(p, a[0]).sendOut(w, new class_243(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5));
                return "Sent out " + entity.method_5477().getString() + " (entity " + entity.method_5628() + ")";
            }
            case "recall": mon(p, a[0]).recall(); return "Recalled " + mon(p, a[0]).getDisplayName(false).getString();
            case "pokehp": mon(p, a[0]).setCurrentHealth(Integer.parseInt(a[1])); return "HP " + mon(p, a[0]).getCurrentHealth() + "/" + mon(p, a[0]).getMaxHealth();
            case "pokestatus": mon(p, a[0]).setStatus(a[1].equals("none") ? null : new PersistentStatusContainer(a[1])); return "Status: " + mon(p, a[0]).getStatus();
            case "battle": out(mon(p, a[0])).setBattling(a[1].equals("on")); return "Battle " + a[1];
            case "pasture": { PokemonEntity e = out(mon(p, a[0])); e.setTetheredPasture(a.length > 1 ? null : e.method_24515()); return "Pasture: " + e.getTetheredPasture(); }
            case "hold": {
                Pokemon pokemon = mon(p, a[0]);
                p.method_6122(class_1268.field_5808, pokemon.swapHeldItem(p.method_6047()));
                return pokemon.getDisplayName(false).getString() + " holds " + pokemon.heldItem().method_7964().getString();
            }
            // Moves only the running player, to absolute numbers; unlike the game's /tp there is
            // no target argument, and a relative ~ fails to parse and shows the usage.
            case "tp": p.method_5808(d(a[0]), d(a[1]), d(a[2]), a.length > 4 ? (float) d(a[3]) : p.method_36454(), a.length > 4 ? (float) d(a[4]) : p.method_36455()); return "Teleported to " + p.method_19538();
            // Sets the spawn at the player's own position and facing, with none of the target or
            // position arguments the game's /spawnpoint has.
            case "spawnpoint": p.method_26284(w.method_27983(), p.method_24515(), p.method_36454(), true, false); return "Set the spawn point to " + p.method_24515();
            case "look": {
                if (a.length == 1) {
                    class_1297 e = entity(w, a[0]);
                    class_243 at = new class_243(e.method_23317() - p.method_23317(), e.method_23318() + e.method_17682() / 2 - p.method_23320(), e.method_23321() - p.method_23321());
                    p.method_36456((float) Math.toDegrees(Math.atan2(-at.field_1352, at.field_1350)));
                    p.method_36457((float) Math.toDegrees(-Math.atan2(at.field_1351, Math.hypot(at.field_1352, at.field_1350))));
                } else {
                    p.method_36456((float) d(a[0]));
                    p.method_36457((float) d(a[1]));
                }
                return String.format("Looking at yaw %.0f pitch %.0f", p.method_36454(), p.method_36455());
            }
            case "walk": Main.walk(d(a[0]), List.of(a).contains("circle"), List.of(a).contains("fast")); return "Walking " + a[0] + " blocks";
            case "sneak": p.method_5660(!p.method_5715()); return p.method_5715() ? "Sneaking" : "Not sneaking";
            case "select": p.method_31548().field_7545 = Math.floorMod(Integer.parseInt(a[0]) - 1, 9); return "Holding " + p.method_6047();
            // Accepts only a plain number of ticks, not the game's named times such as day or
            // values with unit suffixes.
            case "time": if (!a[0].equals("set")) break; w.method_29199(Long.parseLong(a[1])); return "Set the time to " + a[1];
            // Sprint and step do the same here: both add the count to Main.extraTicks.
            case "tick": if (!a[0].equals("step") && !a[0].equals("sprint")) break; Main.extraTicks += Integer.parseInt(a[1]); return "Stepping " + a[1] + " ticks";
            case "give": {
                class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(a[0]));
                if (class_7923.field_41178.method_10221(item).toString().equals("minecraft:air")) throw new IllegalStateException("Unknown item: " + a[0]);
                // Always gives to the running player; the game's /give takes its targets first.
                p.method_31548().method_7394(new class_1799(item, a.length > 1 ? Integer.parseInt(a[1]) : 1));
                return "Gave " + (a.length > 1 ? a[1] : "1") + " " + a[0];
            }
            case "damage": {
                class_1297 by = a.length > 1 ? entity(w, a[1]) : null;
                // Always hurts the running player, with a generic or mob source; the game's
                // /damage names its target and damage type.
                boolean hurt = p.method_5643(new class_1282(by == null ? "generic" : "mob", by, by), (float) d(a[0]));
                return (hurt ? "Hurt, health " : "Not hurt, health ") + p.method_6032();
            }
            case "fire": p.method_5639((float) d(a[0])); return "On fire for " + a[0] + " s";
            case "setblock": {
                class_2248 block = class_7923.field_41175.method_10223(class_2960.method_60654(a[3]));
                w.method_8501(pos(a), block.method_9564());
                return "Placed " + block + " at " + pos(a);
            }
            case "break": return p.breakBlock(pos(a)) ? "Broke the block at " + pos(a) : "Nothing to break at " + pos(a);
            case "use": return "Used " + p.method_6047() + ": " + result(p.useItem(class_1268.field_5808));
            case "useon": { class_1297 e = target(p); return "Used on " + e.method_5477().getString() + ": " + result(p.useEntity(e, class_1268.field_5808)); }
            case "wheel": {
                if (!(target(p) instanceof PokemonEntity mon)) throw new IllegalStateException("No Pokémon in front");
                PokemonInteractionGUICreationEvent event = new PokemonInteractionGUICreationEvent(mon.getPokemon().getUuid());
                CobblemonEvents.POKEMON_INTERACTION_GUI_CREATION.emit(event);
                List<InteractWheelOption> options = event.getOptions();
                if (a.length > 0) { options.get(Integer.parseInt(a[0]) - 1).getOnPress().invoke(); return "Pressed option " + a[0]; }
                StringBuilder wheel = new StringBuilder("Interaction wheel for " + mon.method_5477().getString() + ":");
                for (int i = 0; i < options.size(); i++) wheel.append(" ").append(i + 1).append(". ").append(class_2561.method_43471(options.get(i).getTooltipText()).getString());
                return wheel.toString();
            }
            case "tooltip": {
                for (class_2561 line : p.method_6047().method_7950(class_1792.class_9635.field_51353, p, class_1836.field_41070)) Main.out("[tooltip] " + line.getString());
                return null;
            }
            case "entities": {
                StringBuilder list = new StringBuilder("Entities:");
                for (class_1297 e : w.entities()) {
                    if (e != p && e.method_5858(p) < 64 * 64) list.append(String.format("%n  %d %s at %.1f %.1f %.1f", e.method_5628(), e.method_5477().getString(), e.method_23317(), e.method_23318(), e.method_23321()));
                }
                return list.toString();
            }
            case "join": Main.join(a[0]); return null;
            case "op", "deop": {
                class_3222 who = p.field_13995.method_3760().method_14571().stream().filter(q -> q.method_5477().getString().equals(a[0])).findFirst().orElseThrow(() -> new IllegalStateException("No player " + a[0]));
                p.field_13995.method_3760().setOperator(who.method_5667(), name.equals("op"));
                return (name.equals("op") ? "Made " : "Took op from ") + a[0];
            }
            case "key": Main.key(a[0].length() == 1 ? Character.toUpperCase(a[0].charAt(0)) : a[0].equals("escape") ? 256 : Integer.parseInt(a[0]), 0, 0); return null;
            case "click": if (Main.client.field_1755 != null) Main.client.field_1755.method_25402(d(a[0]), d(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 0); return null;
            case "scroll": if (Main.client.field_1755 != null) Main.client.field_1755.method_25401(0, 0, 0, d(a[0])); return null;
            case "screenshot": Main.screenshot(); return null;
            case "stop": Main.running = false; return "Stopping the server";
            default: break;
        }
        throw new ArrayIndexOutOfBoundsException();
    }

    /** ActionResult as the player reads it; its constants carry intermediary names. */
    static String result(class_1269 result) {
        return switch (result) {
            case field_5812 -> "SUCCESS";
            case field_21466 -> "CONSUME";
            case field_5811 -> "PASS";
        };
    }

    static Pokemon mon(class_3222 p, String slot) {
        Pokemon pokemon = Cobblemon.INSTANCE.getStorage().getParty(p).get(Integer.parseInt(slot) - 1);
        if (pokemon == null) throw new IllegalStateException("No Pokémon in slot " + slot);
        return pokemon;
    }

    static PokemonEntity out(Pokemon pokemon) {
        if (pokemon.getEntity() == null) throw new IllegalStateException(pokemon.getDisplayName(false).getString() + " is not sent out");
        return pokemon.getEntity();
    }

    static class_1297 entity(class_3218 w, String id) {
        class_1297 e = w.method_8469(Integer.parseInt(id));
        if (e == null) throw new IllegalStateException("No entity " + id);
        return e;
    }

    /** The entity under the crosshair, else the nearest within 5 blocks in front. */
    static class_1297 target(class_3222 p) {
        if (Main.client.field_1765 instanceof class_3966 hit && p == Main.player) return hit.method_17782();
        class_243 look = p.method_5720();
        return p.method_51469().entities().stream().filter(e -> e != p && e.method_5858(p) < 25
                && dot(e.method_19538().method_1020(p.method_19538()).method_1029(), look) > 0.3).min((x, y) -> Double.compare(x.method_5858(p), y.method_5858(p)))
                .orElseThrow(() -> new IllegalStateException("No entity in front"));
    }

    static double dot(class_243 x, class_243 y) {
        return x.field_1352 * y.field_1352 + x.field_1351 * y.field_1351 + x.field_1350 * y.field_1350;
    }

    static double d(String s) {
        return Double.parseDouble(s);
    }

    static class_2338 pos(String[] a) {
        return new class_2338(Integer.parseInt(a[0]), Integer.parseInt(a[1]), Integer.parseInt(a[2]));
    }
}
