// Stand-in for the SenseTime SenseAR SDK: one AR sticker material.
package com.sensetime.sensear;

public class SenseArMaterial {

    public String id;
}
