// Stand-in for the Games entry: leaderboards and players, and the games client of an api client.
package com.google.android.gms.games;

import com.google.android.gms.common.api.k;
import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.games.internal.a.f;

public final class c {
    public static final com.google.android.gms.games.b.a i = new f();
    public static final q n = new com.google.android.gms.games.internal.a.i();

    public static GamesClientImpl a(k client) {
        return client.games;
    }
}
