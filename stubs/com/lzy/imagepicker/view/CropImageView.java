// Stand-in for ImagePicker (jeasonlzy): only the crop frame styles, the value ImagePicker.setStyle
// takes. The crop view itself is not rebuilt (the app never turns cropping on).
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
