/*
 * During battle, a Pokemon holding a friendship bracelet reports the native focus sash stack
 * instead. When the held-item getter returns, the bracelet is recorded for that Pokemon and the
 * sash replaces the return value. With require = 0 the injection is optional, so it silently does
 * nothing if the target method is absent.
 */
package com.example.companionbonds.mixin;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.item.CompanionItems;
import com.example.companionbonds.system.FriendshipBraceletLogic;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Pokemon.class, remap = false)
public abstract class PokemonHeldItemFocusSashBridgeMixin {
    @Inject(method = "heldItem", at = @At("RETURN"), cancellable = true, require = 0, remap = false)
    private void companionbonds$bridgeFriendshipBraceletToFocusSash(CallbackInfoReturnable<class_1799> cir) {
        Pokemon pokemon = (Pokemon) (Object) this;
        class_1799 held = cir.getReturnValue();
        if (!CompanionItems.isFriendshipBraceletItem(held)) {
            return;
        }
        if (!FriendshipBraceletLogic.isInBattle(pokemon)) {
            return;
        }
        class_1799 focusSash = FriendshipBraceletLogic.nativeFocusSashStack();
        // An empty sash stack means there is nothing to swap in, so the getter keeps returning the
        // bracelet.
        if (focusSash.method_7960()) {
            return;
        }
        // The real stack is recorded before the swap because every caller of heldItem sees only
        // the sash from here on.
        FriendshipBraceletLogic.rememberBattleBracelet(pokemon, held);
        cir.setReturnValue(focusSash);
    }
}
