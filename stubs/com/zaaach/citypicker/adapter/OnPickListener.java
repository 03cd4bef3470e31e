// Stand-in for CityPicker: what the user did in the picker.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    /**
     * A list entry was tapped; position is its place in the shown (pinyin sorted) list.
     */
    void onPick(int position, City city);

    /**
     * The located address was tapped.
     */
    void pickLocationAddress();

    /**
     * Locating again was asked for, after no fix was found.
     */
    void onLocate();
}
