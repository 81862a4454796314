// Stand-in for a Play services API's client key.
package com.google.android.gms.common.api;

public final class i {
}
