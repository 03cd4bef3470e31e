/*
 * Bundles a list adapter and position with two ad objects and a type string, all as public fields.
 */
package ai.talbevan.ttcloud.sdk.data.entity;

import android.widget.BaseAdapter;

import com.ak.android.engine.nav.NativeAd;
import com.qq.e.ads.nativ.NativeMediaADData;

public class AddADEvent {

  public BaseAdapter adapter;
  public int position;
  public NativeAd ad360Entity;
  public NativeMediaADData mediaADData;
  public  String type;
}
