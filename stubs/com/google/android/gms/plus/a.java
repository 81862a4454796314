// Stand-in for the Plus interface that plus.d.h holds.
package com.google.android.gms.plus;

public interface a {
}
