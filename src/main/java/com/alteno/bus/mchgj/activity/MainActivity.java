/*
 * Hosts three tab fragments, BusFragment, CollectListFragment and MineFragment, in one container
 * and switches among them with hide and show transactions, so each fragment is created once and
 * then kept. The selected flag of each tab view drives both its colors and icon and the click
 * gating, so a click on the current tab does nothing. initView sets the status bar, recovers or
 * creates the fragments, wires the tabs, then hands PageActionHelper a check that may open
 * FirstTipDialog. Exiting takes two back presses within EXIT_INTERVAL_MS, and the final finish is
 * also routed through PageActionHelper.
 */
package com.alteno.bus.mchgj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alteno.bus.mchgj.fragment.BusFragment;
import com.alteno.bus.mchgj.fragment.CollectListFragment;
import com.alteno.bus.mchgj.fragment.MineFragment;
import com.kotlin.core.ProxyApi;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import unnamed.FirstTipDialog;
import unnamed.NewGuideDialog;
import unnamed.PageActionHelper;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.gyf.immersionbar.ImmersionBar;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends com.alteno.bus.mchgj.base.BaseActivity {
    /**
     * Cleared on the first confirmed exit and never set back in this class, so the exit branch of
     * handleBackPress runs at most once per activity instance.
     */
    public boolean isFirstExit = true;
    /**
     * Time in milliseconds of the last back press that showed the prompt. Starting at 0 makes the
     * first press always fall outside the exit window.
     */
    public long firstTime = 0L;
    /**
     * Each tab fragment field stays null until that tab is first shown or is recovered in
     * setupFragments. hideAllFragments skips null fields.
     */
    @Nullable
    public com.alteno.bus.mchgj.fragment.BusFragment homeFragment;
    @Nullable
    public com.alteno.bus.mchgj.fragment.CollectListFragment mCollectListFragment;
    @Nullable
    public com.alteno.bus.mchgj.fragment.MineFragment mineFragment;
    @NotNull
    public static final com.alteno.bus.mchgj.activity.MainActivity.Companion Companion = new com.alteno.bus.mchgj.activity.MainActivity.Companion(null);
    /**
     * A press at most 2000 ms after the prompt counts as the second press; a later press shows the
     * prompt again.
     */
    public static final long EXIT_INTERVAL_MS = 2000L;
    @NotNull
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    
    public MainActivity() {
        super();
    }
    
    @java.lang.Override
    public void _$_clearFindViewByIdCache() {
        _$_findViewCache.clear();
    }
    
    @java.lang.Override
    @Nullable
    public View _$_findCachedViewById(int id) {
        // Memoizes findViewById per id. Misses are not stored, so an id absent from the layout is
        // searched again on each call.
        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }
    
    @java.lang.Override
    public int setLayoutId() {
        return com.alteno.bus.mchgj.R.layout.ztowipk_cbahxxs;
    }
    
    @java.lang.Override
    public void initView(@Nullable
    android.os.Bundle savedInstanceState) {
        setupStatusBar();
        // Fragments are set up before the tab listeners are attached, so every tab's selected flag
        // is already correct when the first click arrives.
        setupFragments();
        setupClickListeners();
        // Shows the first tip dialog only when both proxy flags are on
        final class FirstTipCheck extends Lambda implements Function0 {
            public FirstTipCheck() {
                super(0);
            }

            public final void execute() {
                if (ProxyApi.isMarker() && ProxyApi.isAppSwitch()) {
                    MainActivity.access$showFirstTipDialog(MainActivity.this);
                }
            }

            @java.lang.Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }
        }
        // FirstTipCheck acts only if and when PageActionHelper invokes it; it is not run directly
        // here.
        PageActionHelper.perform(this, false, new FirstTipCheck());
    }
    
    @java.lang.Override
    public void initData() {
    }
    
    private final void setupStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }
    
    private final void setupClickListeners() {
        _$_findCachedViewById(com.alteno.bus.mchgj.R.id.quoa_okytocc).setOnClickListener(view -> onHomeTabClick(this, view));
        _$_findCachedViewById(com.alteno.bus.mchgj.R.id.ygjffoc_jxylkcg).setOnClickListener(view -> onCollectTabClick(this, view));
        _$_findCachedViewById(com.alteno.bus.mchgj.R.id.njraosf_dhwajai_klak).setOnClickListener(view -> onMineTabClick(this, view));
    }
    
    public static final void onHomeTabClick(MainActivity activity, View view) {
        // Runs only when the home tab is not already selected. The helper receives a do-nothing
        // callback, and the switch runs right after the helper call returns, not inside it.
        if (!activity._$_findCachedViewById(com.alteno.bus.mchgj.R.id.quoa_okytocc).isSelected()) {
            PageActionHelper.perform$default(activity, false, HomeTabNoop.INSTANCE, 1, null);
            activity.switchToHomeFragment();
        }
    }
    
    public static final void onCollectTabClick(MainActivity activity, View view) {
        // Same rule as onHomeTabClick, applied to the collect tab with CollectTabNoop.
        if (!activity._$_findCachedViewById(com.alteno.bus.mchgj.R.id.ygjffoc_jxylkcg).isSelected()) {
            PageActionHelper.perform$default(activity, false, CollectTabNoop.INSTANCE, 1, null);
            activity.switchToCollectFragment();
        }
    }
    
    public static final void onMineTabClick(MainActivity activity, View view) {
        // Same rule as onHomeTabClick, applied to the mine tab with MineTabNoop.
        if (!activity._$_findCachedViewById(com.alteno.bus.mchgj.R.id.njraosf_dhwajai_klak).isSelected()) {
            PageActionHelper.perform$default(activity, false, MineTabNoop.INSTANCE, 1, null);
            activity.switchToMineFragment();
        }
    }
    
    private final void setupNewGuide() {
        Ref.ObjectRef<NewGuideDialog> dialogRef = new Ref.ObjectRef<>();
        dialogRef.element = new NewGuideDialog(this);
        dialogRef.element.setListener(new NewGuideCallback(dialogRef));
        dialogRef.element.show();
    }
    
    private final void setupFragments() {
        // After a rotation or a process restore the fragment manager already holds the tabs.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            // Matches fragments by type. If the manager held two fragments of one type, the later
            // one in the list wins.
            if (restored instanceof BusFragment) {
                homeFragment = (BusFragment) restored;
            } else if (restored instanceof CollectListFragment) {
                mCollectListFragment = (CollectListFragment) restored;
            } else if (restored instanceof MineFragment) {
                mineFragment = (MineFragment) restored;
            }
        }
        // With no restored home fragment this is a fresh start, so a new home fragment is created
        // and added. Otherwise the previously visible tab is shown again: collect is checked
        // first, then mine, then home. For example, a visible MineFragment next to a hidden
        // CollectListFragment leads to switchToMineFragment.
        if (homeFragment == null) {
            homeFragment = new BusFragment();
            setDefaultFragment();
        } else if (mCollectListFragment != null && !mCollectListFragment.isHidden()) {
            switchToCollectFragment();
        } else if (mineFragment != null && !mineFragment.isHidden()) {
            switchToMineFragment();
        } else {
            switchToHomeFragment();
        }
    }
    
    private final void setDefaultFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BusFragment fragment = this.homeFragment;
        // setupFragments sets homeFragment just before this call; checkNotNull throws a
        // NullPointerException if it is null.
        Intrinsics.checkNotNull(fragment);
        transaction.add(com.alteno.bus.mchgj.R.id.fragment_container, fragment).commit();
        // Only the home tab is marked here; the other tabs keep the state the layout gives them.
        updateHomeTab(true);
    }
    
    private final void switchToHomeFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides every known tab, then adds the fragment on its first visit or shows the existing
        // one. Tab visuals change at once, while commit only schedules the transaction.
        hideAllFragments(transaction);
        if (this.homeFragment == null) {
            this.homeFragment = new BusFragment();
            transaction.add(com.alteno.bus.mchgj.R.id.fragment_container, this.homeFragment);
        } else {
            transaction.show(this.homeFragment);
        }
        updateHomeTab(true);
        updateCollectTab(false);
        updateMineTab(false);
        transaction.commit();
    }
    
    private final void switchToCollectFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(transaction);
        if (this.mCollectListFragment == null) {
            this.mCollectListFragment = new CollectListFragment();
            transaction.add(com.alteno.bus.mchgj.R.id.fragment_container, this.mCollectListFragment);
        } else {
            transaction.show(this.mCollectListFragment);
        }
        updateHomeTab(false);
        updateCollectTab(true);
        updateMineTab(false);
        transaction.commit();
    }
    
    private final void switchToMineFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(transaction);
        if (this.mineFragment == null) {
            this.mineFragment = new MineFragment();
            transaction.add(com.alteno.bus.mchgj.R.id.fragment_container, this.mineFragment);
        } else {
            transaction.show(this.mineFragment);
        }
        updateHomeTab(false);
        updateCollectTab(false);
        updateMineTab(true);
        transaction.commit();
    }
    
    private final void hideAllFragments(androidx.fragment.app.FragmentTransaction transaction) {
        // A fragment that its switch method creates is still null when this runs, so it is added
        // without being hidden.
        if (this.homeFragment != null) {
            transaction.hide(this.homeFragment);
        }
        if (this.mCollectListFragment != null) {
            transaction.hide(this.mCollectListFragment);
        }
        if (this.mineFragment != null) {
            transaction.hide(this.mineFragment);
        }
    }
    
    private final void updateHomeTab(boolean selected) {
        // The click handlers test this flag, so it must match the visible fragment. The text color
        // and icon follow the same flag.
        _$_findCachedViewById(com.alteno.bus.mchgj.R.id.quoa_okytocc).setSelected(selected);
        ((TextView) _$_findCachedViewById(com.alteno.bus.mchgj.R.id.wiqycq_igqypu_qgagaa))
                .setTextColor(getResources()
                .getColor(selected ? com.alteno.bus.mchgj.R.color.bagq_ynar : com.alteno.bus.mchgj.R.color.rkxkcqr_suecdn_bqpz));
        ((ImageView) _$_findCachedViewById(com.alteno.bus.mchgj.R.id.pxxuez_lzmmj))
                .setImageResource(selected ? com.alteno.bus.mchgj.R.mipmap.igyu_dveoqv_gzbrbkm
                : com.alteno.bus.mchgj.R.mipmap.ccww_egawme_emwyequ);
    }
    
    private final void updateCollectTab(boolean selected) {
        _$_findCachedViewById(com.alteno.bus.mchgj.R.id.ygjffoc_jxylkcg).setSelected(selected);
        ((TextView) _$_findCachedViewById(com.alteno.bus.mchgj.R.id.qosvbfn_ldeutk_zkujirl))
                .setTextColor(getResources()
                .getColor(selected ? com.alteno.bus.mchgj.R.color.bagq_ynar : com.alteno.bus.mchgj.R.color.rkxkcqr_suecdn_bqpz));
        ((ImageView) _$_findCachedViewById(com.alteno.bus.mchgj.R.id.pooetyz_fdzkp_nxdnw))
                .setImageResource(selected ? com.alteno.bus.mchgj.R.mipmap.dwpytji_yrylk_fpsum
                : com.alteno.bus.mchgj.R.mipmap.eegm_asxuz_khmig);
    }
    
    private final void updateMineTab(boolean selected) {
        _$_findCachedViewById(com.alteno.bus.mchgj.R.id.njraosf_dhwajai_klak).setSelected(selected);
        ((TextView) _$_findCachedViewById(com.alteno.bus.mchgj.R.id.wqhtla_bsdecmh))
                .setTextColor(getResources()
                .getColor(selected ? com.alteno.bus.mchgj.R.color.bagq_ynar : com.alteno.bus.mchgj.R.color.rkxkcqr_suecdn_bqpz));
        ((ImageView) _$_findCachedViewById(com.alteno.bus.mchgj.R.id.ukqppz_fccc))
                .setImageResource(selected ? com.alteno.bus.mchgj.R.mipmap.szrxle_obqak_fcwwv
                : com.alteno.bus.mchgj.R.mipmap.khmicjq_dulfvwb);
    }
    
    @java.lang.Override
    public void onBackPressed() {
        handleBackPress();
    }
    
    @java.lang.Override
    public boolean onKeyUp(int keyCode, @NotNull
    android.view.KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }
    
    private final void handleBackPress() {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: with firstTime 0, a press at 10,000 ms gives a gap above 2000, so the prompt
        // shows and firstTime becomes 10,000. A press at 11,500 gives 1,500 and takes the exit
        // branch. A gap of exactly 2000 also exits.
        if (currentTimeMillis - firstTime > EXIT_INTERVAL_MS) {
            Toast.makeText(this, "\u8bf7\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", Toast.LENGTH_SHORT).show();
            firstTime = currentTimeMillis;
        } else if (isFirstExit) {
            // Cleared before the helper call, so more presses within the window do nothing while
            // the exit is pending.
            isFirstExit = false;
            // Finishes the activity once the helper calls back
            final class ExitAction extends Lambda implements Function0 {
                public ExitAction() {
                    super(0);
                }

                public final void execute() {
                    MainActivity.this.finish();
                }

                @java.lang.Override
                public Object invoke() {
                    execute();
                    return Unit.INSTANCE;
                }
            }
            // finish happens only when PageActionHelper invokes ExitAction.
            PageActionHelper.perform(this, false, new ExitAction());
        }
    }
    
    public static final void access$showFirstTipDialog(MainActivity activity) {
        // Lets the local FirstTipCheck class reach the private showFirstTipDialog.
        activity.showFirstTipDialog();
    }
    
    private final void showFirstTipDialog() {
        FirstTipDialog dialog = new FirstTipDialog(this);
        dialog.setDismissListener(new DismissCallback());
        // The dialog opens only while the activity is neither destroyed nor finishing, so no
        // dialog is attached to an activity that is going away.
        if (!isDestroyed() && !isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }
    
    /**
     * Empty holder for the static Companion field; the DefaultConstructorMarker constructor
     * ignores its argument and delegates to the no-argument one.
     */
    public static final class Companion {
        
        public Companion() {
            super();
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
