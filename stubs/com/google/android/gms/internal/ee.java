// Stand-in for the Plus implementation that plus.d.i holds.
package com.google.android.gms.internal;

public final class ee implements com.google.android.gms.plus.h {
}
