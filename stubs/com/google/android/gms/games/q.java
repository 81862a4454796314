// Stand-in for the Play Games players interface.
package com.google.android.gms.games;

import com.google.android.gms.common.api.k;

public interface q {
    Player a(k apiClient);
}
