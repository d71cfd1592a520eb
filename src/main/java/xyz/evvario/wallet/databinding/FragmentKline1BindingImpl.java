/*
 * Binds a K-line chart screen's layout to a KLine1ViewModel. It colors seven period labels and six
 * indicator labels from the view model's LiveData, and it turns clicks on those labels into view
 * model calls. State moves through one bit set, mDirtyFlags. LiveData observers (via
 * onFieldChange), setViewModel and invalidateAll each set bits in it, and executeBindings takes
 * and clears them, then redoes only the work whose bits are set. Clicks go the other way: each
 * label holds a generated OnClickListener with a source id, which calls back into
 * _internalCallbackOnClick, and that method reads the current view model at click time. The
 * constructor must end with invalidateAll so that the first binding pass installs every listener
 * and every color.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.evvario.wallet.R;

/**
 * Implementing the generated Listener interface lets each generated OnClickListener created in the
 * constructor hand its source id and clicked view back to _internalCallbackOnClick, so thirteen
 * labels share one dispatch method instead of thirteen anonymous classes.
 */
public class FragmentKline1BindingImpl extends FragmentKline1Binding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

    /**
     * Null because no include is resolved through the include table here; the two CHline children
     * in slots 15 and 16 are bound by hand in the constructor instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array that mapBindings fills; slots 17 to 32 come
     * from this table, while slots 0 to 16 are found through layout tags, so a slot number here
     * must match the cast at that index in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 17 because 0 to 16 are already taken by tagged views; the highest slot,
        // 32, is why the public constructor asks mapBindings for 33 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 17);
        sViewsWithIds.put(R.id.chartStatus, 18);
        sViewsWithIds.put(R.id.llBase, 19);
        sViewsWithIds.put(R.id.tvPrice, 20);
        sViewsWithIds.put(R.id.tvRise, 21);
        sViewsWithIds.put(R.id.tvMarketCap, 22);
        sViewsWithIds.put(R.id.tvTradeVol, 23);
        sViewsWithIds.put(R.id.tvLqd, 24);
        sViewsWithIds.put(R.id.tvHolderCnt, 25);
        sViewsWithIds.put(R.id.iv1, 26);
        sViewsWithIds.put(R.id.iv2, 27);
        sViewsWithIds.put(R.id.iv3, 28);
        sViewsWithIds.put(R.id.iv4, 29);
        sViewsWithIds.put(R.id.chartView, 30);
        sViewsWithIds.put(R.id.tabLayout, 31);
        sViewsWithIds.put(R.id.tabVp, 32);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Null when slot 15 is empty in the inflated layout; the constructor checks for this before
     * calling bind, so code using this field must do the same.
     */
    @Nullable
    private final xyz.evvario.wallet.databinding.CHlineBinding mboundView11;
    @Nullable
    private final xyz.evvario.wallet.databinding.CHlineBinding mboundView12;
    /**
     * The label whose color follows Period.HOUR_1 in executeBindings and whose click sends
     * Period.HOUR_1 through source id 4.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Each mCallbackNN wraps one source id, and the number in the name is not that id: mCallback29
     * carries id 1 and mCallback41 carries id 13, so the id is the name's number minus 28, as the
     * constructor's assignments show.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    /**
     * Bit layout: 0x1 kdjSelect, 0x2 period, 0x4 bollSelect, 0x8 macdSelect, 0x10 emaSelect, 0x20
     * maSelect, 0x40 rsiSelect, 0x80 view model replaced, 0x100 full rebind. Starting at -1 marks
     * all bits set, so the binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view tree once and returns an array of 33 slots, filled by
     * layout tag for slots 0 to 16 and by sViewsWithIds for 17 to 32; the private constructor then
     * casts each slot.
     */
    public FragmentKline1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentKline1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 tells the base class how many local observed fields to track, matching local ids 0
        // to 6 handled in onFieldChange and registered by updateLiveDataRegistration. Each cast
        // below fixes a slot's view type, so a layout change that puts another widget type in a
        // slot throws ClassCastException here.
        super(bindingComponent, root, 7
            , (com.google.android.material.appbar.AppBarLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.github.wangyiqian.stockchart.StockChart) bindings[30]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[31]
            , (androidx.viewpager2.widget.ViewPager2) bindings[32]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (xyz.evvario.wallet.widgets.AexRollingAmountView) bindings[20]
            , (xyz.evvario.wallet.widgets.AexRollingAmountView) bindings[21]
            , (android.widget.TextView) bindings[23]
            );
        // Clears the tag that the layout used so mapBindings could find this view, leaving the tag
        // free for app code; every tagged view bound here gets the same treatment.
        this.indexBoll.setTag(null);
        this.indexEma.setTag(null);
        this.indexKdj.setTag(null);
        this.indexMa.setTag(null);
        this.indexMacd.setTag(null);
        this.indexRsi.setTag(null);
        // Slots 0 and 1 hold the root FrameLayout and a LinearLayout; they get fields only to
        // clear their tags, and executeBindings never touches them.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slots 15 and 16 hold included layouts; bind wraps each in its own CHlineBinding, and an
        // empty slot gives a null field instead of a crash.
        Object childBinding;
        childBinding = bindings[15];
        this.mboundView11 = childBinding != null ? xyz.evvario.wallet.databinding.CHlineBinding.bind((View) childBinding) : null;
        childBinding = bindings[16];
        this.mboundView12 = childBinding != null ? xyz.evvario.wallet.databinding.CHlineBinding.bind((View) childBinding) : null;
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.periodDay.setTag(null);
        this.periodDayTime.setTag(null);
        this.periodFiveMinutes.setTag(null);
        this.periodOneMinute.setTag(null);
        this.periodSixtyMinutes.setTag(null);
        this.periodWeek.setTag(null);
        // Stores this binding on the root view so the binding can later be found again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback39 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 11);
        mCallback30 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 2);
        mCallback32 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 4);
        mCallback31 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 3);
        mCallback37 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 9);
        mCallback40 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 12);
        mCallback38 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 10);
        mCallback41 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 13);
        mCallback35 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 7);
        mCallback36 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 8);
        mCallback33 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 5);
        mCallback29 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 1);
        mCallback34 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 6);
        // Sets only the full-rebind bit and schedules a pass; that bit is the one that causes
        // executeBindings to attach the click listeners, so without this call the labels would
        // never respond.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: every block mask in executeBindings includes 0x100, so dropping
        // the finer bits loses nothing, because all colors and listeners are recomputed anyway.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row fold
        // into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, whether set by an observer, setViewModel or invalidateAll, counts as
        // pending work; executeBindings is what brings it back to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used when the variable id is only known at run time; only id 2 (the view
     * model) is handled, and any other id leaves state unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            // The cast throws ClassCastException if a non-null object of another type is passed
            // for id 2.
            setViewModel((xyz.evvario.wallet.viewmodel.KLine1ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.KLine1ViewModel ViewModel) {
        // The field is written before the dirty bit, so a pass that runs after the bit is set
        // reads the new view model; clicks also read this field directly, so they follow the new
        // view model at once.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is part of every block mask (0x181 through 0x1c0), so replacing the view model
            // recomputes all thirteen colors and re-registers all seven LiveData objects, but does
            // not reset listeners, which need 0x100.
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that variable 2 changed, then schedules a pass through
        // the base class.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called by the base class when an observed LiveData changes; localFieldId is the index passed
     * to updateLiveDataRegistration in executeBindings, so case numbers here and registration
     * indices there must stay in step. Returning true asks the base class for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelKdjSelect((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPeriod((androidx.lifecycle.MutableLiveData<xyz.evvario.wallet.util.Period>) object, fieldId);
            case 2 :
                return onChangeViewModelBollSelect((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelMacdSelect((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelEmaSelect((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelMaSelect((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelRsiSelect((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Ids outside 0 to 6 are not registered by this binding and cause no rebind.
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole object, sets a bit; any other field id returns false
     * and leaves the kdj label as it is.
     */
    private boolean onChangeViewModelKdjSelect(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelKdjSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which in executeBindings reruns the seven period comparisons and recolors all
     * seven period labels together, since they share the 0x182 mask.
     */
    private boolean onChangeViewModelPeriod(androidx.lifecycle.MutableLiveData<xyz.evvario.wallet.util.Period> ViewModelPeriod, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The remaining handlers follow the same pattern with bollSelect 0x4, macdSelect 0x8,
     * emaSelect 0x10, maSelect 0x20 and rsiSelect 0x40; each bit selects one block in
     * executeBindings and one setTextColor call.
     */
    private boolean onChangeViewModelBollSelect(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBollSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMacdSelect(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMacdSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmaSelect(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEmaSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaSelect(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMaSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRsiSelect(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRsiSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. It takes a snapshot of the dirty bits, computes new colors only for
     * blocks whose mask meets the snapshot, then applies listeners and colors. Example: kdjSelect
     * fires, onFieldChange sets 0x1, and this pass sees 0x1; 0x181 matches, so kdj is recomputed,
     * while 0x182 through 0x1c0 miss and 0x100 is clear, so only indexKdj.setTextColor runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the same lock means a change arriving during the pass sets
        // fresh bits in mDirtyFlags for the next pass rather than being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals default to null or 0, but each is only passed to a view inside a block
        // whose mask matches the block that assigned it, so the defaults are never applied.
        java.lang.Boolean viewModelKdjSelectGetValue = null;
        int viewModelKdjSelectBooleanIndexKdjViewColorT1ViewColorT4 = 0;
        xyz.evvario.wallet.util.Period viewModelPeriodGetValue = null;
        int viewModelPeriodPeriodFiveMinutesViewColorT1ViewColorT4 = 0;
        // Reads the field once so the whole pass works on one view model even if setViewModel runs
        // meanwhile.
        xyz.evvario.wallet.viewmodel.KLine1ViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelBollSelectGetValue = null;
        int viewModelBollSelectBooleanIndexBollViewColorT1ViewColorT4 = 0;
        int viewModelPeriodPeriodDayTimeViewColorT1ViewColorT4 = 0;
        java.lang.Boolean viewModelMacdSelectGetValue = null;
        int viewModelMacdSelectBooleanIndexMacdViewColorT1ViewColorT4 = 0;
        int viewModelPeriodPeriodDayViewColorT1ViewColorT4 = 0;
        java.lang.Boolean viewModelEmaSelectGetValue = null;
        int viewModelPeriodPeriodOneMinuteViewColorT1ViewColorT4 = 0;
        int viewModelEmaSelectBooleanIndexEmaViewColorT1ViewColorT4 = 0;
        int viewModelPeriodPeriodWeekViewColorT1ViewColorT4 = 0;
        java.lang.Boolean viewModelMaSelectGetValue = null;
        int viewModelPeriodPeriodHOUR11 = 0;
        int viewModelPeriodPeriodSixtyMinutesViewColorT1ViewColorT4 = 0;
        int viewModelMaSelectBooleanIndexMaViewColorT1ViewColorT4 = 0;
        java.lang.Boolean viewModelRsiSelectGetValue = null;
        int viewModelRsiSelectBooleanIndexRsiViewColorT1ViewColorT4 = 0;

        // 0x1ff covers bits 0 to 8, so this holds whenever any observer, setViewModel or
        // invalidateAll has marked work.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 means kdjSelect changed, the view model was replaced, or a full rebind was
            // asked for.
            if ((dirtyFlags & 0x181L) != 0) {

                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelKdjSelect = null;
                    // With no view model the LiveData stays null, the value stays null, and
                    // safeUnbox turns that into false, so the label falls back to t4.
                    if (viewModel != null) {
                        // read viewModel.kdjSelect
                        viewModelKdjSelect = viewModel.getKdjSelect();
                    }
                    // Registers an observer on the current LiveData under local id 0, replacing
                    // any observer on an earlier object; this is what routes later changes to case
                    // 0 of onFieldChange. A null argument leaves nothing observed for that id.
                    updateLiveDataRegistration(0, viewModelKdjSelect);


                    // getValue may still be null for a LiveData that was never set, which
                    // safeUnbox below also maps to false.
                    if (viewModelKdjSelect != null) {
                        // read viewModel.kdjSelect.getValue()
                        viewModelKdjSelectGetValue = viewModelKdjSelect.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.kdjSelect.getValue())
                    boolean safeUnboxViewModelKdjSelectGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelKdjSelectGetValue);
                // These extra bits record which side of the color choice was taken; they live only
                // in the local copy and never reach mDirtyFlags.
                if((dirtyFlags & 0x181L) != 0) {
                    if(safeUnboxViewModelKdjSelectGetValue) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.kdjSelect.getValue()) ? @color/t1 : @color/t4
                    viewModelKdjSelectBooleanIndexKdjViewColorT1ViewColorT4 = safeUnboxViewModelKdjSelectGetValue ? getColorFromResource(indexKdj, R.color.t1) : getColorFromResource(indexKdj, R.color.t4);
            }

            // Period block: one LiveData drives seven labels, exactly one of which can match a
            // non-null value.
            if ((dirtyFlags & 0x182L) != 0) {

                    // Same null path as the kdj block: no view model gives a null period, so none
                    // of the seven comparisons below is true.
                    androidx.lifecycle.MutableLiveData<xyz.evvario.wallet.util.Period> viewModelPeriod = null;
                    if (viewModel != null) {
                        // read viewModel.period
                        viewModelPeriod = viewModel.getPeriod();
                    }
                    // Local id 1 here ties this LiveData to case 1 of onFieldChange and so to bit
                    // 0x2.
                    updateLiveDataRegistration(1, viewModelPeriod);


                    // Period values are compared by reference with ==, so the label lit is the one
                    // whose constant is the same instance as the stored value.
                    if (viewModelPeriod != null) {
                        // read viewModel.period.getValue()
                        viewModelPeriodGetValue = viewModelPeriod.getValue();
                    }


                    // read (viewModel.period.getValue()) == (Period.MIN_5)
                    boolean viewModelPeriodPeriodMIN5 = (viewModelPeriodGetValue) == (xyz.evvario.wallet.util.Period.MIN_5);
                    // read (viewModel.period.getValue()) == (Period.DAY)
                    boolean viewModelPeriodPeriodDAY = (viewModelPeriodGetValue) == (xyz.evvario.wallet.util.Period.DAY);
                    // read (viewModel.period.getValue()) == (Period.MIN_1)
                    boolean viewModelPeriodPeriodMIN1 = (viewModelPeriodGetValue) == (xyz.evvario.wallet.util.Period.MIN_1);
                    // read (viewModel.period.getValue()) == (Period.TIME_LINE)
                    boolean viewModelPeriodPeriodTIMELINE = (viewModelPeriodGetValue) == (xyz.evvario.wallet.util.Period.TIME_LINE);
                    // read (viewModel.period.getValue()) == (Period.WEEK)
                    boolean viewModelPeriodPeriodWEEK = (viewModelPeriodGetValue) == (xyz.evvario.wallet.util.Period.WEEK);
                    // read (viewModel.period.getValue()) == (Period.HOUR_1)
                    boolean viewModelPeriodPeriodHOUR1 = (viewModelPeriodGetValue) == (xyz.evvario.wallet.util.Period.HOUR_1);
                    // read (viewModel.period.getValue()) == (Period.MONTH)
                    boolean viewModelPeriodPeriodMONTH = (viewModelPeriodGetValue) == (xyz.evvario.wallet.util.Period.MONTH);
                // Each of the seven comparisons gets its own pair of branch bits, matching the
                // single-boolean pattern used in the indicator blocks.
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelPeriodPeriodMIN5) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelPeriodPeriodDAY) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelPeriodPeriodMIN1) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelPeriodPeriodTIMELINE) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelPeriodPeriodWEEK) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                // HOUR_1 drives mboundView5, the one period label that exists only as a field of
                // this class.
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelPeriodPeriodHOUR1) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                // MONTH drives the periodSixtyMinutes label, and the same label's click sends
                // MONTH (source id 7), so color and click agree.
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelPeriodPeriodMONTH) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read (viewModel.period.getValue()) == (Period.MIN_5) ? @color/t1 : @color/t4
                    viewModelPeriodPeriodFiveMinutesViewColorT1ViewColorT4 = viewModelPeriodPeriodMIN5 ? getColorFromResource(periodFiveMinutes, R.color.t1) : getColorFromResource(periodFiveMinutes, R.color.t4);
                    // read (viewModel.period.getValue()) == (Period.DAY) ? @color/t1 : @color/t4
                    viewModelPeriodPeriodDayViewColorT1ViewColorT4 = viewModelPeriodPeriodDAY ? getColorFromResource(periodDay, R.color.t1) : getColorFromResource(periodDay, R.color.t4);
                    // read (viewModel.period.getValue()) == (Period.MIN_1) ? @color/t1 : @color/t4
                    viewModelPeriodPeriodOneMinuteViewColorT1ViewColorT4 = viewModelPeriodPeriodMIN1 ? getColorFromResource(periodOneMinute, R.color.t1) : getColorFromResource(periodOneMinute, R.color.t4);
                    // read (viewModel.period.getValue()) == (Period.TIME_LINE) ? @color/t1 : @color/t4
                    viewModelPeriodPeriodDayTimeViewColorT1ViewColorT4 = viewModelPeriodPeriodTIMELINE ? getColorFromResource(periodDayTime, R.color.t1) : getColorFromResource(periodDayTime, R.color.t4);
                    // read (viewModel.period.getValue()) == (Period.WEEK) ? @color/t1 : @color/t4
                    viewModelPeriodPeriodWeekViewColorT1ViewColorT4 = viewModelPeriodPeriodWEEK ? getColorFromResource(periodWeek, R.color.t1) : getColorFromResource(periodWeek, R.color.t4);
                    // read (viewModel.period.getValue()) == (Period.HOUR_1) ? @color/t1 : @color/t4
                    viewModelPeriodPeriodHOUR11 = viewModelPeriodPeriodHOUR1 ? getColorFromResource(mboundView5, R.color.t1) : getColorFromResource(mboundView5, R.color.t4);
                    // read (viewModel.period.getValue()) == (Period.MONTH) ? @color/t1 : @color/t4
                    viewModelPeriodPeriodSixtyMinutesViewColorT1ViewColorT4 = viewModelPeriodPeriodMONTH ? getColorFromResource(periodSixtyMinutes, R.color.t1) : getColorFromResource(periodSixtyMinutes, R.color.t4);
            }

            // Example for this mask: bollSelect holding true gives t1 on indexBoll; holding false
            // or null, or having no view model, gives t4.
            if ((dirtyFlags & 0x184L) != 0) {

                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelBollSelect = null;
                    if (viewModel != null) {
                        // read viewModel.bollSelect
                        viewModelBollSelect = viewModel.getBollSelect();
                    }
                    // Local id 2 here links this LiveData to case 2 of onFieldChange, which sets
                    // 0x4, the bit in this block's mask.
                    updateLiveDataRegistration(2, viewModelBollSelect);


                    if (viewModelBollSelect != null) {
                        // read viewModel.bollSelect.getValue()
                        viewModelBollSelectGetValue = viewModelBollSelect.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.bollSelect.getValue())
                    boolean safeUnboxViewModelBollSelectGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBollSelectGetValue);
                if((dirtyFlags & 0x184L) != 0) {
                    if(safeUnboxViewModelBollSelectGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.bollSelect.getValue()) ? @color/t1 : @color/t4
                    viewModelBollSelectBooleanIndexBollViewColorT1ViewColorT4 = safeUnboxViewModelBollSelectGetValue ? getColorFromResource(indexBoll, R.color.t1) : getColorFromResource(indexBoll, R.color.t4);
            }

            // Mask 0x188: macdSelect changed (0x8), the view model was replaced, or a full rebind
            // was asked for.
            if ((dirtyFlags & 0x188L) != 0) {

                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMacdSelect = null;
                    if (viewModel != null) {
                        // read viewModel.macdSelect
                        viewModelMacdSelect = viewModel.getMacdSelect();
                    }
                    // Local id 3, matching case 3 of onFieldChange and bit 0x8.
                    updateLiveDataRegistration(3, viewModelMacdSelect);


                    if (viewModelMacdSelect != null) {
                        // read viewModel.macdSelect.getValue()
                        viewModelMacdSelectGetValue = viewModelMacdSelect.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.macdSelect.getValue())
                    boolean safeUnboxViewModelMacdSelectGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMacdSelectGetValue);
                if((dirtyFlags & 0x188L) != 0) {
                    if(safeUnboxViewModelMacdSelectGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.macdSelect.getValue()) ? @color/t1 : @color/t4
                    viewModelMacdSelectBooleanIndexMacdViewColorT1ViewColorT4 = safeUnboxViewModelMacdSelectGetValue ? getColorFromResource(indexMacd, R.color.t1) : getColorFromResource(indexMacd, R.color.t4);
            }

            // Mask 0x190 for emaSelect; same null-to-t4 rule as the other indicator blocks.
            if ((dirtyFlags & 0x190L) != 0) {

                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEmaSelect = null;
                    if (viewModel != null) {
                        // read viewModel.emaSelect
                        viewModelEmaSelect = viewModel.getEmaSelect();
                    }
                    // Local id 4, matching case 4 of onFieldChange and bit 0x10.
                    updateLiveDataRegistration(4, viewModelEmaSelect);


                    if (viewModelEmaSelect != null) {
                        // read viewModel.emaSelect.getValue()
                        viewModelEmaSelectGetValue = viewModelEmaSelect.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.emaSelect.getValue())
                    boolean safeUnboxViewModelEmaSelectGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmaSelectGetValue);
                if((dirtyFlags & 0x190L) != 0) {
                    if(safeUnboxViewModelEmaSelectGetValue) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.emaSelect.getValue()) ? @color/t1 : @color/t4
                    viewModelEmaSelectBooleanIndexEmaViewColorT1ViewColorT4 = safeUnboxViewModelEmaSelectGetValue ? getColorFromResource(indexEma, R.color.t1) : getColorFromResource(indexEma, R.color.t4);
            }

            // Mask 0x1a0 for maSelect; registration below uses local id 5, matching case 5 of
            // onFieldChange.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMaSelect = null;
                    if (viewModel != null) {
                        // read viewModel.maSelect
                        viewModelMaSelect = viewModel.getMaSelect();
                    }
                    updateLiveDataRegistration(5, viewModelMaSelect);


                    if (viewModelMaSelect != null) {
                        // read viewModel.maSelect.getValue()
                        viewModelMaSelectGetValue = viewModelMaSelect.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.maSelect.getValue())
                    boolean safeUnboxViewModelMaSelectGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMaSelectGetValue);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(safeUnboxViewModelMaSelectGetValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.maSelect.getValue()) ? @color/t1 : @color/t4
                    viewModelMaSelectBooleanIndexMaViewColorT1ViewColorT4 = safeUnboxViewModelMaSelectGetValue ? getColorFromResource(indexMa, R.color.t1) : getColorFromResource(indexMa, R.color.t4);
            }

            // Mask 0x1c0 for rsiSelect, the last of the seven observed fields; local id 6 is the
            // highest id, which is why the constructor passes 7 to the base class.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRsiSelect = null;
                    if (viewModel != null) {
                        // read viewModel.rsiSelect
                        viewModelRsiSelect = viewModel.getRsiSelect();
                    }
                    updateLiveDataRegistration(6, viewModelRsiSelect);


                    if (viewModelRsiSelect != null) {
                        // read viewModel.rsiSelect.getValue()
                        viewModelRsiSelectGetValue = viewModelRsiSelect.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.rsiSelect.getValue())
                    boolean safeUnboxViewModelRsiSelectGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRsiSelectGetValue);
                // Same branch-bit recording as the other blocks; no later check reads these bits.
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(safeUnboxViewModelRsiSelectGetValue) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.rsiSelect.getValue()) ? @color/t1 : @color/t4
                    viewModelRsiSelectBooleanIndexRsiViewColorT1ViewColorT4 = safeUnboxViewModelRsiSelectGetValue ? getColorFromResource(indexRsi, R.color.t1) : getColorFromResource(indexRsi, R.color.t4);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {

            // Listeners are set only when the full-rebind bit is present, meaning on the first
            // pass after invalidateAll. A new view model needs no rewiring because each click
            // reads mViewModel when it happens.
            this.indexBoll.setOnClickListener(mCallback38);
            this.indexEma.setOnClickListener(mCallback37);
            // indexKdj gets mCallback40 (source id 12), while indexMacd below gets mCallback39 (id
            // 11); the callback numbers do not follow the label order.
            this.indexKdj.setOnClickListener(mCallback40);
            this.indexMa.setOnClickListener(mCallback36);
            this.indexMacd.setOnClickListener(mCallback39);
            this.indexRsi.setOnClickListener(mCallback41);
            // mboundView5 sends HOUR_1 through mCallback32, source id 4.
            this.mboundView5.setOnClickListener(mCallback32);
            this.periodDay.setOnClickListener(mCallback33);
            // periodDayTime sends TIME_LINE through mCallback29, source id 1, matching its color
            // rule, which lights on TIME_LINE.
            this.periodDayTime.setOnClickListener(mCallback29);
            this.periodFiveMinutes.setOnClickListener(mCallback31);
            this.periodOneMinute.setOnClickListener(mCallback30);
            // periodSixtyMinutes sends MONTH through mCallback35, source id 7.
            this.periodSixtyMinutes.setOnClickListener(mCallback35);
            this.periodWeek.setOnClickListener(mCallback34);
        }
        // Each color is applied only under the same mask that computed it, so a label keeps its
        // current color when its LiveData did not change.
        if ((dirtyFlags & 0x184L) != 0) {

            this.indexBoll.setTextColor(viewModelBollSelectBooleanIndexBollViewColorT1ViewColorT4);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.indexEma.setTextColor(viewModelEmaSelectBooleanIndexEmaViewColorT1ViewColorT4);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.indexKdj.setTextColor(viewModelKdjSelectBooleanIndexKdjViewColorT1ViewColorT4);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.indexMa.setTextColor(viewModelMaSelectBooleanIndexMaViewColorT1ViewColorT4);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.indexMacd.setTextColor(viewModelMacdSelectBooleanIndexMacdViewColorT1ViewColorT4);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.indexRsi.setTextColor(viewModelRsiSelectBooleanIndexRsiViewColorT1ViewColorT4);
        }
        // All seven period labels are written together; for a stored value of DAY, periodDay gets
        // t1 and the other six get t4, and for a null value all seven get t4.
        if ((dirtyFlags & 0x182L) != 0) {

            this.mboundView5.setTextColor(viewModelPeriodPeriodHOUR11);
            this.periodDay.setTextColor(viewModelPeriodPeriodDayViewColorT1ViewColorT4);
            this.periodDayTime.setTextColor(viewModelPeriodPeriodDayTimeViewColorT1ViewColorT4);
            this.periodFiveMinutes.setTextColor(viewModelPeriodPeriodFiveMinutesViewColorT1ViewColorT4);
            this.periodOneMinute.setTextColor(viewModelPeriodPeriodOneMinuteViewColorT1ViewColorT4);
            this.periodSixtyMinutes.setTextColor(viewModelPeriodPeriodSixtyMinutesViewColorT1ViewColorT4);
            this.periodWeek.setTextColor(viewModelPeriodPeriodWeekViewColorT1ViewColorT4);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        xyz.evvario.wallet.viewmodel.KLine1ViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);



        // Source ids are the second constructor argument of each callback. Every case checks for a
        // null view model and then does nothing, so clicks before setViewModel or after it is set
        // to null are dropped.
        switch(sourceId) {
            // Ids 1 to 7 pass a fixed Period to onTimeClick. The view model is expected to update
            // its period LiveData, which then recolors the labels through onFieldChange case 1.
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onTimeClick(Period.TIME_LINE)
                    viewModel.onTimeClick(xyz.evvario.wallet.util.Period.TIME_LINE);
                }
                break;
            }
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onTimeClick(Period.MIN_1)
                    viewModel.onTimeClick(xyz.evvario.wallet.util.Period.MIN_1);
                }
                break;
            }
            case 3: {
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onTimeClick(Period.MIN_5)
                    viewModel.onTimeClick(xyz.evvario.wallet.util.Period.MIN_5);
                }
                break;
            }
            // Id 4 comes from mboundView5, the HOUR_1 label.
            case 4: {
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onTimeClick(Period.HOUR_1)
                    viewModel.onTimeClick(xyz.evvario.wallet.util.Period.HOUR_1);
                }
                break;
            }
            case 5: {
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onTimeClick(Period.DAY)
                    viewModel.onTimeClick(xyz.evvario.wallet.util.Period.DAY);
                }
                break;
            }
            case 6: {
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onTimeClick(Period.WEEK)
                    viewModel.onTimeClick(xyz.evvario.wallet.util.Period.WEEK);
                }
                break;
            }
            // Id 7 comes from periodSixtyMinutes and sends MONTH.
            case 7: {
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onTimeClick(Period.MONTH)
                    viewModel.onTimeClick(xyz.evvario.wallet.util.Period.MONTH);
                }
                break;
            }
            // Ids 8 to 13 pass a lowercase indicator key to onIndexClick; the keys are plain
            // string literals, so the view model must match these exact spellings.
            case 8: {
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onIndexClick("ma")
                    viewModel.onIndexClick("ma");
                }
                break;
            }
            case 9: {
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onIndexClick("ema")
                    viewModel.onIndexClick("ema");
                }
                break;
            }
            case 10: {
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onIndexClick("boll")
                    viewModel.onIndexClick("boll");
                }
                break;
            }
            case 11: {
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onIndexClick("macd")
                    viewModel.onIndexClick("macd");
                }
                break;
            }
            // Id 12 comes from indexKdj and sends the key "kdj".
            case 12: {
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onIndexClick("kdj")
                    viewModel.onIndexClick("kdj");
                }
                break;
            }
            // Id 13 is the highest source id; an id with no case falls through the switch and does
            // nothing.
            case 13: {
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onIndexClick("rsi")
                    viewModel.onIndexClick("rsi");
                }
                break;
            }
        }
    }
}
