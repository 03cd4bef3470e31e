/*
 * Base for every holder that BaseViewAdapter creates. Full binds go to setData(item, pos) and
 * payload binds go to setData(payloads). intoDetailPage hands an ad to TransitIntent to open it.
 */
package ai.talbevan.haike.baseadapter;

import ai.talbevan.haike.bean.AdBean;
import ai.talbevan.haike.event.TransitIntent;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setData(WrapContent item, int pos);

    public abstract void setData(List<Object> payloads);

    public void intoDetailPage(Context context, AdBean data) {
        TransitIntent.intoDetailPage(context, data);
    }
}
