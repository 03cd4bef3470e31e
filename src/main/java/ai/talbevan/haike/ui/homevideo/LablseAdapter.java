/*
 * Shows a list of CategoryListBean entries as text labels in a RecyclerView. Tapping a label turns
 * that bean into a string with GsonUtils and opens LabelArticleActivity with it under the
 * "label_info" extra. The adapter keeps the caller's list by reference, so edits to that list
 * appear only after a notify call. updateShadow re-binds a single row.
 */
package ai.talbevan.haike.ui.homevideo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.CategoryListBean;
import ai.talbevan.haike.ui.label.LabelArticleActivity;
import ai.talbevan.haike.utils.GsonUtils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 文章标签适配器
 */
public class LablseAdapter extends RecyclerView.Adapter<LablseAdapter.LableItemHolder> {

    private List<CategoryListBean> articleLabelList;
    private final Context context;

    public LablseAdapter(Context context, List<CategoryListBean> articleLabelList){
        this.context=context;
        this.articleLabelList=articleLabelList;
    }

    @NonNull
    @Override
    public LablseAdapter.LableItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new LableItemHolder(LayoutInflater.from(context).inflate(R.layout.item_lable,null));
    }

    @Override
    public void onBindViewHolder(@NonNull LablseAdapter.LableItemHolder lableItemHolder, int position) {
        // Each bind replaces the listener, and the listener captures this bind's position, so any
        // reorder of the list must be followed by a notify call that re-binds the rows.
        lableItemHolder.lableTextView.setText(articleLabelList.get(position).getTitle());
        lableItemHolder.lableTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoLabel(articleLabelList.get(position));
                // The analytics click event is recorded after the label screen has been requested.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 跳转标签
     */
    private void intoLabel(CategoryListBean CategoryListBean) {
        Intent intent = new Intent(context, LabelArticleActivity.class);
        // The receiving screen reads the whole bean back from this string, so the key "label_info"
        // must match on both sides.
        intent.putExtra("label_info", GsonUtils.parseString(CategoryListBean));
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return articleLabelList.size();
    }

    public class LableItemHolder extends RecyclerView.ViewHolder{
        TextView lableTextView;
        public LableItemHolder(@NonNull View view){
            super(view);
            lableTextView=view.findViewById(R.id.tv_lable);
        }
    }

    /**
     * Re-binds the row at lastItemPosition unless it is the last row or beyond it; with 5 labels,
     * positions 0 to 3 are refreshed, while 4 and higher are skipped.
     */
    public void updateShadow(int lastItemPosition) {
        if (lastItemPosition < articleLabelList.size() - 1){
            notifyItemChanged(lastItemPosition);
        }
    }

}
