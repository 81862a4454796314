// Stand-in for the Plus API's client builder.
package com.google.android.gms.plus;

class e implements com.google.android.gms.common.api.h {
}
