// Stand-in for the XPopup library (com.lxj.xpopup), which no registry here serves:
// a popup in the middle of the screen, at most 80% of the screen's width unless told otherwise.
package com.lxj.xpopup.core;

import android.content.Context;

import com.lxj.xpopup.util.XPopupUtils;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    int maxBodyWidth() {
        return getMaxWidth() > 0 ? getMaxWidth() : (int) (XPopupUtils.getScreenWidth(getContext()) * .8f);
    }
}
