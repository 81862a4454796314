// Stand-in for the Plus implementation that plus.d.f holds.
package com.google.android.gms.internal;

public final class ef implements com.google.android.gms.plus.b {
}
