/*
 * Lists saved search keywords, read from the repository's search history, as tappable rows in a
 * scrolling column. The rows are rebuilt on each onResume, so keywords added while the page was
 * away appear when it returns. A tap hands the keyword to the host activity, but only if that
 * activity implements SearchCallback.
 */
package ai.talbevan.ttcloud.sdk.view.fragment;

import me.yokeyword.fragmentation.SupportFragment;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.data.source.local.TalbeVanLocalDataSource;
import ai.talbevan.ttcloud.sdk.data.source.remote.TalbeVanRemoteDataSource;
import ai.talbevan.ttcloud.sdk.listener.SearchCallback;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Keyword page of the search screen: the recent keywords as a list; tapping one searches it
 * again through the host activity's SearchCallback.
 */
public class KeyWordListFragment extends SupportFragment {

    /**
     * Row container; showKeywords empties it and then refills it.
     */
    private LinearLayout mList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        mList = new LinearLayout(inflater.getContext());
        mList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mList);
        return scrollView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here rather than in onCreateView picks up history that changed on other
        // screens.
        showKeywords();
    }

    private void showKeywords() {
        // Clears the old rows first; without this, each resume would append a duplicate set.
        mList.removeAllViews();
        List<String> keywords = TalbeVanRepository.getInstance(TalbeVanRemoteDataSource.getInstance(),
                TalbeVanLocalDataSource.getInstance()).getSearchHistory();
        // 14dp truncated to whole pixels: at density 2.75 that is 38.5, stored as 38.
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        for (final String keyword : keywords) {
            TextView row = new TextView(getContext());
            row.setText(keyword);
            row.setTextColor(Color.parseColor("#333333"));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the host activity is not a SearchCallback, the tap does nothing.
                    if (getActivity() instanceof SearchCallback) {
                        ((SearchCallback) getActivity()).onItemClick(keyword);
                    }
                }
            });
            mList.addView(row);
        }
    }
}
