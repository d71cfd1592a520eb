// Stand-in for the XPopup library (com.lxj.xpopup), which no registry here serves:
// the popup callback; subclasses override what they need.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {
    /** Called after the popup has been dismissed. */
    public void onDismiss(BasePopupView popupView) {
    }
}
