/*
 * Plain RecyclerView view holder that only wraps the item view and adds no fields or behaviour.
 */
package ai.talbevan.haike.mvvm.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseBindingViewHolder extends RecyclerView.ViewHolder {
    public BaseBindingViewHolder(View itemView) {
        super(itemView);
    }
}
