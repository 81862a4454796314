// Stand-in for a Play services API, made of its client builder and key.
package com.google.android.gms.common.api;

public final class a {
    public a(h builder, i key) {
    }
}
