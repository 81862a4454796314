// Stand-in for the Plus interface that plus.d.j holds.
package com.google.android.gms.plus;

public interface g {
}
