// Stand-in for the XPopup library (com.lxj.xpopup), which no registry here serves:
// the options XPopup.Builder sets on a popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public int shadowBgColor = 0x7F000000;
    public boolean autoOpenSoftInput;
    public boolean isDestroyOnDismiss;
    public SimpleCallback callback;
}
