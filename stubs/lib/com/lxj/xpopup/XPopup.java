// Stand-in for the XPopup library (com.lxj.xpopup), which no registry here serves:
// the builder that takes a popup's options and hands them to the popup view.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class XPopup {
    public static class Builder {
        private final PopupInfo info = new PopupInfo();

        /** The popup is shown over the activity its own view context belongs to. */
        public Builder(Context context) {
        }

        public Builder dismissOnBackPressed(boolean value) {
            info.dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            info.dismissOnTouchOutside = value;
            return this;
        }

        public Builder hasShadowBg(boolean value) {
            info.hasShadowBg = value;
            return this;
        }

        public Builder shadowBgColor(int color) {
            info.shadowBgColor = color;
            return this;
        }

        public Builder autoOpenSoftInput(boolean value) {
            info.autoOpenSoftInput = value;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            info.isDestroyOnDismiss = value;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            info.callback = callback;
            return this;
        }

        /** No drag gesture here: popups never drag. */
        public Builder enableDrag(boolean value) {
            return this;
        }

        /** Popups are always views laid over the activity's content. */
        public Builder isViewMode(boolean value) {
            return this;
        }

        /** Popups do not move with the soft keyboard here. */
        public Builder moveUpToKeyboard(boolean value) {
            return this;
        }

        /** Popups do not move with the soft keyboard here. */
        public Builder isCoverSoftInput(boolean value) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }
    }
}
