/*
 * Links an import screen's views to an ImportViewModel through nineteen integer LiveData values.
 * Those values set one progress bar's progress, the visibility of a check view, five icons and six
 * loaders, and the text colour of six text views. Changes arrive through onFieldChange or
 * setViewModel. Each one sets a bit in mDirtyFlags under the object lock and asks for a rebind.
 * executeBindings later takes and clears those bits, re-reads only the flagged LiveData, renews
 * their observers and writes the values onto the views; bit 19 (new view model) and bit 20 (full
 * invalidation) sit in every mask, so either one refreshes all nineteen values.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.evvario.wallet.R;

public class ActivityImportBindingImpl extends ActivityImportBinding  {

    /**
     * Null here means no included layout is resolved through this table; the toolbar in slot 20 is
     * bound by hand in the constructor instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no bound expression, each mapped to the slot of the bindings array
     * where mapBindings stores it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Title lands in slot 21 and content in slot 22, which are the indexes the private
        // constructor casts to TextView; changing a slot number here without changing the
        // constructor would hand the wrong view to the superclass.
        sViewsWithIds.put(R.id.title, 21);
        sViewsWithIds.put(R.id.content, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * The six loaders come from slots 2, 5, 8, 11, 14 and 17, and each one's visibility follows
     * the LiveData with the same number (p1 to p6).
     */
    @NonNull
    private final android.widget.ProgressBar p4Loader;
    @NonNull
    private final android.widget.ProgressBar p5Loader;
    @NonNull
    private final android.widget.ProgressBar p6Loader;
    @NonNull
    private final android.widget.ProgressBar p1Loader;
    @NonNull
    private final android.widget.ProgressBar p2Loader;
    @NonNull
    private final android.widget.ProgressBar p3Loader;
    /**
     * The icons come from slots 6, 9, 12, 15 and 18 and follow g2 to g6; g1 has no icon field and
     * drives the check view from slot 3 instead.
     */
    @NonNull
    private final android.widget.ImageView g4Icon;
    @NonNull
    private final android.widget.ImageView g5Icon;
    @NonNull
    private final android.widget.ImageView g6Icon;
    @NonNull
    private final android.widget.ImageView g2Icon;
    @NonNull
    private final android.widget.ImageView g3Icon;
    // included toolbar layout
    private final CommonToolbarBinding mboundView0;

    /**
     * mapBindings walks the view tree under root and fills an array of 23 slots (0 to 22), one per
     * tagged or id-listed view; the private constructor then reads fixed indexes from it.
     */
    public ActivityImportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The 19 passed up is the count of observed LiveData local ids, 0 to 18, the same ids that
     * onFieldChange switches on and that executeBindings registers.
     */
    private ActivityImportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 19
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            );
        // Each view's tag is cleared once the view has been found, because the tag was only needed
        // by the lookup in mapBindings.
        this.check.setTag(null);
        // Slot 20 may hold nothing, in which case mboundView0 stays null rather than failing in
        // bind.
        this.mboundView0 = bindings[20] != null ? CommonToolbarBinding.bind((android.view.View) bindings[20]) : null;
        // Slot 0 is always the root of the layout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.p4Loader = (android.widget.ProgressBar) bindings[11];
        this.p4Loader.setTag(null);
        this.p5Loader = (android.widget.ProgressBar) bindings[14];
        this.p5Loader.setTag(null);
        this.p6Loader = (android.widget.ProgressBar) bindings[17];
        this.p6Loader.setTag(null);
        this.p1Loader = (android.widget.ProgressBar) bindings[2];
        this.p1Loader.setTag(null);
        this.p2Loader = (android.widget.ProgressBar) bindings[5];
        this.p2Loader.setTag(null);
        this.p3Loader = (android.widget.ProgressBar) bindings[8];
        this.p3Loader.setTag(null);
        this.g4Icon = (android.widget.ImageView) bindings[12];
        this.g4Icon.setTag(null);
        this.g5Icon = (android.widget.ImageView) bindings[15];
        this.g5Icon.setTag(null);
        this.g6Icon = (android.widget.ImageView) bindings[18];
        this.g6Icon.setTag(null);
        this.g2Icon = (android.widget.ImageView) bindings[6];
        this.g2Icon.setTag(null);
        this.g3Icon = (android.widget.ImageView) bindings[9];
        this.g3Icon.setTag(null);
        // The superclass fields assigned from the constructor arguments get their tags cleared
        // here too, the same as the private view fields above.
        this.progress.setTag(null);
        this.t1.setTag(null);
        this.t2.setTag(null);
        this.t3.setTag(null);
        this.t4.setTag(null);
        this.t5.setTag(null);
        this.t6.setTag(null);
        // Marks the root view as belonging to this binding object.
        setRootTag(root);
        // Must run last, after every view field is set, because the first executeBindings pass
        // writes to all of them; it also replaces the all-ones starting value of mDirtyFlags with
        // just bit 20.
        invalidateAll();
    }

    /**
     * Sets bit 20 (0x100000), which appears in every mask in executeBindings, so the next pass
     * re-reads and re-applies all nineteen values; for example 0x100000 & 0x180800 is non-zero, so
     * the check view is refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any bits already pending, which loses nothing
                // since bit 20 already covers them all.
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set; executeBindings sets the field back to zero at the
     * start of each pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted and it goes to setViewModel; any other id returns false and
     * changes nothing. A non-null value of another type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.ImportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The reference is stored before bit 19 (0x80000) is set, so the pass that follows reads from
     * the new model. Null is allowed and makes every value read as 0 on the next pass.
     */
    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.ImportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Every read and write of mDirtyFlags in this class happens inside synchronized(this), and
        // this one does too.
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        // Tells property-change listeners on this binding that variable 2 has changed.
        notifyPropertyChanged(2);
        // Schedules executeBindings; several calls before it runs collapse into one pass because
        // they only OR bits into the same field.
        super.requestRebind();
    }

    /**
     * localFieldId is the id that executeBindings passed to updateLiveDataRegistration for that
     * LiveData, so this table must match the registration ids there; for example 10 is g5 in both
     * places. A mismatch would set the wrong dirty bit and refresh the wrong view. Ids outside 0
     * to 18 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeG2((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeG4((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeT6((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeP2((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeT4((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeP4((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeP6((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeT2((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeG3((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeG5((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeG1((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeT5((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeP1((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 14 :
                return onChangeT3((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 15 :
                return onChangeP3((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 16 :
                return onChangeP5((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 17 :
                return onChangeG6((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 18 :
                return onChangeT1((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object change that a LiveData observer reports; it sets bit 0 and
     * returns true so a rebind is requested. Any other fieldId is ignored and returns false.
     */
    private boolean onChangeProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) makes the mask 0x180002 match, which re-reads g2 and updates g2Icon's
     * visibility.
     */
    private boolean onChangeG2(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelG2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeG4(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelG4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeT6(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelT6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeP2(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelP2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeT4(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelT4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40) makes the mask 0x180040 match, so p4 is re-read and applied to p4Loader.
     */
    private boolean onChangeP4(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelP4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeP6(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelP6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeT2(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelT2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeG3(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelG3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeG5(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelG5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 (0x800) is the g1 flag, and its mask 0x180800 drives the check view's visibility
     * rather than an icon.
     */
    private boolean onChangeG1(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelG1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeT5(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelT5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeP1(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelP1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeT3(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelT3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeP3(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelP3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeP5(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelP5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeG6(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelG6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18 (0x40000) is the highest LiveData bit; together with 0x180000 it forms the mask
     * 0x1c0000 used for t1's text colour.
     */
    private boolean onChangeT1(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelT1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. The first reads the flagged LiveData and renews their observers, and the
     * second writes the values onto the views under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means that a change arriving mid-pass sets
        // a fresh bit for the next pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so every block in this pass uses the same
        // instance even if setViewModel runs meanwhile.
        xyz.evvario.wallet.viewmodel.ImportViewModel viewModel = mViewModel;
        // Each value starts at 0, and that is what reaches the view when the view model, the
        // LiveData or its value is null.
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelProgress = null;
        int viewModelProgressGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelG2 = null;
        int viewModelG2GetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelG4 = null;
        int viewModelG4GetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelT6 = null;
        int viewModelT6GetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelP2 = null;
        int viewModelP2GetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelT4 = null;
        int viewModelT4GetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelP4 = null;
        int viewModelP4GetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelP6 = null;
        int viewModelP6GetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelT2 = null;
        int viewModelT2GetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelG3 = null;
        int viewModelG3GetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelG5 = null;
        int viewModelG5GetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelG1 = null;
        int viewModelG1GetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelT5 = null;
        int viewModelT5GetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelP1 = null;
        int viewModelP1GetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelT3 = null;
        int viewModelT3GetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelP3 = null;
        int viewModelP3GetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelP5 = null;
        int viewModelP5GetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelG6 = null;
        int viewModelG6GetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelT1 = null;
        int viewModelT1GetValue = 0;

        // 0x1fffff covers bits 0 to 20, so the whole read phase is skipped when no bit is set.
        if ((dirtyFlags & 0x1fffffL) != 0) {


            // 0x180001 is bit 0 (progress) OR bit 19 (view model) OR bit 20 (invalidate all);
            // every block below uses the same pattern with its own low bit.
            if ((dirtyFlags & 0x180001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.getProgress();
                    }
                    // Passing the current LiveData moves the observer for local id 0 onto it, and
                    // passing null drops the old observer, so a replaced view model stops feeding
                    // this binding.
                    updateLiveDataRegistration(0, viewModelProgress);


                    // safeUnbox turns a null Integer into 0 rather than throwing.
                    if (viewModelProgress != null) {
                        // read viewModel.progress.getValue()
                        viewModelProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgress.getValue());
                    }
            }
            if ((dirtyFlags & 0x180002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.g2
                        viewModelG2 = viewModel.getG2();
                    }
                    updateLiveDataRegistration(1, viewModelG2);


                    if (viewModelG2 != null) {
                        // read viewModel.g2.getValue()
                        viewModelG2GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelG2.getValue());
                    }
            }
            if ((dirtyFlags & 0x180004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.g4
                        viewModelG4 = viewModel.getG4();
                    }
                    updateLiveDataRegistration(2, viewModelG4);


                    if (viewModelG4 != null) {
                        // read viewModel.g4.getValue()
                        viewModelG4GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelG4.getValue());
                    }
            }
            if ((dirtyFlags & 0x180008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.t6
                        viewModelT6 = viewModel.getT6();
                    }
                    updateLiveDataRegistration(3, viewModelT6);


                    if (viewModelT6 != null) {
                        // read viewModel.t6.getValue()
                        viewModelT6GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelT6.getValue());
                    }
            }
            if ((dirtyFlags & 0x180010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.p2
                        viewModelP2 = viewModel.getP2();
                    }
                    updateLiveDataRegistration(4, viewModelP2);


                    if (viewModelP2 != null) {
                        // read viewModel.p2.getValue()
                        viewModelP2GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelP2.getValue());
                    }
            }
            if ((dirtyFlags & 0x180020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.t4
                        viewModelT4 = viewModel.getT4();
                    }
                    updateLiveDataRegistration(5, viewModelT4);


                    if (viewModelT4 != null) {
                        // read viewModel.t4.getValue()
                        viewModelT4GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelT4.getValue());
                    }
            }
            if ((dirtyFlags & 0x180040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.p4
                        viewModelP4 = viewModel.getP4();
                    }
                    updateLiveDataRegistration(6, viewModelP4);


                    if (viewModelP4 != null) {
                        // read viewModel.p4.getValue()
                        viewModelP4GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelP4.getValue());
                    }
            }
            if ((dirtyFlags & 0x180080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.p6
                        viewModelP6 = viewModel.getP6();
                    }
                    updateLiveDataRegistration(7, viewModelP6);


                    if (viewModelP6 != null) {
                        // read viewModel.p6.getValue()
                        viewModelP6GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelP6.getValue());
                    }
            }
            if ((dirtyFlags & 0x180100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.t2
                        viewModelT2 = viewModel.getT2();
                    }
                    updateLiveDataRegistration(8, viewModelT2);


                    if (viewModelT2 != null) {
                        // read viewModel.t2.getValue()
                        viewModelT2GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelT2.getValue());
                    }
            }
            if ((dirtyFlags & 0x180200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.g3
                        viewModelG3 = viewModel.getG3();
                    }
                    updateLiveDataRegistration(9, viewModelG3);


                    if (viewModelG3 != null) {
                        // read viewModel.g3.getValue()
                        viewModelG3GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelG3.getValue());
                    }
            }
            if ((dirtyFlags & 0x180400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.g5
                        viewModelG5 = viewModel.getG5();
                    }
                    updateLiveDataRegistration(10, viewModelG5);


                    if (viewModelG5 != null) {
                        // read viewModel.g5.getValue()
                        viewModelG5GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelG5.getValue());
                    }
            }
            // g1 is read here but applied to the check view, not to an icon.
            if ((dirtyFlags & 0x180800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.g1
                        viewModelG1 = viewModel.getG1();
                    }
                    updateLiveDataRegistration(11, viewModelG1);


                    if (viewModelG1 != null) {
                        // read viewModel.g1.getValue()
                        viewModelG1GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelG1.getValue());
                    }
            }
            if ((dirtyFlags & 0x181000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.t5
                        viewModelT5 = viewModel.getT5();
                    }
                    updateLiveDataRegistration(12, viewModelT5);


                    if (viewModelT5 != null) {
                        // read viewModel.t5.getValue()
                        viewModelT5GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelT5.getValue());
                    }
            }
            if ((dirtyFlags & 0x182000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.p1
                        viewModelP1 = viewModel.getP1();
                    }
                    updateLiveDataRegistration(13, viewModelP1);


                    if (viewModelP1 != null) {
                        // read viewModel.p1.getValue()
                        viewModelP1GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelP1.getValue());
                    }
            }
            if ((dirtyFlags & 0x184000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.t3
                        viewModelT3 = viewModel.getT3();
                    }
                    updateLiveDataRegistration(14, viewModelT3);


                    if (viewModelT3 != null) {
                        // read viewModel.t3.getValue()
                        viewModelT3GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelT3.getValue());
                    }
            }
            if ((dirtyFlags & 0x188000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.p3
                        viewModelP3 = viewModel.getP3();
                    }
                    updateLiveDataRegistration(15, viewModelP3);


                    if (viewModelP3 != null) {
                        // read viewModel.p3.getValue()
                        viewModelP3GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelP3.getValue());
                    }
            }
            // 0x190000 is bit 16 (p5) plus bits 19 and 20; 0x190000 & 0x10000 is non-zero, so a p5
            // change alone reaches this block.
            if ((dirtyFlags & 0x190000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.p5
                        viewModelP5 = viewModel.getP5();
                    }
                    updateLiveDataRegistration(16, viewModelP5);


                    if (viewModelP5 != null) {
                        // read viewModel.p5.getValue()
                        viewModelP5GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelP5.getValue());
                    }
            }
            if ((dirtyFlags & 0x1a0000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.g6
                        viewModelG6 = viewModel.getG6();
                    }
                    updateLiveDataRegistration(17, viewModelG6);


                    if (viewModelG6 != null) {
                        // read viewModel.g6.getValue()
                        viewModelG6GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelG6.getValue());
                    }
            }
            // 0x1c0000 is bit 18 (t1) OR 0x180000.
            if ((dirtyFlags & 0x1c0000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.t1
                        viewModelT1 = viewModel.getT1();
                    }
                    updateLiveDataRegistration(18, viewModelT1);


                    if (viewModelT1 != null) {
                        // read viewModel.t1.getValue()
                        viewModelT1GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelT1.getValue());
                    }
            }
        }
        // Each apply check uses the same mask as its read block, so a view is only written when
        // its value was read in this pass; a local left at 0 because its block was skipped is
        // never applied. For example, if only g5 changed, dirtyFlags is 0x400 and only the
        // 0x180400 checks match, so only g5Icon changes.
        if ((dirtyFlags & 0x180800L) != 0) {

            // setVisibility expects View.VISIBLE (0), INVISIBLE (4) or GONE (8); the default 0
            // shows the view.
            this.check.setVisibility(viewModelG1GetValue);
        }
        if ((dirtyFlags & 0x180040L) != 0) {

            // Same rule as the check view: p4's value must be one of the three visibility
            // constants.
            this.p4Loader.setVisibility(viewModelP4GetValue);
        }
        if ((dirtyFlags & 0x180004L) != 0) {

            this.g4Icon.setVisibility(viewModelG4GetValue);
        }
        if ((dirtyFlags & 0x190000L) != 0) {

            this.p5Loader.setVisibility(viewModelP5GetValue);
        }
        if ((dirtyFlags & 0x180400L) != 0) {

            this.g5Icon.setVisibility(viewModelG5GetValue);
        }
        if ((dirtyFlags & 0x180080L) != 0) {

            this.p6Loader.setVisibility(viewModelP6GetValue);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {

            // Mask 0x1a0000 is g6's bit 17 plus bits 19 and 20.
            this.g6Icon.setVisibility(viewModelG6GetValue);
        }
        if ((dirtyFlags & 0x182000L) != 0) {

            this.p1Loader.setVisibility(viewModelP1GetValue);
        }
        if ((dirtyFlags & 0x180010L) != 0) {

            this.p2Loader.setVisibility(viewModelP2GetValue);
        }
        if ((dirtyFlags & 0x180002L) != 0) {

            this.g2Icon.setVisibility(viewModelG2GetValue);
        }
        if ((dirtyFlags & 0x188000L) != 0) {

            this.p3Loader.setVisibility(viewModelP3GetValue);
        }
        if ((dirtyFlags & 0x180200L) != 0) {

            this.g3Icon.setVisibility(viewModelG3GetValue);
        }
        if ((dirtyFlags & 0x180001L) != 0) {

            // progress receives the raw integer, which is 0 when there is no view model or value.
            this.progress.setProgress(viewModelProgressGetValue);
        }
        if ((dirtyFlags & 0x1c0000L) != 0) {

            // setTextColor takes a packed ARGB int, so the default 0 is fully transparent and the
            // text disappears while no view model is set.
            this.t1.setTextColor(viewModelT1GetValue);
        }
        if ((dirtyFlags & 0x180100L) != 0) {

            this.t2.setTextColor(viewModelT2GetValue);
        }
        if ((dirtyFlags & 0x184000L) != 0) {

            this.t3.setTextColor(viewModelT3GetValue);
        }
        if ((dirtyFlags & 0x180020L) != 0) {

            this.t4.setTextColor(viewModelT4GetValue);
        }
        if ((dirtyFlags & 0x181000L) != 0) {

            this.t5.setTextColor(viewModelT5GetValue);
        }
        if ((dirtyFlags & 0x180008L) != 0) {

            // t6 uses bit 3 (0x8), the last of the six colour bindings, so a t6 change touches
            // only this text view.
            this.t6.setTextColor(viewModelT6GetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): viewModel.g2
        flag 2 (0x4L): viewModel.g4
        flag 3 (0x8L): viewModel.t6
        flag 4 (0x10L): viewModel.p2
        flag 5 (0x20L): viewModel.t4
        flag 6 (0x40L): viewModel.p4
        flag 7 (0x80L): viewModel.p6
        flag 8 (0x100L): viewModel.t2
        flag 9 (0x200L): viewModel.g3
        flag 10 (0x400L): viewModel.g5
        flag 11 (0x800L): viewModel.g1
        flag 12 (0x1000L): viewModel.t5
        flag 13 (0x2000L): viewModel.p1
        flag 14 (0x4000L): viewModel.t3
        flag 15 (0x8000L): viewModel.p3
        flag 16 (0x10000L): viewModel.p5
        flag 17 (0x20000L): viewModel.g6
        flag 18 (0x40000L): viewModel.t1
        flag 19 (0x80000L): viewModel
    flag mapping end*/
}
