/*
 * Callback receiving the clicked data item together with the view that was clicked.
 */
package ai.talbevan.haike.interfacer;

import android.view.View;

public interface IAdapterListener {
    void onClick(Object item, View view);
}
