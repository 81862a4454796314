/*
 * Implements b.a by handing each call to the object c.a returns for the given client. a(apiClient)
 * returns that object's h() Intent, and both score overloads end in its four-argument a with a
 * null first argument.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;

public final class f implements com.google.android.gms.games.b.a {
    @Override
    public Intent a(com.google.android.gms.common.api.k apiClient) {
        return com.google.android.gms.games.c.a(apiClient).h();
    }

    @Override
    public void a(com.google.android.gms.common.api.k apiClient, String leaderboardId, long score) {
        // Passes null metadata, so both overloads share one path.
        a(apiClient, leaderboardId, score, null);
    }

    public void a(com.google.android.gms.common.api.k apiClient, String leaderboardId, long score, String metadata) {
        com.google.android.gms.games.c.a(apiClient).a(null, leaderboardId, score, metadata);
    }
}
