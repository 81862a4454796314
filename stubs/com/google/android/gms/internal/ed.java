// Stand-in for the Plus implementation that plus.d.j holds.
package com.google.android.gms.internal;

public final class ed implements com.google.android.gms.plus.g {
}
