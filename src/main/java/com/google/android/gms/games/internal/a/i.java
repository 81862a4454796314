/*
 * Implements q by returning the Player that g() gives on the object c.a returns for the client.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.q;

public final class i implements q {
    @Override
    public Player a(com.google.android.gms.common.api.k apiClient) {
        return com.google.android.gms.games.c.a(apiClient).g();
    }
}
