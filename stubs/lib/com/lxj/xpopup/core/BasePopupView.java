// Stand-in for the XPopup library (com.lxj.xpopup), which no registry here serves.
// A popup is a view laid over its activity's content: a shadow layer that holds the popup body,
// into which getImplLayoutId() is inflated. show() calls onCreate() (first time only, or again
// after a destroying dismiss) and onShow(); dismiss() calls beforeDismiss(), removes the popup,
// then onDismiss() and the builder's callback. onDestroy() runs when the popup is destroyed: on a
// destroying dismiss, or when its activity is destroyed while the popup is created.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.animator.PopupAnimator;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    /** The popup's body: holds the inflated layout, sized by the getPopup and getMax members. */
    protected final FrameLayout body;
    private boolean created;
    private boolean showing;
    private final LifecycleEventObserver destroyObserver = (owner, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY && created) destroy();
    };

    public BasePopupView(Context context) {
        super(context);
        body = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                super.onMeasure(atMost(widthSpec, BasePopupView.this.maxBodyWidth()),
                        atMost(heightSpec, BasePopupView.this.getMaxHeight()));
            }
        };
        body.setClickable(true);
        addView(body);
        setFocusableInTouchMode(true);
    }

    private static int atMost(int spec, int max) {
        if (max <= 0) return spec;
        int mode = MeasureSpec.getMode(spec);
        int size = mode == MeasureSpec.UNSPECIFIED ? max : Math.min(max, MeasureSpec.getSize(spec));
        return MeasureSpec.makeMeasureSpec(size, mode == MeasureSpec.EXACTLY ? mode : MeasureSpec.AT_MOST);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    /** 0 means no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** 0 means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** 0 means the popup's default width. */
    protected int getPopupWidth() {
        return 0;
    }

    /** 0 means wrap content. */
    protected int getPopupHeight() {
        return 0;
    }

    protected PopupAnimator getPopupAnimator() {
        return new PopupAnimator(body);
    }

    /** Where the body sits over the content. */
    int bodyGravity() {
        return Gravity.CENTER;
    }

    /** The body's width when getPopupWidth() gives none. */
    int defaultBodyWidth() {
        return LayoutParams.WRAP_CONTENT;
    }

    int maxBodyWidth() {
        return getMaxWidth();
    }

    public BasePopupView show() {
        Activity activity = activityOf(getContext());
        if (showing || activity == null || activity.isFinishing()) return this;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : 0);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        if (!created) {
            created = true;
            if (activity instanceof LifecycleOwner) ((LifecycleOwner) activity).getLifecycle().addObserver(destroyObserver);
            int width = getPopupWidth() > 0 ? getPopupWidth() : defaultBodyWidth();
            int height = getPopupHeight() > 0 ? getPopupHeight() : LayoutParams.WRAP_CONTENT;
            body.setLayoutParams(new LayoutParams(width, height, bodyGravity()));
            if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), body, true);
            // A layout with no background of its own is laid on the theme's surface, so the content beneath doesn't show through.
            if (body.getChildCount() > 0 && body.getChildAt(0).getBackground() == null) body.setBackgroundColor(surface());
            onCreate();
            if (!showing) return this;
        }
        requestFocus();
        getPopupAnimator().animateShow();
        if (popupInfo.autoOpenSoftInput) openSoftInput(this);
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        beforeDismiss();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo.callback != null) popupInfo.callback.onDismiss(this);
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    private void destroy() {
        body.removeAllViews();
        created = false;
        Activity activity = activityOf(getContext());
        if (activity instanceof LifecycleOwner) ((LifecycleOwner) activity).getLifecycle().removeObserver(destroyObserver);
        onDestroy();
    }

    private int surface() {
        TypedValue value = new TypedValue();
        return getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, value, true) ? value.data : Color.WHITE;
    }

    private boolean openSoftInput(View view) {
        if (view instanceof EditText) {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (openSoftInput(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Back closes the popup when dismissOnBackPressed is set; either way it goes no further. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Touches outside the body close the popup when dismissOnTouchOutside is set; none pass through. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            float x = event.getX(), y = event.getY();
            if (x < body.getLeft() || x > body.getRight() || y < body.getTop() || y > body.getBottom()) dismiss();
        }
        return true;
    }
}
