// Stand-in for the GDT ad SDK (com.qq.e.ads.nativ.NativeMediaADData): a native video ad (type only).
package com.qq.e.ads.nativ;

public interface NativeMediaADData {
}
