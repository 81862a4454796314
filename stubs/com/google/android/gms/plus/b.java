// Stand-in for the Plus interface that plus.d.f holds.
package com.google.android.gms.plus;

public interface b {
}
