// Stand-in for a Play services OAuth scope.
package com.google.android.gms.common.api;

public final class t {
    final String uri;

    public t(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return uri;
    }
}
