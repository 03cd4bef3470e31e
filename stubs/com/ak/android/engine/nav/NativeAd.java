// Stand-in for the 360 ad SDK (com.ak.android.engine.nav.NativeAd): a native ad (type only).
package com.ak.android.engine.nav;

public interface NativeAd {
}
