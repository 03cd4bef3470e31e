/*
 * Bottom sheet, built entirely in code, listing the people the current user follows. It has a
 * title bar with a close button, a search box, an empty label and a list. show() resets all paging
 * state and requests page 1. Each page loaded by loadPage is appended to allFollows, and filter()
 * then rebuilds shown from it using the typed keyword, refreshes the list and may ask for more
 * pages. Scrolling near the end also calls loadPage; loading, noMore and loadGeneration keep
 * requests from overlapping or being applied late. Tapping a row gives its bean to the listener
 * and hides the sheet.
 */
package ai.talbevan.haike.widget.dialog;

import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.StrUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布页 “@好友” 弹窗：the people the user follows, page by page as the list scrolls, filtered by
 * the name typed in the search box. Tapping a person hands the SearchHaikeHaoBean to the listener
 * and hides the sheet.
 */
public class AttentionBottomSheetDialog extends BaseBottomSheetDialog {

    /**
     * Only compared against the size of a returned page: a shorter page marks the end of the list.
     * It is not sent with the request.
     */
    private static final int PAGE_SIZE = 10;

    private final Context mContext;
    /**
     * Every loaded person, in the order the pages arrived; it is never filtered.
     */
    private final List<SearchHaikeHaoBean> allFollows = new ArrayList<>();
    /**
     * The filtered subset that backs the adapter.
     */
    private final List<SearchHaikeHaoBean> shown = new ArrayList<>();
    private FollowAdapter adapter;
    private EditText searchEdit;
    private TextView emptyView;
    private RecyclerView recyclerView;
    /**
     * Incremented by each show(). Callbacks compare it with the value they captured and drop
     * responses from an earlier opening.
     */
    private int loadGeneration;
    /**
     * The next page to request, starting at 1.
     */
    private int pageNum = 1;
    /**
     * True while a request is outstanding. Scrolling and filter() both call loadPage, and this
     * flag keeps them from sending duplicates.
     */
    private boolean loading;
    /**
     * Once set, no further page is requested until the next show().
     */
    private boolean noMore;

    public AttentionBottomSheetDialog(Context context) {
        this.mContext = context;
    }

    /**
     * Shows the sheet and loads the follow list again from the first page.
     */
    public void show(FragmentManager fragmentManager) {
        // The fragment transaction commits later, so on the first opening the views and adapter
        // may not exist yet; that is why they are null-checked here and in filter().
        show(fragmentManager, "attention");
        allFollows.clear();
        shown.clear();
        pageNum = 1;
        noMore = false;
        // Cleared here so a request still pending from a previous opening does not block the new
        // first page. Its late response is dropped through loadGeneration.
        loading = false;
        loadGeneration++;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadPage();
    }

    @Override
    protected int getHeight() {
        // The full screen height less 100 raw pixels, not dp.
        return getResources().getDisplayMetrics().heightPixels - 100;
    }

