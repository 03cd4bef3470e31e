/*
 * Pulls ad entries out of a recommended-feed list and remembers where each one sat, so that ad
 * objects loaded later can be matched to those positions. init clears all static state, then
 * removes each "ad" entry whose source is "qq.e" or "360" and records its original index and
 * source in adSlots. setMediaADDataHashMap and set360HashMap then fill the per-position maps from
 * those slots, so they must run after init.
 */
package ai.talbevan.ttcloud.sdk.presenter;

import ai.talbevan.ttcloud.sdk.data.entity.RecommendEntity;
import ai.talbevan.ttcloud.sdk.util.CommonUtil;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;

import android.text.TextUtils;
import android.util.SparseArray;

import com.ak.android.engine.nav.NativeAd;
import com.qq.e.ads.nativ.NativeMediaADData;

import java.util.Iterator;
import java.util.List;

public class AdManager {
	
	private static SparseArray<String> adSlots = new SparseArray<>();
	private static SparseArray<NativeMediaADData> mediaADDataHashMap = new SparseArray<>();
	private static SparseArray<NativeAd> mAd360EntitySparseArray = new SparseArray<>();
	
	private static String appid;
	private static String nativevideoposid;
	
	/**
	 * The list is edited in place; a null list still clears every map.
	 */
	public static void init(List datas) {
        clearAllAdSlots();
        if (datas == null) {
        	return;
        }
        removeUninitializedAds(datas);
	}

	private static void removeUninitializedAds(List<Object> datas) {
		Iterator<Object> iterator = datas.iterator();
        // index counts every element, including kept ones, so slot keys are positions before
        // removal: [news, qq.e ad, news, 360 ad] gives slots {1:"qq.e", 3:"360"} and leaves [news,
        // news].
        int index = 0;
        while (iterator.hasNext()) {
            Object object = iterator.next();
            filterEntry(object, index++, iterator);
        }
	}

	private static void filterEntry(Object object, int index, Iterator<Object> iterator) {
        if (object instanceof RecommendEntity.Data) {
            RecommendEntity.Data entity = (RecommendEntity.Data)object;
            String type = getType(entity);
            filterAd(type, entity, index, iterator);
        }
    }

	private static void filterAd(String type, RecommendEntity.Data data, int index, Iterator<Object> iterator) {
		if (type.equals("ad")) {
		    String src = getAdSrc(data);
		    filterBySrc(src, data, index, iterator);
		}
	}

	private static void filterBySrc(String src, RecommendEntity.Data data, int index, Iterator<Object> iterator) {
		if (src.equals("qq.e")) {
            saveQqAdInfo(data);
            adSlots.put(index, "qq.e");
            iterator.remove();
        } else if (src.equals("360")) {
            adSlots.put(index, "360");
            iterator.remove();
        }
	}
	
	private static String getType(RecommendEntity.Data entity) {
		return entity.type == null ? "" : entity.type;
	}

	private static String getAdSrc(RecommendEntity.Data data) {
		RecommendEntity.Data2 data2 = data.data;
		return data2.src == null ? "" : data2.src;
	}
	
	public static String getAppId() {
		return appid;
	}
	
	public static String getNativevideoposid() {
	    return nativevideoposid;
	}
	
	private static void clearAllAdSlots() {
		adSlots.clear();
		mediaADDataHashMap.clear();
		mAd360EntitySparseArray.clear();
	}

    private static void saveQqAdInfo(RecommendEntity.Data data) {
        // Each "qq.e" entry overwrites these ids, so the last one in the list wins; they are
        // persisted only when both are non-empty.
        appid = data.data.appid;
        nativevideoposid = data.data.nativevideoposid;
        if (!TextUtils.isEmpty(appid) && !TextUtils.isEmpty(nativevideoposid)) {
            CommonUtil.setAppId(ContextHolder.getContext(), appid);
            CommonUtil.setNativevideoposid(ContextHolder.getContext(), nativevideoposid);
        }
    }
	
	public static SparseArray<String> getAdSlots() {
		return adSlots;
	}
	
	public static void setMediaADDataHashMap(List<NativeMediaADData> dataList) {
		// The i-th ad goes to the i-th "qq.e" slot in ascending key order, and qqIndex grows only
		// on "qq.e" slots because of the short-circuit. Slots {2:"qq.e", 5:"360", 7:"qq.e"} with
		// ads [A, B] put A at 2 and B at 7; a third ad finds no slot and is dropped.
		for (int i = 0; i < dataList.size(); i++) {
            NativeMediaADData data = dataList.get(i);
            int qqIndex = 0;
            for (int j = 0; j < adSlots.size(); j++) {
               int pos = adSlots.keyAt(j);
               if (adSlots.valueAt(j).equals("qq.e") && qqIndex++ == i) {
                   mediaADDataHashMap.put(pos, data);
                   break;
               }
            }
        }
	}
	
	public static void set360HashMap(NativeAd ad) {
		// The same ad object is stored at every "360" slot.
		for (int i = 0; i < adSlots.size(); i++) {
		   int pos = adSlots.keyAt(i);
		   if (adSlots.get(pos).equals("360")) {
		       mAd360EntitySparseArray.put(pos, ad);
		   }
		}
	}
	
	public static SparseArray<NativeMediaADData> getMediaADDataHashMap() {
		return mediaADDataHashMap;
	 }
	
	public static SparseArray<NativeAd> getmAd360EntitySparseArray() {
		return mAd360EntitySparseArray;
	}
}
