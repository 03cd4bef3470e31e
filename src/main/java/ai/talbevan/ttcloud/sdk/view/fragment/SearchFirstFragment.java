/*
 * Fragmentation SupportFragment that only inflates the tsd_fragment_search_first layout into its
 * container, without attaching it, and adds no behaviour of its own.
 */
package ai.talbevan.ttcloud.sdk.view.fragment;

import me.yokeyword.fragmentation.SupportFragment;
import ai.talbevan.ttcloud.sdk.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SearchFirstFragment extends SupportFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tsd_fragment_search_first, container, false);
    }
}
