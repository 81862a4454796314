// Stand-in for the Plus interface that plus.d.g holds.
package com.google.android.gms.plus;

public interface c {
}
