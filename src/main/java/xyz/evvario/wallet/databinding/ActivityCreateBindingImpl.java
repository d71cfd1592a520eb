/*
 * Keeps the views of one create screen in step with a CreateViewModel. The screen has six step
 * rows, each with a label, a ProgressBar and an ImageView, driven by twelve integer LiveData
 * values. Every LiveData value is passed straight to setVisibility, so it works as a View
 * visibility constant. A row's label takes the ink color when its progress value or its image
 * value is 0, which is View.VISIBLE, and the muted color otherwise. setViewModel and the LiveData
 * change callbacks OR bits into mDirtyFlags and ask for a rebind, and executeBindings then reads
 * and clears those bits under the object lock and writes only to the views whose bits were set.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.evvario.wallet.BR;
import xyz.evvario.wallet.R;

/**
 * The superclass holds the public views (t1 to t6 among them) and the mViewModel field. This class
 * adds the private per-row views and the dirty-bit bookkeeping.
 */
public class ActivityCreateBindingImpl extends ActivityCreateBinding {

    /**
     * Left null, so mapBindings gets no include table; the toolbar is still bound by hand from
     * slot 19 in the private constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that have no binding expression to fixed array slots 20 to 23.
     * Slots 0 to 19 come from the tagged views, which is why the constructor asks mapBindings for
     * an array of 24.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.creation_motion, 20);
        sViewsWithIds.put(R.id.title, 21);
        sViewsWithIds.put(R.id.content, 22);
        sViewsWithIds.put(R.id.creation_steps, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Null when slot 19 of the bindings array is empty; no code in this class reads it after the
     * constructor.
     */
    @Nullable
    private final xyz.evvario.wallet.databinding.CommonToolbarBinding mboundView01;
    /**
     * Progress bars sit at slots 2, 5, 8, 11, 14 and 17 and images at slots 3, 6, 9, 12, 15 and
     * 18, one pair per row. Each view's visibility comes from exactly one LiveData: a p value for
     * a bar and a g value for an image.
     */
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
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root once and returns one view per slot, and the private
     * constructor unpacks that array by index. The root must therefore be the layout these slot
     * numbers were built for, or the casts below will fail.
     */
    public ActivityCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * The 12 given to the superclass is the number of LiveData observer slots. It matches
     * localFieldId 0 to 11 in onFieldChange and the indexes passed to updateLiveDataRegistration.
     */
    private ActivityCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Slot 19 holds the root of the included toolbar layout, which gets its own binding object
        // through CommonToolbarBinding.bind.
        Object temp_Bining_1  = (Object) bindings[19];
        this.mboundView01 = (temp_Bining_1!=null) ? xyz.evvario.wallet.databinding.CommonToolbarBinding.bind((android.view.View) temp_Bining_1) : null;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view taken from a tagged slot has its tag cleared once mapBindings has placed it in
        // the array. The id-mapped views in slots 20 to 23 are not touched.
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
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Starts with every bit of the first pass set, so the first executeBindings reads all
        // twelve values and writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x2000 is in every mask executeBindings tests.
                // A pass with this bit alone already covers whatever other bits were pending.
                mDirtyFlags = 0x2000L;
        }
        // Asks the base class to schedule executeBindings instead of running it inline, so several
        // invalidations before the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including the lone 0x2000 left by invalidateAll
        // before the first pass has run.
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
        // Id 2 is the same id setViewModel passes to notifyPropertyChanged. Any other id returns
        // false so the caller can tell this layout has no such variable. A value of the wrong type
        // throws ClassCastException at the cast.
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.CreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.CreateViewModel ViewModel) {
        // Null is accepted. In that case every getter is skipped in the next pass, all twelve
        // observer slots are registered with null, and safeUnbox turns the missing values into 0.
        // All twelve views then become VISIBLE and all six labels take the ink color.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1000 appears in every mask, so a new model makes the next pass reread all
            // twelve LiveData objects and move each observer slot onto the new object.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot-to-bit table is not in name order, and the slots must stay equal to the indexes
        // used in executeBindings. Slot 0 is g2 (0x1), 1 is g4 (0x2), 2 is p2 (0x4), 3 is p4
        // (0x8), 4 is p6 (0x10), 5 is g3 (0x20), 6 is g5 (0x40), 7 is g1 (0x80), 8 is p1 (0x100),
        // 9 is p3 (0x200), 10 is p5 (0x400) and 11 is g6 (0x800).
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
        // An unknown slot sets no bit, and the false result means no rebind is scheduled.
        return false;
    }
    /**
     * Only a change reported for BR._all sets the bit; any other field id returns false and leaves
     * the flags alone. A true result lets the base class schedule a rebind. Bit 0x1 redraws the
     * image in slot 6 and, through the 0x3005 mask, the color of t2.
     */
    private boolean onChangeViewModelG2(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelG2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 redraws the image in slot 12 and, through the 0x300a mask, the color of t4.
     */
    private boolean onChangeViewModelG4(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelG4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 redraws the progress bar in slot 5 and the color of t2.
     */
    private boolean onChangeViewModelP2(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelP2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 redraws the progress bar in slot 11 and the color of t4.
     */
    private boolean onChangeViewModelP4(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelP4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 redraws the progress bar in slot 17 and the color of t6.
     */
    private boolean onChangeViewModelP6(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelP6, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 redraws the image in slot 9 and the color of t3.
     */
    private boolean onChangeViewModelG3(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelG3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 redraws the image in slot 15 and the color of t5.
     */
    private boolean onChangeViewModelG5(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelG5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 redraws the image in slot 3 and the color of t1.
     */
    private boolean onChangeViewModelG1(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelG1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 redraws the progress bar in slot 2 and the color of t1.
     */
    private boolean onChangeViewModelP1(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelP1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 redraws the progress bar in slot 8 and the color of t3.
     */
    private boolean onChangeViewModelP3(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelP3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 redraws the progress bar in slot 14 and the color of t5.
     */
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
     * Bit 0x800 redraws the image in slot 18 and the color of t6.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A change that arrives while this
        // pass runs sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so the whole pass works against one model even if setViewModel
        // runs meanwhile.
        xyz.evvario.wallet.viewmodel.CreateViewModel ViewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelG1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelG2 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelG3 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelG4 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelG5 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelG6 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelP1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelP2 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelP3 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelP4 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelP5 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelP6 = null;
        java.lang.Integer ViewModelG1Value = null;
        java.lang.Integer ViewModelG2Value = null;
        java.lang.Integer ViewModelG3Value = null;
        java.lang.Integer ViewModelG4Value = null;
        java.lang.Integer ViewModelG5Value = null;
        java.lang.Integer ViewModelG6Value = null;
        java.lang.Integer ViewModelP1Value = null;
        java.lang.Integer ViewModelP2Value = null;
        java.lang.Integer ViewModelP3Value = null;
        java.lang.Integer ViewModelP4Value = null;
        java.lang.Integer ViewModelP5Value = null;
        java.lang.Integer ViewModelP6Value = null;
        int ViewModelG1Integer = 0;
        int ViewModelG2Integer = 0;
        int ViewModelG3Integer = 0;
        int ViewModelG4Integer = 0;
        int ViewModelG5Integer = 0;
        int ViewModelG6Integer = 0;
        int ViewModelP1Integer = 0;
        int ViewModelP2Integer = 0;
        int ViewModelP3Integer = 0;
        int ViewModelP4Integer = 0;
        int ViewModelP5Integer = 0;
        int ViewModelP6Integer = 0;
        boolean ViewModelG1IsZero = false;
        boolean ViewModelG2IsZero = false;
        boolean ViewModelG3IsZero = false;
        boolean ViewModelG4IsZero = false;
        boolean ViewModelG5IsZero = false;
        boolean ViewModelG6IsZero = false;
        boolean ViewModelP1IsZero = false;
        boolean ViewModelP2IsZero = false;
        boolean ViewModelP3IsZero = false;
        boolean ViewModelP4IsZero = false;
        boolean ViewModelP5IsZero = false;
        boolean ViewModelP6IsZero = false;
        boolean t1Active = false;
        boolean t2Active = false;
        boolean t3Active = false;
        boolean t4Active = false;
        boolean t5Active = false;
        boolean t6Active = false;
        int t1TextColor = 0;
        int t2TextColor = 0;
        int t3TextColor = 0;
        int t4TextColor = 0;
        int t5TextColor = 0;
        int t6TextColor = 0;

        // Mask 0x3001 is the g2 bit, the new-model bit and the invalidate-all bit.
        if ((dirtyFlags & 0x3001L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.g2
                    viewModelG2 = ViewModel.getG2();
                }
                // Points observer slot 0 at the current g2 object, or at nothing when it is null,
                // so later value changes come back as localFieldId 0.
                updateLiveDataRegistration(0, viewModelG2);


                // A null LiveData or a null value leaves the boxed value null, and safeUnbox then
                // yields 0, which is VISIBLE.
                if (viewModelG2 != null) {
                    // read ViewModel.g2.getValue()
                    ViewModelG2Value = viewModelG2.getValue();
                }


                // read safeUnbox(ViewModel.g2.getValue())
                ViewModelG2Integer = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelG2Value);
        }
        // Mask 0x3002 is g4 alone plus the two whole-refresh bits; it feeds only the image in slot
        // 12.
        if ((dirtyFlags & 0x3002L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.g4
                    viewModelG4 = ViewModel.getG4();
                }
                updateLiveDataRegistration(1, viewModelG4);


                if (viewModelG4 != null) {
                    // read ViewModel.g4.getValue()
                    ViewModelG4Value = viewModelG4.getValue();
                }


                // read safeUnbox(ViewModel.g4.getValue())
                ViewModelG4Integer = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelG4Value);
        }
        // Mask 0x3005 adds the g2 bit (0x1) to the p2 bit (0x4). p2 is reread when only g2 changed
        // because t2's color needs both values.
        if ((dirtyFlags & 0x3005L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.p2
                    viewModelP2 = ViewModel.getP2();
                }
                updateLiveDataRegistration(2, viewModelP2);


                if (viewModelP2 != null) {
                    // read ViewModel.p2.getValue()
                    ViewModelP2Value = viewModelP2.getValue();
                }


                // read safeUnbox(ViewModel.p2.getValue())
                ViewModelP2Integer = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelP2Value);


                // read safeUnbox(ViewModel.p2.getValue()) == 0
                ViewModelP2IsZero = ViewModelP2Integer == 0;
            // Marks p2 as zero with 0x8000000 or as nonzero with 0x4000000. The g2 zero test
            // further down runs only under 0x4000000, so when p2 is 0, ViewModelG2IsZero stays
            // false and t2Active takes the true branch without it.
            if((dirtyFlags & 0x3005L) != 0) {
                if(ViewModelP2IsZero) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
        }
        // Mask 0x300a joins p4 (0x8) and g4 (0x2) for the same reason as the p2 block.
        if ((dirtyFlags & 0x300aL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.p4
                    viewModelP4 = ViewModel.getP4();
                }
                updateLiveDataRegistration(3, viewModelP4);


                if (viewModelP4 != null) {
                    // read ViewModel.p4.getValue()
                    ViewModelP4Value = viewModelP4.getValue();
                }


                // read safeUnbox(ViewModel.p4.getValue())
                ViewModelP4Integer = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelP4Value);


                // read safeUnbox(ViewModel.p4.getValue()) == 0
                ViewModelP4IsZero = ViewModelP4Integer == 0;
            // A nonzero p4 sets 0x10000, which is the only bit that runs the g4 zero test below.
            if((dirtyFlags & 0x300aL) != 0) {
                if(ViewModelP4IsZero) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        // Mask 0x3810 joins p6 (0x10) and g6 (0x800).
        if ((dirtyFlags & 0x3810L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.p6
                    viewModelP6 = ViewModel.getP6();
                }
                updateLiveDataRegistration(4, viewModelP6);


                if (viewModelP6 != null) {
                    // read ViewModel.p6.getValue()
                    ViewModelP6Value = viewModelP6.getValue();
                }


                // read safeUnbox(ViewModel.p6.getValue())
                ViewModelP6Integer = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelP6Value);


                // read safeUnbox(ViewModel.p6.getValue()) == 0
                ViewModelP6IsZero = ViewModelP6Integer == 0;
            // A nonzero p6 sets 0x1000000, which runs the g6 zero test below.
            if((dirtyFlags & 0x3810L) != 0) {
                if(ViewModelP6IsZero) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
        }
        // Mask 0x3020 is g3 alone, for the image in slot 9.
        if ((dirtyFlags & 0x3020L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.g3
                    viewModelG3 = ViewModel.getG3();
                }
                updateLiveDataRegistration(5, viewModelG3);


                if (viewModelG3 != null) {
                    // read ViewModel.g3.getValue()
                    ViewModelG3Value = viewModelG3.getValue();
                }


                // read safeUnbox(ViewModel.g3.getValue())
                ViewModelG3Integer = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelG3Value);
        }
        // Mask 0x3040 is g5 alone, for the image in slot 15.
        if ((dirtyFlags & 0x3040L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.g5
                    viewModelG5 = ViewModel.getG5();
                }
                updateLiveDataRegistration(6, viewModelG5);


                if (viewModelG5 != null) {
                    // read ViewModel.g5.getValue()
                    ViewModelG5Value = viewModelG5.getValue();
                }


                // read safeUnbox(ViewModel.g5.getValue())
                ViewModelG5Integer = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelG5Value);
        }
        // Mask 0x3080 is g1 alone, for the image in slot 3.
        if ((dirtyFlags & 0x3080L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.g1
                    viewModelG1 = ViewModel.getG1();
                }
                updateLiveDataRegistration(7, viewModelG1);


                if (viewModelG1 != null) {
                    // read ViewModel.g1.getValue()
                    ViewModelG1Value = viewModelG1.getValue();
                }


                // read safeUnbox(ViewModel.g1.getValue())
                ViewModelG1Integer = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelG1Value);
        }
        // Mask 0x3180 joins p1 (0x100) and g1 (0x80).
        if ((dirtyFlags & 0x3180L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.p1
                    viewModelP1 = ViewModel.getP1();
                }
                updateLiveDataRegistration(8, viewModelP1);


                if (viewModelP1 != null) {
                    // read ViewModel.p1.getValue()
                    ViewModelP1Value = viewModelP1.getValue();
                }


                // read safeUnbox(ViewModel.p1.getValue())
                ViewModelP1Integer = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelP1Value);


                // read safeUnbox(ViewModel.p1.getValue()) == 0
                ViewModelP1IsZero = ViewModelP1Integer == 0;
            // These bits lie above bit 31, which is why the flags are held in a long. A nonzero p1
            // sets 0x400000000 and so runs the g1 zero test below.
            if((dirtyFlags & 0x3180L) != 0) {
                if(ViewModelP1IsZero) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
        }
        // Mask 0x3220 joins p3 (0x200) and g3 (0x20).
        if ((dirtyFlags & 0x3220L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.p3
                    viewModelP3 = ViewModel.getP3();
                }
                updateLiveDataRegistration(9, viewModelP3);


                if (viewModelP3 != null) {
                    // read ViewModel.p3.getValue()
                    ViewModelP3Value = viewModelP3.getValue();
                }


                // read safeUnbox(ViewModel.p3.getValue())
                ViewModelP3Integer = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelP3Value);


                // read safeUnbox(ViewModel.p3.getValue()) == 0
                ViewModelP3IsZero = ViewModelP3Integer == 0;
            // A nonzero p3 sets 0x100000, which runs the g3 zero test below.
            if((dirtyFlags & 0x3220L) != 0) {
                if(ViewModelP3IsZero) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        // Mask 0x3440 joins p5 (0x400) and g5 (0x40).
        if ((dirtyFlags & 0x3440L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.p5
                    viewModelP5 = ViewModel.getP5();
                }
                updateLiveDataRegistration(10, viewModelP5);


                if (viewModelP5 != null) {
                    // read ViewModel.p5.getValue()
                    ViewModelP5Value = viewModelP5.getValue();
                }


                // read safeUnbox(ViewModel.p5.getValue())
                ViewModelP5Integer = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelP5Value);


                // read safeUnbox(ViewModel.p5.getValue()) == 0
                ViewModelP5IsZero = ViewModelP5Integer == 0;
            // A nonzero p5 sets 0x40000000, which runs the g5 zero test below.
            if((dirtyFlags & 0x3440L) != 0) {
                if(ViewModelP5IsZero) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
        }
        // Mask 0x3800 is g6 alone, for the image in slot 18.
        if ((dirtyFlags & 0x3800L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.g6
                    viewModelG6 = ViewModel.getG6();
                }
                updateLiveDataRegistration(11, viewModelG6);


                if (viewModelG6 != null) {
                    // read ViewModel.g6.getValue()
                    ViewModelG6Value = viewModelG6.getValue();
                }


                // read safeUnbox(ViewModel.g6.getValue())
                ViewModelG6Integer = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelG6Value);
        }

        // the image values are only needed for a step whose progress value is not 0
        if ((dirtyFlags & 0x4000000L) != 0) {

                // g2 is read again here because this branch can be reached when only the p2 bit
                // was dirty, in which case the g2 block above was skipped. Registering slot 0
                // again keeps it on the same object.
                if (ViewModel != null) {
                    // read ViewModel.g2
                    viewModelG2 = ViewModel.getG2();
                }
                updateLiveDataRegistration(0, viewModelG2);


                if (viewModelG2 != null) {
                    // read ViewModel.g2.getValue()
                    ViewModelG2Value = viewModelG2.getValue();
                }


                // read safeUnbox(ViewModel.g2.getValue())
                ViewModelG2Integer = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelG2Value);


                // read safeUnbox(ViewModel.g2.getValue()) == 0
                ViewModelG2IsZero = ViewModelG2Integer == 0;
        }
        // Reached only when p4 was read as nonzero, so g4 decides t4's color.
        if ((dirtyFlags & 0x10000L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.g4
                    viewModelG4 = ViewModel.getG4();
                }
                updateLiveDataRegistration(1, viewModelG4);


                if (viewModelG4 != null) {
                    // read ViewModel.g4.getValue()
                    ViewModelG4Value = viewModelG4.getValue();
                }


                // read safeUnbox(ViewModel.g4.getValue())
                ViewModelG4Integer = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelG4Value);


                // read safeUnbox(ViewModel.g4.getValue()) == 0
                ViewModelG4IsZero = ViewModelG4Integer == 0;
        }
        // Reached only when p3 was read as nonzero, so g3 decides t3's color.
        if ((dirtyFlags & 0x100000L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.g3
                    viewModelG3 = ViewModel.getG3();
                }
                updateLiveDataRegistration(5, viewModelG3);


                if (viewModelG3 != null) {
                    // read ViewModel.g3.getValue()
                    ViewModelG3Value = viewModelG3.getValue();
                }


                // read safeUnbox(ViewModel.g3.getValue())
                ViewModelG3Integer = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelG3Value);


                // read safeUnbox(ViewModel.g3.getValue()) == 0
                ViewModelG3IsZero = ViewModelG3Integer == 0;
        }
        // Reached only when p5 was read as nonzero, so g5 decides t5's color.
        if ((dirtyFlags & 0x40000000L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.g5
                    viewModelG5 = ViewModel.getG5();
                }
                updateLiveDataRegistration(6, viewModelG5);


                if (viewModelG5 != null) {
                    // read ViewModel.g5.getValue()
                    ViewModelG5Value = viewModelG5.getValue();
                }


                // read safeUnbox(ViewModel.g5.getValue())
                ViewModelG5Integer = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelG5Value);


                // read safeUnbox(ViewModel.g5.getValue()) == 0
                ViewModelG5IsZero = ViewModelG5Integer == 0;
        }
        // Reached only when p1 was read as nonzero, so g1 decides t1's color.
        if ((dirtyFlags & 0x400000000L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.g1
                    viewModelG1 = ViewModel.getG1();
                }
                updateLiveDataRegistration(7, viewModelG1);


                if (viewModelG1 != null) {
                    // read ViewModel.g1.getValue()
                    ViewModelG1Value = viewModelG1.getValue();
                }


                // read safeUnbox(ViewModel.g1.getValue())
                ViewModelG1Integer = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelG1Value);


                // read safeUnbox(ViewModel.g1.getValue()) == 0
                ViewModelG1IsZero = ViewModelG1Integer == 0;
        }
        // Reached only when p6 was read as nonzero, so g6 decides t6's color.
        if ((dirtyFlags & 0x1000000L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.g6
                    viewModelG6 = ViewModel.getG6();
                }
                updateLiveDataRegistration(11, viewModelG6);


                if (viewModelG6 != null) {
                    // read ViewModel.g6.getValue()
                    ViewModelG6Value = viewModelG6.getValue();
                }


                // read safeUnbox(ViewModel.g6.getValue())
                ViewModelG6Integer = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelG6Value);


                // read safeUnbox(ViewModel.g6.getValue()) == 0
                ViewModelG6IsZero = ViewModelG6Integer == 0;
        }

        // a step label uses the ink color once its progress value or its image value is 0
        if ((dirtyFlags & 0x300aL) != 0) {

                // With p4 = 0 the label is active without g4 being looked at. With p4 = 8 (GONE)
                // and g4 = 0, P4IsZero is false and G4IsZero is true, so the label is active and
                // takes the ink color. With p4 = 8 and g4 = 4 (INVISIBLE), both tests are false
                // and the label takes the muted color.
                t4Active = ViewModelP4IsZero ? true : ViewModelG4IsZero;
            if((dirtyFlags & 0x300aL) != 0) {
                if(t4Active) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
                // getColorFromResource resolves the color through t4's own context, so theme and
                // configuration follow that view.
                t4TextColor = t4Active ? getColorFromResource(t4, R.color.hopp_intro_ink) : getColorFromResource(t4, R.color.hopp_intro_muted);
        }
        if ((dirtyFlags & 0x3220L) != 0) {

                // Same rule for row three: p3 at 0, or g3 at 0 once p3 is nonzero, makes t3
                // active.
                t3Active = ViewModelP3IsZero ? true : ViewModelG3IsZero;
            if((dirtyFlags & 0x3220L) != 0) {
                if(t3Active) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
                t3TextColor = t3Active ? getColorFromResource(t3, R.color.hopp_intro_ink) : getColorFromResource(t3, R.color.hopp_intro_muted);
        }
        if ((dirtyFlags & 0x3810L) != 0) {

                // Same rule for row six, using p6 and g6.
                t6Active = ViewModelP6IsZero ? true : ViewModelG6IsZero;
            if((dirtyFlags & 0x3810L) != 0) {
                if(t6Active) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // Choosing the resource id first and resolving once gives the same color as the
                // two-call form used for the other rows.
                t6TextColor = getColorFromResource(t6, t6Active ? R.color.hopp_intro_ink : R.color.hopp_intro_muted);
        }
        if ((dirtyFlags & 0x3005L) != 0) {

                // Same rule for row two, using p2 and g2.
                t2Active = ViewModelP2IsZero ? true : ViewModelG2IsZero;
            if((dirtyFlags & 0x3005L) != 0) {
                if(t2Active) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
                t2TextColor = t2Active ? getColorFromResource(t2, R.color.hopp_intro_ink) : getColorFromResource(t2, R.color.hopp_intro_muted);
        }
        if ((dirtyFlags & 0x3440L) != 0) {

                // Same rule for row five, using p5 and g5.
                t5Active = ViewModelP5IsZero ? true : ViewModelG5IsZero;
            if((dirtyFlags & 0x3440L) != 0) {
                if(t5Active) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
                t5TextColor = t5Active ? getColorFromResource(t5, R.color.hopp_intro_ink) : getColorFromResource(t5, R.color.hopp_intro_muted);
        }
        if ((dirtyFlags & 0x3180L) != 0) {

                // Same rule for row one, using p1 and g1.
                t1Active = ViewModelP1IsZero ? true : ViewModelG1IsZero;
            if((dirtyFlags & 0x3180L) != 0) {
                if(t1Active) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                t1TextColor = getColorFromResource(t1, t1Active ? R.color.hopp_intro_ink : R.color.hopp_intro_muted);
        }

        if ((dirtyFlags & 0x3008L) != 0) {
            // Each visibility write tests only its own LiveData bit plus 0x3000, which is narrower
            // than the row's color mask. A change to g4 alone, for example, rewrites the image in
            // slot 12 and t4's color but leaves this progress bar untouched.
            this.mboundView11.setVisibility(ViewModelP4Integer);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            this.mboundView12.setVisibility(ViewModelG4Integer);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            this.mboundView14.setVisibility(ViewModelP5Integer);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            this.mboundView15.setVisibility(ViewModelG5Integer);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            this.mboundView17.setVisibility(ViewModelP6Integer);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            this.mboundView18.setVisibility(ViewModelG6Integer);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            this.mboundView2.setVisibility(ViewModelP1Integer);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            this.mboundView3.setVisibility(ViewModelG1Integer);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            this.mboundView5.setVisibility(ViewModelP2Integer);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            this.mboundView6.setVisibility(ViewModelG2Integer);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            this.mboundView8.setVisibility(ViewModelP3Integer);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            this.mboundView9.setVisibility(ViewModelG3Integer);
        }
        if ((dirtyFlags & 0x3180L) != 0) {
            // Each color write uses the same row mask as its color computation, so a label is only
            // given a color that this pass computed.
            this.t1.setTextColor(t1TextColor);
        }
        if ((dirtyFlags & 0x3005L) != 0) {
            this.t2.setTextColor(t2TextColor);
        }
        if ((dirtyFlags & 0x3220L) != 0) {
            this.t3.setTextColor(t3TextColor);
        }
        if ((dirtyFlags & 0x300aL) != 0) {
            this.t4.setTextColor(t4TextColor);
        }
        if ((dirtyFlags & 0x3440L) != 0) {
            this.t5.setTextColor(t5TextColor);
        }
        if ((dirtyFlags & 0x3810L) != 0) {
            this.t6.setTextColor(t6TextColor);
        }
    }
}
