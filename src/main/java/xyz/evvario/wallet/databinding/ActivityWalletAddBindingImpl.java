/*
 * Binds a six-step layout to a WalletAddViewModel. Each step has a text, a progress bar and an
 * image, and the view model supplies twelve MutableLiveData<Integer> values: p1 to p6 for the bars
 * and g1 to g6 for the images. Each value is passed straight to setVisibility. A change to any
 * observed LiveData reaches onFieldChange, which sets that value's bit in mDirtyFlags and asks for
 * a rebind, while setViewModel and invalidateAll set shared bits that cover every value.
 * executeBindings later copies and clears the flags, reads the dirty values, refreshes their
 * observers, then writes the visibilities and picks each step's text color from its bar and image
 * states.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.BR;
import xyz.evvario.wallet.R;

/**
 * Keeps typed references to the layout's views plus a bitmask of pending changes; view-model state
 * is not cached between passes but read again through mViewModel inside executeBindings.
 */
public class ActivityWalletAddBindingImpl extends ActivityWalletAddBinding    {

    /**
     * Null, because the only included layout, the toolbar in slot 19, is bound by hand in the
     * constructor rather than through an includes table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the four views that carry ids but no bound expressions the slots 20 to 23 of the
        // 24-entry array that mapBindings fills; slots 0 to 19 are filled by mapBindings from the
        // layout itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.creation_motion, 20);
        sViewsWithIds.put(R.id.title, 21);
        sViewsWithIds.put(R.id.content, 22);
        sViewsWithIds.put(R.id.creation_steps, 23);
    }
    // views
    @Nullable
    private final CommonToolbarBinding mToolbar;
    /**
     * Slots 0 to 18 follow the layout order: the root at 0, then for step n the text at 3n−2, the
     * bar at 3n−1 and the image at 3n. For example, step 4 is the text in slot 10, bar
     * mboundView11 and image mboundView12.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.ProgressBar mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView15;
    @NonNull
    private final android.widget.ProgressBar mboundView17;
    @NonNull
    private final android.widget.ImageView mboundView18;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ProgressBar mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;

    public ActivityWalletAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 24 must cover the highest slot index, 23, used by the id table and the
        // constructor casts, or the lookups below would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityWalletAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed to the superclass is the number of observed fields, matching the local ids
        // 0 to 11 that onFieldChange switches on and that executeBindings registers with
        // updateLiveDataRegistration.
        super(bindingComponent, root, 12
            , (android.widget.TextView) bindings[22]
            , (xyz.evvario.wallet.widgets.HoppMotionView) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            );
        // When mapBindings found no view for slot 19, mToolbar stays null; otherwise a separate
        // toolbar binding is created over that view.
        this.mToolbar = bindings[19] != null ? CommonToolbarBinding.bind((android.view.View) bindings[19]) : null;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings matched on, leaving each bound view with
        // no tag once it is stored in its field.
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.ProgressBar) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.ProgressBar) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.ProgressBar) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.t1.setTag(null);
        this.t2.setTag(null);
        this.t3.setTag(null);
        this.t4.setTag(null);
        this.t5.setTag(null);
        this.t6.setTag(null);
        // Attaches this binding to the root view so that the binding can later be found from the
        // view.
        setRootTag(root);
        // Must come last, after every field is assigned, because it schedules the first full pass
        // that touches all these views; until that pass runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is the full-invalidate bit and is part of every 0x3xxx mask in
                // executeBindings, so the next pass recomputes everything. This assignment
                // replaces the all-ones starting value with that single bit. Bits 0x1 to 0x800
                // belong to the twelve LiveData fields and 0x1000 to the view model.
                mDirtyFlags = 0x2000L;
        }
        // Only schedules the pass; the views change later, inside executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the all-ones value present before the constructor finishes,
        // means a pass is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the viewModel variable, the same id setViewModel passes to
        // notifyPropertyChanged; any other id leaves the binding unchanged and returns false.
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.WalletAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.WalletAddViewModel ViewModel) {
        // The reference is stored before the flag is raised, so the pass requested below reads the
        // new model. Observers on the old model's LiveData are not dropped here; executeBindings
        // swaps each slot's registration when it reads the new model's fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Like the full-invalidate bit, 0x1000 sits in every 0x3xxx mask, so a new or null
            // view model forces all twelve values to be read again.
            mDirtyFlags |= 0x1000L;
        }
        // Tells anyone observing this binding that variable 2 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id is the slot executeBindings registered a LiveData under: 0 g2, 1 g4,
        // 2 p2, 3 p4, 4 p6, 5 g3, 6 g5, 7 g1, 8 p1, 9 p3, 10 p5, 11 g6. An unknown id returns
        // false, which means no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelG2((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelG4((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelP2((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelP4((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelP6((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelG3((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelG5((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelG1((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelP1((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelP3((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelP5((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelG6((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets the bit 1 shifted left by its slot id, so slot 0 sets 0x1 and slot
     * 11 sets 0x800. It returns true only for BR._all and ignores any other field id.
     */
    private boolean onChangeViewModelG2(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelG2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // This uses the same lock executeBindings holds while it copies and clears the
                    // flags, so a change that arrives mid-pass is kept for the next pass instead
                    // of being wiped.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelG4(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelG4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelP2(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelP2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelP4(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelP4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelP6(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelP6, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelG3(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelG3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelG5(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelG5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelG1(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelG1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelP1(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelP1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelP3(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelP3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelP5(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelP5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 is also part of the step-6 mask 0x3810, so an image change on step 6 also reruns
     * the p6 read and the step-6 text color.
     */
    private boolean onChangeViewModelG6(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelG6, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in four stages over a local copy of the flags: read the dirty values, read image
     * values for steps whose bar is hidden, choose the text colors, then write only the changed
     * values to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing together under the lock means a change that lands while views
            // are being written sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every stage of this pass sees the same model, even if setViewModel runs in
        // the meantime.
        xyz.evvario.wallet.viewmodel.WalletAddViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> g1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> g2 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> g3 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> g4 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> g5 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> g6 = null;
        java.lang.Integer g1Value = null;
        java.lang.Integer g2Value = null;
        java.lang.Integer g3Value = null;
        java.lang.Integer g4Value = null;
        java.lang.Integer g5Value = null;
        java.lang.Integer g6Value = null;
        // These locals start at 0 and false and matter only for steps whose masks are dirty; the
        // writes at the end test the same masks, so an unread default is never pushed to a view.
        int g1Visibility = 0;
        int g2Visibility = 0;
        int g3Visibility = 0;
        int g4Visibility = 0;
        int g5Visibility = 0;
        int g6Visibility = 0;
        int p1Visibility = 0;
        int p2Visibility = 0;
        int p3Visibility = 0;
        int p4Visibility = 0;
        int p5Visibility = 0;
        int p6Visibility = 0;
        // a visibility of 0 is View.VISIBLE
        boolean p1Shown = false;
        // pNShown is true when bar N's value is 0; gNShown starts as image N's own state and, in
        // the color stage, becomes true if either the bar or the image is visible.
        boolean p2Shown = false;
        boolean p3Shown = false;
        boolean p4Shown = false;
        boolean p5Shown = false;
        boolean p6Shown = false;
        boolean g1Shown = false;
        boolean g2Shown = false;
        boolean g3Shown = false;
        boolean g4Shown = false;
        boolean g5Shown = false;
        boolean g6Shown = false;

        // 0x3fff covers the twelve field bits plus the view-model and full-invalidate bits. Higher
        // bits never appear in mDirtyFlags and are set only on the local copy below.
        if ((dirtyFlags & 0x3fffL) != 0) {
                // Mask 0x3001 is g2's bit 0x1 plus the two shared bits; each image block below
                // uses the same form with its own bit.
                if ((dirtyFlags & 0x3001L) != 0) {
                        if (viewModel != null) {
                            g2 = viewModel.getG2();
                        }
                        // Registering under slot 0 replaces any observer left from an earlier
                        // model, so later changes reach onChangeViewModelG2; passing null drops
                        // the observer.
                        updateLiveDataRegistration(0, g2);
                        if (g2 != null) {
                            g2Value = g2.getValue();
                        }
                        // safeUnbox turns a missing LiveData or a missing value into 0, so with no
                        // view model every bar and image becomes VISIBLE.
                        g2Visibility = ViewDataBinding.safeUnbox(g2Value);
                }
                if ((dirtyFlags & 0x3002L) != 0) {
                        if (viewModel != null) {
                            g4 = viewModel.getG4();
                        }
                        updateLiveDataRegistration(1, g4);
                        if (g4 != null) {
                            g4Value = g4.getValue();
                        }
                        g4Visibility = ViewDataBinding.safeUnbox(g4Value);
                }
                // Step 2's mask 0x3005 holds g2's bit 0x1 as well as p2's 0x4, because the step's
                // text color depends on both values; a change to either one reruns this read.
                if ((dirtyFlags & 0x3005L) != 0) {
                        androidx.lifecycle.MutableLiveData<java.lang.Integer> p2 = null;
                        if (viewModel != null) {
                            p2 = viewModel.getP2();
                        }
                        updateLiveDataRegistration(2, p2);
                        p2Visibility = ViewDataBinding.safeUnbox(p2 != null ? p2.getValue() : null);
                        // Worked case: a bar value of 8, which is View.GONE, gives p2Shown false.
                        p2Shown = p2Visibility == 0;
                    if((dirtyFlags & 0x3005L) != 0) {
                        // Sets a branch bit on the local copy: 0x8000000 for a visible bar,
                        // 0x4000000 for a hidden one. Only the hidden bit is tested later, where
                        // it makes the image value be read.
                        if(p2Shown) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                }
                // Step 4 repeats the step-2 pattern: 0x300a joins p4's 0x8 with g4's 0x2, and
                // 0x10000 marks its bar as hidden.
                if ((dirtyFlags & 0x300aL) != 0) {
                        androidx.lifecycle.MutableLiveData<java.lang.Integer> p4 = null;
                        if (viewModel != null) {
                            p4 = viewModel.getP4();
                        }
                        updateLiveDataRegistration(3, p4);
                        p4Visibility = ViewDataBinding.safeUnbox(p4 != null ? p4.getValue() : null);
                        p4Shown = p4Visibility == 0;
                    if((dirtyFlags & 0x300aL) != 0) {
                        if(p4Shown) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                }
                // Step 6: 0x3810 joins p6's 0x10 with g6's 0x800, and 0x1000000 marks the bar as
                // hidden.
                if ((dirtyFlags & 0x3810L) != 0) {
                        androidx.lifecycle.MutableLiveData<java.lang.Integer> p6 = null;
                        if (viewModel != null) {
                            p6 = viewModel.getP6();
                        }
                        updateLiveDataRegistration(4, p6);
                        p6Visibility = ViewDataBinding.safeUnbox(p6 != null ? p6.getValue() : null);
                        p6Shown = p6Visibility == 0;
                    if((dirtyFlags & 0x3810L) != 0) {
                        if(p6Shown) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                }
                // Image blocks test only their own bit and the shared bits, because an image's
                // visibility depends on nothing else.
                if ((dirtyFlags & 0x3020L) != 0) {
                        if (viewModel != null) {
                            g3 = viewModel.getG3();
                        }
                        updateLiveDataRegistration(5, g3);
                        if (g3 != null) {
                            g3Value = g3.getValue();
                        }
                        g3Visibility = ViewDataBinding.safeUnbox(g3Value);
                }
                if ((dirtyFlags & 0x3040L) != 0) {
                        if (viewModel != null) {
                            g5 = viewModel.getG5();
                        }
                        updateLiveDataRegistration(6, g5);
                        if (g5 != null) {
                            g5Value = g5.getValue();
                        }
                        g5Visibility = ViewDataBinding.safeUnbox(g5Value);
                }
                if ((dirtyFlags & 0x3080L) != 0) {
                        if (viewModel != null) {
                            g1 = viewModel.getG1();
                        }
                        updateLiveDataRegistration(7, g1);
                        if (g1 != null) {
                            g1Value = g1.getValue();
                        }
                        g1Visibility = ViewDataBinding.safeUnbox(g1Value);
                }
                // Step 1: 0x3180 joins p1's 0x100 with g1's 0x80, and 0x400000000 marks the bar as
                // hidden. Branch bits like this one lie above bit 31, which is why both the flags
                // and the local copy are long.
                if ((dirtyFlags & 0x3180L) != 0) {
                        androidx.lifecycle.MutableLiveData<java.lang.Integer> p1 = null;
                        if (viewModel != null) {
                            p1 = viewModel.getP1();
                        }
                        updateLiveDataRegistration(8, p1);
                        p1Visibility = ViewDataBinding.safeUnbox(p1 != null ? p1.getValue() : null);
                        p1Shown = p1Visibility == 0;
                    if((dirtyFlags & 0x3180L) != 0) {
                        if(p1Shown) {
                                dirtyFlags |= 0x800000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000L;
                        }
                    }
                }
                // Step 3: 0x3220 joins p3's 0x200 with g3's 0x20, and 0x100000 marks the bar as
                // hidden.
                if ((dirtyFlags & 0x3220L) != 0) {
                        androidx.lifecycle.MutableLiveData<java.lang.Integer> p3 = null;
                        if (viewModel != null) {
                            p3 = viewModel.getP3();
                        }
                        updateLiveDataRegistration(9, p3);
                        p3Visibility = ViewDataBinding.safeUnbox(p3 != null ? p3.getValue() : null);
                        p3Shown = p3Visibility == 0;
                    if((dirtyFlags & 0x3220L) != 0) {
                        if(p3Shown) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                }
                // Step 5: 0x3440 joins p5's 0x400 with g5's 0x40, and 0x40000000 marks the bar as
                // hidden.
                if ((dirtyFlags & 0x3440L) != 0) {
                        androidx.lifecycle.MutableLiveData<java.lang.Integer> p5 = null;
                        if (viewModel != null) {
                            p5 = viewModel.getP5();
                        }
                        updateLiveDataRegistration(10, p5);
                        p5Visibility = ViewDataBinding.safeUnbox(p5 != null ? p5.getValue() : null);
                        p5Shown = p5Visibility == 0;
                    if((dirtyFlags & 0x3440L) != 0) {
                        if(p5Shown) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x3800L) != 0) {
                        if (viewModel != null) {
                            g6 = viewModel.getG6();
                        }
                        updateLiveDataRegistration(11, g6);
                        if (g6 != null) {
                            g6Value = g6.getValue();
                        }
                        g6Visibility = ViewDataBinding.safeUnbox(g6Value);
                }
        }

        // the image state is only read where the progress bar is hidden
        if ((dirtyFlags & 0x4000000L) != 0) {
                // This runs when step 2's bar is hidden. If only p2 changed, the g2 block above
                // was skipped, so the image value has to be fetched here, and its observer
                // re-registered in slot 0.
                if (viewModel != null) {
                    g2 = viewModel.getG2();
                }
                updateLiveDataRegistration(0, g2);
                // g2 is null only when there is no view model, and then g2Value is also null, so
                // the result unboxes to 0.
                g2Visibility = ViewDataBinding.safeUnbox(g2 != null ? g2.getValue() : g2Value);
                // Example: a bar value of 8 and an image value of 0 give g2Shown true, so step 2's
                // text still gets the ink color.
                g2Shown = g2Visibility == 0;
        }
        // Steps 4, 3, 5, 1 and 6 below repeat the step-2 lookup, each with its own hidden-bar bit
        // and registration slot (1, 5, 6, 7 and 11).
        if ((dirtyFlags & 0x10000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> liveData = viewModel != null ? viewModel.getG4() : g4;
                updateLiveDataRegistration(1, liveData);
                g4Visibility = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : g4Value);
                g4Shown = g4Visibility == 0;
        }
        if ((dirtyFlags & 0x100000L) != 0) {
                if (viewModel != null) {
                    g3 = viewModel.getG3();
                }
                updateLiveDataRegistration(5, g3);
                g3Visibility = ViewDataBinding.safeUnbox(g3 != null ? g3.getValue() : g3Value);
                g3Shown = g3Visibility == 0;
        }
        if ((dirtyFlags & 0x40000000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> liveData = viewModel != null ? viewModel.getG5() : g5;
                updateLiveDataRegistration(6, liveData);
                g5Visibility = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : g5Value);
                g5Shown = g5Visibility == 0;
        }
        if ((dirtyFlags & 0x400000000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> liveData = viewModel != null ? viewModel.getG1() : g1;
                updateLiveDataRegistration(7, liveData);
                g1Visibility = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : g1Value);
                g1Shown = g1Visibility == 0;
        }
        if ((dirtyFlags & 0x1000000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> liveData = viewModel != null ? viewModel.getG6() : g6;
                updateLiveDataRegistration(11, liveData);
                g6Visibility = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : g6Value);
                g6Shown = g6Visibility == 0;
        }

        // a step's text uses the ink color while its progress bar or its image is visible
        int t4Color = 0;
        // For step 4, a visible bar forces the result to true; otherwise the image result from the
        // stage above stands. With no view model, both values unbox to 0, so the text gets the ink
        // color.
        if ((dirtyFlags & 0x300aL) != 0) {
                if (p4Shown) {
                    g4Shown = true;
                }
            if((dirtyFlags & 0x300aL) != 0) {
                    dirtyFlags |= g4Shown ? 0x200000000L : 0x100000000L;
            }
                if (g4Shown) {
                    // getColorFromResource resolves the color resource against the text view's own
                    // context.
                    t4Color = getColorFromResource(t4, R.color.hopp_intro_ink);
                }
                else {
                    t4Color = getColorFromResource(t4, R.color.hopp_intro_muted);
                }
        }
        // Step 3 follows the same logic as step 4, with mask 0x3220.
        int t3Color = 0;
        if ((dirtyFlags & 0x3220L) != 0) {
                if (p3Shown) {
                    g3Shown = true;
                }
            if((dirtyFlags & 0x3220L) != 0) {
                    dirtyFlags |= g3Shown ? 0x20000000L : 0x10000000L;
            }
                if (g3Shown) {
                    t3Color = getColorFromResource(t3, R.color.hopp_intro_ink);
                }
                else {
                    t3Color = getColorFromResource(t3, R.color.hopp_intro_muted);
                }
        }
        // Step 6 picks between the same two color resources with a conditional inside a single
        // call.
        int t6Color = 0;
        if ((dirtyFlags & 0x3810L) != 0) {
                if (p6Shown) {
                    g6Shown = true;
                }
            if((dirtyFlags & 0x3810L) != 0) {
                    dirtyFlags |= g6Shown ? 0x8000L : 0x4000L;
            }
                t6Color = getColorFromResource(t6, g6Shown ? R.color.hopp_intro_ink : R.color.hopp_intro_muted);
        }
        // Step 2 uses mask 0x3005, the same mask that gates its reads above, so both values are
        // current here.
        int t2Color = 0;
        if ((dirtyFlags & 0x3005L) != 0) {
                if (p2Shown) {
                    g2Shown = true;
                }
            if((dirtyFlags & 0x3005L) != 0) {
                    dirtyFlags |= g2Shown ? 0x800000L : 0x400000L;
            }
                if (g2Shown) {
                    t2Color = getColorFromResource(t2, R.color.hopp_intro_ink);
                }
                else {
                    t2Color = getColorFromResource(t2, R.color.hopp_intro_muted);
                }
        }
        int t5Color = 0;
        if ((dirtyFlags & 0x3440L) != 0) {
                if (p5Shown) {
                    g5Shown = true;
                }
            if((dirtyFlags & 0x3440L) != 0) {
                    dirtyFlags |= g5Shown ? 0x2000000000L : 0x1000000000L;
            }
                if (g5Shown) {
                    t5Color = getColorFromResource(t5, R.color.hopp_intro_ink);
                }
                else {
                    t5Color = getColorFromResource(t5, R.color.hopp_intro_muted);
                }
        }
        // Step 1, like step 6, selects its color resource inline.
        int t1Color = 0;
        if ((dirtyFlags & 0x3180L) != 0) {
                if (p1Shown) {
                    g1Shown = true;
                }
            if((dirtyFlags & 0x3180L) != 0) {
                    dirtyFlags |= g1Shown ? 0x80000L : 0x40000L;
            }
                t1Color = getColorFromResource(t1, g1Shown ? R.color.hopp_intro_ink : R.color.hopp_intro_muted);
        }

        // Each write repeats the mask of the value it shows, so only views whose input changed are
        // touched, or every view after a new model or a full invalidate. Bar mboundView11 takes
        // p4's bit 0x8.
        if ((dirtyFlags & 0x3008L) != 0) {
            this.mboundView11.setVisibility(p4Visibility);
        }
        // Image writes test only the image's own bit; for example, mboundView12 uses g4's 0x2.
        if ((dirtyFlags & 0x3002L) != 0) {
            this.mboundView12.setVisibility(g4Visibility);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            this.mboundView14.setVisibility(p5Visibility);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            this.mboundView15.setVisibility(g5Visibility);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            this.mboundView17.setVisibility(p6Visibility);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            this.mboundView18.setVisibility(g6Visibility);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            this.mboundView2.setVisibility(p1Visibility);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            this.mboundView3.setVisibility(g1Visibility);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            this.mboundView5.setVisibility(p2Visibility);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            this.mboundView6.setVisibility(g2Visibility);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            this.mboundView8.setVisibility(p3Visibility);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            this.mboundView9.setVisibility(g3Visibility);
        }
        // Each text color is written under the same joint mask it was computed under, so the 0
        // default is never applied, and a change to either the bar or the image of a step repaints
        // its text.
        if ((dirtyFlags & 0x3180L) != 0) {
            this.t1.setTextColor(t1Color);
        }
        if ((dirtyFlags & 0x3005L) != 0) {
            this.t2.setTextColor(t2Color);
        }
        if ((dirtyFlags & 0x3220L) != 0) {
            this.t3.setTextColor(t3Color);
        }
        if ((dirtyFlags & 0x300aL) != 0) {
            this.t4.setTextColor(t4Color);
        }
        if ((dirtyFlags & 0x3440L) != 0) {
            this.t5.setTextColor(t5Color);
        }
        if ((dirtyFlags & 0x3810L) != 0) {
            this.t6.setTextColor(t6Color);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
