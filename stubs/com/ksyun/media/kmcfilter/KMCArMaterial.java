// Stand-in for the KSYun AR filter SDK: one AR sticker material, wrapping the SenseAR one.
package com.ksyun.media.kmcfilter;

import com.sensetime.sensear.SenseArMaterial;

public class KMCArMaterial {

    public String id;

    public KMCArMaterial(SenseArMaterial material) {
        if (material != null) {
            id = material.id;
        }
    }
}