    @Override
    protected void setTextClear() {
        // The box exists only after onCreateView.
        if (searchEdit != null) {
            searchEdit.setText("");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        float cornerRadius = 12 * density;
        // The array holds x,y radius pairs for top-left, top-right, bottom-right and bottom-left,
        // so only the top corners are rounded.
        background.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0});
        root.setBackground(background);
        int padding = (int) (16 * density);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setPadding(padding, padding, padding, padding / 2);
        TextView title = new TextView(context);
        title.setText("@好友");
        title.setTextColor(Color.parseColor("#212121"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // Zero width with weight 1 lets the title take the free space and pushes the close text to
        // the right edge.
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.parseColor("#9B9998"));
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Hiding lets the sheet slide away; the base class's callback then dismisses the dialog.
        close.setOnClickListener(v -> hideSheet());
        titleBar.addView(close);
        root.addView(titleBar);

        searchEdit = new EditText(context);
        searchEdit.setHint("搜索关注的人");
        searchEdit.setSingleLine(true);
        searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams searchParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        searchParams.leftMargin = padding;
        searchParams.rightMargin = padding;
        root.addView(searchEdit, searchParams);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit refilters only the people already loaded. filter() then fetches
                // further pages if the matches do not fill the list.
                filter();
            }
        });

        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextColor(Color.parseColor("#9B9998"));
        emptyView.setPadding(0, padding * 2, 0, padding * 2);
        // Its visibility is decided only by updateEmpty().
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        recyclerView = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FollowAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Fires only while scrolling down, once the last visible item is one of the last
                // two. For example, with 10 items it fires at position 8 or 9. loadPage's own
                // guards stop repeats.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    loadPage();
                }
            }
        });
        // Zero height with weight 1 makes the list fill the space left below the header.
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private void loadPage() {
        UserBean user = MyInfoManager.getUserInfo();
        // With no logged-in user nothing is requested and loading stays false, so the empty label
        // can appear.
        if (loading || noMore || user == null) {
            if (user == null) {
                updateEmpty();
            }
            return;
        }
        loading = true;
        // A "pgc" account sends its id as pgcId; any other account sends it as mediaId. The unused
        // slot is null.
        String mediaId = "pgc".equals(user.getMediaType()) ? null : user.getMediaId();
        String pgcId = "pgc".equals(user.getMediaType()) ? user.getMediaId() : null;
        // The page and generation are captured, so the callback can advance from the page it
        // actually asked for and can recognise itself as stale.
        final int requestPage = pageNum;
        final int generation = loadGeneration;
        RequestDataManager.loadFollowList(mediaId, pgcId, requestPage, "", this,
                new OkGoJsonCallback<BaseResponse<List<SearchHaikeHaoBean>>>() {
                    @Override
                    public void dataSuccess(Response<BaseResponse<List<SearchHaikeHaoBean>>> response) {
                        // A stale response changes nothing. show() has already reset loading for
                        // the new opening.
                        if (generation != loadGeneration) {
                            return;
                        }
                        loading = false;
                        List<SearchHaikeHaoBean> data = response.body() == null ? null : response.body().data;
                        // For example, 7 items marks the end. Exactly 10 allows one more request,
                        // and if that returns empty it stops.
                        if (data == null || data.size() < PAGE_SIZE) {
                            noMore = true;
                        }
                        if (data != null) {
                            allFollows.addAll(data);
                        }
                        // pageNum advances only on success, so after an error the same page is
                        // requested again.
                        pageNum = requestPage + 1;
                        filter();
                    }

                    @Override
                    public void dataError(Response<BaseResponse<List<SearchHaikeHaoBean>>> response) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        // noMore and pageNum are left as they were, so the next scroll or filter
                        // retries the same page.
                        loading = false;
                        updateEmpty();
                    }
                });
    }

    private void filter() {
        // A blank or whitespace-only keyword shows everyone.
        String keyword = searchEdit == null ? "" : searchEdit.getText().toString().trim();
        shown.clear();
        for (SearchHaikeHaoBean bean : allFollows) {
            // A case-sensitive substring match on the displayed name.
            if (keyword.isEmpty() || StrUtils.setStrText(bean.getName()).contains(keyword)) {
                shown.add(bean);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateEmpty();
        if (recyclerView != null) {
            // Posting lets the list lay out the new rows first. If it still cannot scroll down,
            // another page is requested, and each arriving page calls filter() again. This
            // continues until the matches fill the view, noMore is set or a request fails.
            recyclerView.post(() -> {
                if (!recyclerView.canScrollVertically(1)) {
                    loadPage();
                }
            });
        }
    }

    private void updateEmpty() {
        if (emptyView != null) {
            // The label is hidden while a request is pending, so it never flashes during the first
            // load.
            emptyView.setVisibility(shown.isEmpty() && !loading ? View.VISIBLE : View.GONE);
        }
    }

    private void select(SearchHaikeHaoBean bean) {
        if (iSelectHuatiListner != null) {
            iSelectHuatiListner.onSelectHuati(bean);
        }
        hideSheet();
    }

    private void hideSheet() {
        // If the behavior is not set yet (it is assigned in onStart) or the sheet is already
        // hidden, the dialog is dismissed directly. Otherwise it slides out and the sheet callback
        // dismisses it.
        if (behavior != null && behavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            dismissAllowingStateLoss();
        }
    }

    private class FollowAdapter extends RecyclerView.Adapter<FollowHolder> {

        @NonNull
        @Override
        public FollowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (16 * density);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView avatar = new ImageView(context);
            int size = (int) (40 * density);
            row.addView(avatar, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setTextColor(Color.parseColor("#212121"));
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            nameParams.leftMargin = (int) (12 * density);
            row.addView(name, nameParams);
            return new FollowHolder(row, avatar, name);
        }

        @Override
        public void onBindViewHolder(@NonNull FollowHolder holder, int position) {
            SearchHaikeHaoBean bean = shown.get(position);
            holder.name.setText(StrUtils.setStrText(bean.getName()));
            GlideUtils.loadRound(mContext, bean.getIcon(), holder.avatar);
            // The listener is set again on every bind because holders are reused for other rows.
            holder.itemView.setOnClickListener(v -> select(bean));
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }

    private static class FollowHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;

        FollowHolder(View itemView, ImageView avatar, TextView name) {
            super(itemView);
            this.avatar = avatar;
            this.name = name;
        }
    }
}
