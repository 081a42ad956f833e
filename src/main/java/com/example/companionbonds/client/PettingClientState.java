package com.example.companionbonds.client;

/**
 * The client's copy of the player's petting toggle. The contest screen sets it from the server's
 * snapshot and on each toggle; the client tick reads it before sending petting packets.
 */
public final class PettingClientState {
    /**
     * Starts on, so petting is allowed until the contest screen applies the server's snapshot.
     */
    private static boolean enabled = true;

    private PettingClientState() {}

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
