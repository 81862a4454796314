// Stand-in for the Plus implementation that plus.d.h holds.
package com.google.android.gms.internal;

public final class ec implements com.google.android.gms.plus.a {
}
