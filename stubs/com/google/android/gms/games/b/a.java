// Stand-in for the Play Games leaderboards interface.
package com.google.android.gms.games.b;

import android.content.Intent;

import com.google.android.gms.common.api.k;

public interface a {
    Intent a(k apiClient);

    void a(k apiClient, String leaderboardId, long score);
}
