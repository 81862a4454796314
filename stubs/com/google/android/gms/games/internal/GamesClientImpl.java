// Stand-in for the Play Games client: the signed-in player and the leaderboards, kept in memory
// with each leaderboard's best score. No Google service is reached.
package com.google.android.gms.games.internal;

import android.content.Intent;

import com.google.android.gms.common.api.k;
import com.google.android.gms.games.Player;

import java.util.HashMap;
import java.util.Map;

public class GamesClientImpl {
    public static final String ACTION_VIEW_LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";
    final k client;
    final Map<String, Long> bestScores = new HashMap<String, Long>();

    public GamesClientImpl(k client) {
        this.client = client;
    }

    // The current player, null when signed out
    public Player g() {
        return client.getPlayer();
    }

    // The leaderboards screen's Intent, with each leaderboard's best score as an extra
    public Intent h() {
        Intent intent = new Intent(ACTION_VIEW_LEADERBOARDS);
        for (Map.Entry<String, Long> entry : bestScores.entrySet())
            intent.putExtra(entry.getKey(), entry.getValue().longValue());
        return intent;
    }

    // Records the score under the leaderboard, keeping its best
    public void a(Object callback, String leaderboardId, long score, String metadata) {
        // Callback and metadata are ignored in this stub, whereas Play Games stores the metadata
        // as the score's tag.
        Long best = bestScores.get(leaderboardId);
        if (best == null || best < score)
            bestScores.put(leaderboardId, score);
    }
}
