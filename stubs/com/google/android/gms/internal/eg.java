// Stand-in for the Plus implementation that plus.d.g holds.
package com.google.android.gms.internal;

public final class eg implements com.google.android.gms.plus.c {
}
