// Stand-in for the XPopup library (com.lxj.xpopup), which no registry here serves:
// a popup along the bottom of the screen, full width.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    int bodyGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    int defaultBodyWidth() {
        return LayoutParams.MATCH_PARENT;
    }
}
