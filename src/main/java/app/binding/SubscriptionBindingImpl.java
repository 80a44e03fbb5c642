/*
 * Shows a text for each of the yearly, monthly and weekly plans from SubscriptionPlans. The
 * constructor finds nine view slots, hands the views found only by id to the base class, keeps the
 * three text views, and schedules a first pass. setPlans stores the plans and raises bit 0x1.
 * executeBindings takes and clears the bits under a lock. For each product id, it scans
 * plans.skuDetails for the first entry whose getSku() equals that id, then writes that entry's a()
 * value followed by two spaces to the matching text view.
 */
package app.binding;

import com.dorrorel.ig.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.billingclient.api.SkuDetails;
import com.dorrorel.ig.R;

import kotlin.jvm.internal.Intrinsics;
import subscription.SubscriptionPlans;

public class SubscriptionBindingImpl extends SubscriptionBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 8 are found by id. Slot 0 is the root layout and slots 1 to 3 are the yearly,
        // monthly and weekly texts.
        sViewsWithIds.put(R.id.imageButtonBack, 4);
        sViewsWithIds.put(R.id.frameLayoutYearly, 5);
        sViewsWithIds.put(R.id.frameLayoutMonthly, 6);
        sViewsWithIds.put(R.id.frameLayoutWeekly, 7);
        sViewsWithIds.put(R.id.textViewSubscriptionTerms, 8);
    }
    // views
    public final androidx.appcompat.widget.AppCompatTextView textViewYearlyPrice;
    public final androidx.appcompat.widget.AppCompatTextView textViewMonthlyPrice;
    public final androidx.appcompat.widget.AppCompatTextView textViewWeeklyPrice;

    public SubscriptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the length of the slot array, indexes 0 through 8, matching the highest id slot in
        // the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private SubscriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order: monthly at slot 6, weekly at 7,
        // yearly at 5, then back at 4 and terms at 8. A swap would bind the wrong frame.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.textViewYearlyPrice = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.textViewYearlyPrice.setTag(null);
        this.textViewMonthlyPrice = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.textViewMonthlyPrice.setTag(null);
        this.textViewWeeklyPrice = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.textViewWeeklyPrice.setTag(null);
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Forces the first pass. With plans still null, that pass writes null to all three
            // texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2. Either bit makes executeBindings refresh all
                // three texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Sets the plans only for the BR.plans id and returns false for any other id. A value that
        // is not a SubscriptionPlans fails the cast.
        boolean variableSet = true;
        // 7 is the binding id of the plans variable
        if (BR.plans == variableId) {
            setPlans((SubscriptionPlans) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlans(SubscriptionPlans plans) {
        // Stored before the bit is raised, so the pass that follows reads these plans.
        this.mSubscriptionPlans = plans;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.plans);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setPlans that arrives during this pass raises the
            // bit again and gets its own pass.
            mDirtyFlags = 0;
        }
        SubscriptionPlans plans = mSubscriptionPlans;
        // All three stay null when plans is null.
        java.lang.String yearlyPriceText = null;
        java.lang.String monthlyPriceText = null;
        java.lang.String weeklyPriceText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // When plans is set, plans.skuDetails must be non-null, because it is iterated
                // directly.
                if (plans != null) {
                    // find the details of the yearly product
                    SkuDetails yearlyDetails = null;
                    // Intrinsics.areEqual is a null-safe equals, and break keeps the first match.
                    // If two entries share the yearly id, the later one is ignored.
                    for (SkuDetails details : plans.skuDetails) {
                        if (Intrinsics.areEqual(details.getSku(), plans.yearlyProductId)) {
                            yearlyDetails = details;
                            break;
                        }
                    }
                    // With no matching entry, or a null from a(), the value becomes "". The two
                    // spaces are appended either way, so a missing product shows "  " rather than
                    // empty text.
                    java.lang.String yearlyPrice = (yearlyDetails == null) ? null : yearlyDetails.a();
                    yearlyPriceText = Intrinsics.stringPlus((yearlyPrice == null) ? "" : yearlyPrice, "  ");

                    // find the details of the monthly product
                    SkuDetails monthlyDetails = null;
                    // Each product gets its own scan, so a pass walks plans.skuDetails up to three
                    // times.
                    for (SkuDetails details : plans.skuDetails) {
                        if (Intrinsics.areEqual(details.getSku(), plans.monthlyProductId)) {
                            monthlyDetails = details;
                            break;
                        }
                    }
                    java.lang.String monthlyPrice = (monthlyDetails == null) ? null : monthlyDetails.a();
                    monthlyPriceText = Intrinsics.stringPlus((monthlyPrice == null) ? "" : monthlyPrice, "  ");

                    // find the details of the weekly product
                    SkuDetails weeklyDetails = null;
                    for (SkuDetails details : plans.skuDetails) {
                        if (Intrinsics.areEqual(details.getSku(), plans.weeklyProductId)) {
                            weeklyDetails = details;
                            break;
                        }
                    }
                    java.lang.String weeklyPrice = (weeklyDetails == null) ? null : weeklyDetails.a();
                    weeklyPriceText = Intrinsics.stringPlus((weeklyPrice == null) ? "" : weeklyPrice, "  ");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The three texts are written together in every pass that has a bit set.
            TextViewBindingAdapter.setText(this.textViewYearlyPrice, yearlyPriceText);
            TextViewBindingAdapter.setText(this.textViewMonthlyPrice, monthlyPriceText);
            TextViewBindingAdapter.setText(this.textViewWeeklyPrice, weeklyPriceText);
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): plans
        flag 1 (0x2L): null
    flag mapping end*/
}
