// Stand-in for the Play services api client: signs the one local player in and out, and holds
// the games client that the Games entry hands on to.
package com.google.android.gms.common.api;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.internal.GamesClientImpl;

public class k {
    public final a api;
    public final t scope;
    public final GamesClientImpl games = new GamesClientImpl(this);
    Player player = null;

    public k(a api, t scope) {
        this.api = api;
        this.scope = scope;
    }

    public void connect() {
        // Connects synchronously, naming the player from user.name; Play services connects
        // asynchronously through callbacks.
        player = new Player(System.getProperty("user.name", "Player"));
    }

    public void disconnect() {
        player = null;
    }

    public boolean isConnected() {
        return player != null;
    }

    public Player getPlayer() {
        return player;
    }
}
