// Stand-in for a Play Games player: the one local player.
package com.google.android.gms.games;

public class Player {
    final String displayName;

    public Player(String displayName) {
        this.displayName = displayName;
    }

    // The display name
    public String c() {
        return displayName;
    }
}
