package com.example.companionbonds.data;

import java.util.UUID;

/**
 * Per-player state: the petting toggle, the last sampled position for walking, and trainer card
 * records.
 */
public class PlayerBondState {
    public UUID playerUuid;
    public boolean pettingDisabled;
    /**
     * Tells whether lastX, lastY and lastZ hold a sampled position yet.
     */
    public boolean hasLastPos;
    public double lastX;
    public double lastY;
    public double lastZ;
    public String firstPartnerName;
    public String firstCrownName;

    public PlayerBondState(UUID playerUuid) {
        this.playerUuid = playerUuid;
    }
}
