/*
 * Holds static singletons created once in the static initializer: an i, an e, an a built from
 * both, two t values wrapping authorization URL strings, and five implementations from the
 * internal package assigned to the typed fields.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.a;
import com.google.android.gms.common.api.i;
import com.google.android.gms.common.api.t;
import com.google.android.gms.internal.ec;
import com.google.android.gms.internal.ed;
import com.google.android.gms.internal.ee;
import com.google.android.gms.internal.ef;
import com.google.android.gms.internal.eg;

public final class d {
    public static final a c;
    public static final com.google.android.gms.plus.a h;
    public static final g j;
    public static final b f;
    public static final h i;
    public static final c g;
    static final com.google.android.gms.common.api.h b;
    public static final i a;
    public static final t d;
    public static final t e;

    static {
        a = new i();
        b = new e();
        // a and b are assigned first because this constructor receives both; placed before them it
        // would get nulls.
        c = new a(com.google.android.gms.plus.d.b, com.google.android.gms.plus.d.a);
        d = new t("https://www.googleapis.com/auth/plus.login");
        e = new t("https://www.googleapis.com/auth/plus.me");
        f = new ef();
        g = new eg();
        h = new ec();
        i = new ee();
        j = new ed();

    }
}
