/*
 * Registers the client-side handlers for six server payloads: five open a screen, and one updates
 * a player's headpat animation state. Each handler hands its work to context.client().execute
 * instead of doing it inline. Screen openers are wrapped in try/catch so that a failure is logged
 * as a warning and not thrown. register() has to run before these payloads arrive, because none is
 * handled until its receiver exists.
 */
package com.example.companionbonds.client;

import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.network.OpenConfigScreenPayload;
import com.example.companionbonds.network.OpenContestScreenPayload;
import com.example.companionbonds.network.OpenJournalGuidePayload;
import com.example.companionbonds.network.OpenShinyLeafCertificatePayload;
import com.example.companionbonds.network.OpenTrainerCardScreenPayload;
import com.example.companionbonds.network.PettingAnimationPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class FabricClientNetworking {
    private FabricClientNetworking() {
    }

    public static void register() {
        // Catching Throwable covers errors as well as exceptions raised while building the screen.
        ClientPlayNetworking.registerGlobalReceiver(OpenConfigScreenPayload.TYPE, (payload, context) -> context.client().execute(() -> {
            try {
                ConfigMenuScreenOpener.open(payload);
            } catch (Throwable throwable) {
                CompanionBonds.LOGGER.warn("Unable to open Perfect Partners config screen", throwable);
            }
        }));

        ClientPlayNetworking.registerGlobalReceiver(OpenJournalGuidePayload.TYPE, (payload, context) -> context.client().execute(() -> {
            try {
                JournalGuideScreenOpener.open(payload);
            } catch (Throwable throwable) {
                CompanionBonds.LOGGER.warn("Unable to open Perfect Partners journal guide", throwable);
            }
        }));

        ClientPlayNetworking.registerGlobalReceiver(OpenContestScreenPayload.TYPE, (payload, context) -> context.client().execute(() -> {
            try {
                ContestScreenOpener.open(payload);
            } catch (Throwable throwable) {
                CompanionBonds.LOGGER.warn("Unable to open Perfect Partners Contest screen", throwable);
            }
        }));

        ClientPlayNetworking.registerGlobalReceiver(OpenTrainerCardScreenPayload.TYPE, (payload, context) -> context.client().execute(() -> {
            try {
                TrainerCardScreenOpener.open(payload);
            } catch (Throwable throwable) {
                CompanionBonds.LOGGER.warn("Unable to open Perfect Partners Trainer Card", throwable);
            }
        }));

        ClientPlayNetworking.registerGlobalReceiver(OpenShinyLeafCertificatePayload.TYPE, (payload, context) -> context.client().execute(() -> {
            try {
                ShinyLeafCertificateScreenOpener.open(payload);
            } catch (Throwable throwable) {
                CompanionBonds.LOGGER.warn("Unable to open Perfect Partners Shiny Leaf Certificate", throwable);
            }
        }));

        // Not wrapped in try/catch, unlike the screen openers; only the UUID and the active flag
        // are forwarded.
        ClientPlayNetworking.registerGlobalReceiver(PettingAnimationPayload.TYPE, (payload, context) -> context.client().execute(() ->
            HeadpatAnimationState.setRemote(payload.playerUuid(), payload.active())
        ));
    }
}
