// Stand-in for a Play services API's client builder.
package com.google.android.gms.common.api;

public interface h {
}
