// Stand-in for the XPopup library (com.lxj.xpopup), which no registry here serves:
// the animation a popup's content plays when it shows (a short fade in).
package com.lxj.xpopup.animator;

import android.view.View;

public class PopupAnimator {
    public final View targetView;

    public PopupAnimator(View targetView) {
        this.targetView = targetView;
    }

    public void animateShow() {
        targetView.setAlpha(0f);
        targetView.animate().alpha(1f).setDuration(200).start();
    }
}
