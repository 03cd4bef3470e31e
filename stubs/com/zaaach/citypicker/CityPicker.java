// Stand-in for CityPicker (customised for countries): shows the given entries sorted by pinyin,
// "#" last, in the caller's container, with an optional location row on top.
package com.zaaach.citypicker;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CityPicker {

    private static CityPicker instance;

    private boolean location = true;
    private FragmentManager fragmentManager;
    private int container;
    private final List<City> countries = new ArrayList<>();
    private OnPickListener onPickListener;
    private LocationListener locationListener;

    public static synchronized CityPicker getInstance() {
        if (instance == null) {
            instance = new CityPicker();
        }
        return instance;
    }

    public CityPicker isLocation(boolean location) {
        this.location = location;
        return this;
    }

    public CityPicker setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public CityPicker setContainer(int container) {
        this.container = container;
        return this;
    }

    public CityPicker setCountries(List<City> countries) {
        this.countries.clear();
        if (countries != null) {
            this.countries.addAll(countries);
        }
        Collections.sort(this.countries, new Comparator<City>() {
            @Override
            public int compare(City a, City b) {
                return sortKey(a).compareTo(sortKey(b));
            }
        });
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
        return this;
    }

    public CityPicker setLocationListener(LocationListener listener) {
        locationListener = listener;
        return this;
    }

    public void show() {
        if (fragmentManager == null || container == 0) {
            return;
        }
        fragmentManager.beginTransaction().replace(container, new PickerFragment()).commitAllowingStateLoss();
    }

    private static String sortKey(City city) {
        String pinyin = city.getPinyin();
        if (pinyin == null || pinyin.isEmpty() || pinyin.startsWith("#")) {
            return "\uffff";
        }
        return pinyin.toUpperCase();
    }

    /**
     * The picker screen, filled from the CityPicker instance.
     */
    public static class PickerFragment extends Fragment {

        private TextView locationRow;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
            final CityPicker picker = getInstance();
            LinearLayout root = new LinearLayout(inflater.getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            if (picker.location) {
                locationRow = new TextView(inflater.getContext());
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                        getResources().getDisplayMetrics());
                locationRow.setPadding(padding, padding, padding, padding);
                locationRow.setGravity(Gravity.CENTER_VERTICAL);
                locationRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String address = locate(picker);
                        if (address != null) {
                            if (picker.onPickListener != null) {
                                picker.onPickListener.pickLocationAddress();
                            }
                        } else {
                            if (picker.onPickListener != null) {
                                picker.onPickListener.onLocate();
                            }
                            locate(picker);
                        }
                    }
                });
                root.addView(locationRow, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                locate(picker);
            }

            final List<City> shown = new ArrayList<>(picker.countries);
            List<String> names = new ArrayList<>();
            for (City city : shown) {
                names.add(city.getName());
            }
            ListView listView = new ListView(inflater.getContext());
            listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (picker.onPickListener != null) {
                        picker.onPickListener.onPick(position, shown.get(position));
                    }
                }
            });
            root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            return root;
        }

        private String locate(CityPicker picker) {
            String address = picker.locationListener == null ? null : picker.locationListener.onLocation();
            if (locationRow != null) {
                locationRow.setText(address != null ? "当前定位：" + address : "定位失败，点击重新定位");
            }
            return address;
        }
    }
}
