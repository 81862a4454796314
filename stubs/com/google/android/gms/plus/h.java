// Stand-in for the Plus interface that plus.d.i holds.
package com.google.android.gms.plus;

public interface h {
}
