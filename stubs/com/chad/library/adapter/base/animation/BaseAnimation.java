// Stand-in for BaseRecyclerViewAdapterHelper 2.x: the animators run on an item view when it first
// comes into sight (see BaseQuickAdapter.openLoadAnimation).
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
