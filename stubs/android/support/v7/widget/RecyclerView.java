// Stand-in for the support library's RecyclerView (android.support.v7.widget.RecyclerView), only
// as the types that material-dialogs 0.9.6 names in MaterialDialog and its Builder: the app shows
// no list dialog, so no instance is ever made and its layouts never hold one.
package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class RecyclerView extends ViewGroup {

    public RecyclerView(Context context) {
        super(context);
    }

    public abstract static class Adapter<VH> {
    }

    public abstract static class LayoutManager {
    }
}
