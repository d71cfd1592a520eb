// Stand-in for the XPopup library (com.lxj.xpopup), which no registry here serves:
// a bubble-shaped popup near the top of the screen; the bubble is the popup's body.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.widget.FrameLayout;

public class BubbleAttachPopupView extends BasePopupView {
    protected final FrameLayout bubbleContainer = body;
    private final GradientDrawable bubble = new GradientDrawable();

    public BubbleAttachPopupView(Context context) {
        super(context);
        bubble.setCornerRadius(12 * context.getResources().getDisplayMetrics().density);
        bubbleContainer.setBackground(bubble);
    }

    @Override
    int bodyGravity() {
        return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }

    public void setBubbleBgColor(int color) {
        bubble.setColor(color);
    }

    public void setBubbleShadowSize(int size) {
        bubbleContainer.setElevation(size);
    }

    public void setBubbleShadowColor(int color) {
        if (Build.VERSION.SDK_INT >= 28) bubbleContainer.setOutlineSpotShadowColor(color);
    }
}
