// Stand-in for the Mobile Ads SDK's mediation adapter creator (the placeholder banner has no adapters).
package com.google.android.gms.internal.ads;

public final class vl {
}
