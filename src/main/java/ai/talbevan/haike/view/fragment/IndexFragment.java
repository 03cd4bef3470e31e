/*
 * Hosts the TalbeVan news list inside the fragment_index layout. On first creation it asks
 * TalbeVan for its NewsFragment and adds it to fragmentContainer through the child fragment
 * manager.
 */
package ai.talbevan.haike.view.fragment;

import ai.talbevan.haike.R;
import ai.talbevan.ttcloud.api.TalbeVan;
import ai.talbevan.ttcloud.sdk.view.fragment.NewsFragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class IndexFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the child fragment manager restores the fragment it already holds, so
        // adding only when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            addFragment(R.id.fragmentContainer, TalbeVan.newInstance().getNewsFragment());
        }
    }

    protected void addFragment(int containerViewId, NewsFragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(containerViewId, fragment);
        transaction.commit();
    }
}
