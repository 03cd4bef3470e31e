// Stand-in for CityPicker: supplies the text of the location row, or null while there is no fix.
package com.zaaach.citypicker;

public interface LocationListener {
    String onLocation();
}
