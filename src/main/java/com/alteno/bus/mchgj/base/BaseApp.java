/*
 * Sets up the process-wide application object. It publishes the application context through a
 * static holder, initializes MMKV in every process, and on API 28+ gives each non-main process its
 * own WebView data directory. Only the main process goes on to configure the proxy SDK and, when
 * AppConfig.enabled allows, analytics and Baidu maps/location. Analytics setup also registers this
 * object for activity callbacks and for process lifecycle events, so resume and destroy events
 * reach ActivityTracker and going to the background stops the marker. The process identity is read
 * from /proc/self/cmdline.
 */
package com.alteno.bus.mchgj.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.kotlin.core.ProxyApi;
import com.kotlin.core.config.ProxyConfig;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import unnamed.AppConfig;
import unnamed.ActivityTracker;
import unnamed.ChannelUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.properties.Delegates;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;

public final class BaseApp extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    @NotNull
    public static final ContextHolder companion = new ContextHolder(null);

    @NotNull
    public static final ReadWriteProperty<Object, Context> contextDelegate = Delegates.INSTANCE.notNull();
    @NotNull
    public final String appPackage = "com.alteno.bus.mchgj";

    public static final ReadWriteProperty getContextDelegate() {
        return contextDelegate;
    }

    public static final class ContextHolder {
        /**
         * Holds one property reference. getContext and setContext both pass element 0 as the
         * KProperty the delegate is keyed by.
         */
        public static final KProperty<?>[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(ContextHolder.class, "CONTEXT", "getCONTEXT()Landroid/content/Context;", 0))};

        public ContextHolder() {
        }

        /**
         * Lets the static field above be built with a null marker; it only forwards to the no-arg
         * constructor.
         */
        public ContextHolder(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final Context getContext() {
            return (Context) BaseApp.getContextDelegate().getValue(this, $$delegatedProperties[0]);
        }

        public final void setContext(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "<set-?>");
            BaseApp.getContextDelegate().setValue(this, $$delegatedProperties[0], context);
        }
    }

    /**
     * Returns the current process name, or null if any exception is thrown while opening or
     * reading the file. The context argument does not affect the result.
     */
    private final String readProcessName(Context context) {
        try (BufferedReader reader = new BufferedReader(new FileReader(new File("/proc/self/cmdline")))) {
            // cmdline holds NUL-terminated arguments, so the first line carries the process name
            // plus trailing NULs that the trim below strips.
            CharSequence line = reader.readLine();
            Intrinsics.checkNotNullExpressionValue(line, "reader.readLine()");
            // 去除首尾的空白及控制字符
            int end = line.length() - 1;
            int start = 0;
            boolean startFound = false;
            // Two-phase trim of every char with code <= 32. While startFound is false, start skips
            // leading blanks; after the first non-blank, end walks back over trailing ones. Example:
            // " ab\0" gives start=1 and end 3→2, so the result is "ab". An all-blank line ends with
            // start past end and yields "".
            while (start <= end) {
                boolean blank = Intrinsics.compare(line.charAt(!startFound ? start : end), 32) <= 0;
                if (!startFound) {
                    if (!blank) {
                        startFound = true;
                    } else {
                        start++;
                    }
                } else if (!blank) {
                    break;
                } else {
                    end--;
                }
            }
            return line.subSequence(start, end + 1).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private final void initProxyApi() {
        // The singleton config must be fully filled in before ProxyApi.init receives it. The
        // channel is read per install through ChannelUtil.
        ProxyConfig instance = ProxyConfig.instance();
        instance.app_source = "mcgj";
        instance.app_channel = ChannelUtil.getChannel(this);
        instance.app_theme = "hzqj666";
        instance.setDefaultSource(5);
        instance.setDebug(false);
        instance.setTTAppId("YOUR_TT_APP_ID");
        ProxyApi.init(this, instance);
    }

    /**
     * Called by ProcessLifecycleOwner when the whole app goes to the background. This only happens
     * after initUmeng has added this observer, and the marker is stopped only while ProxyApi
     * reports one is active.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @RequiresApi(Build.VERSION_CODES.O)
    private final void onAppBackgrounded() {
        if (ProxyApi.isMarker()) {
            ActivityTracker.getInstance().stopMarker();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private final void onAppForegrounded() {
    }

    @Override
    public void attachBaseContext(@Nullable Context context) {
        super.attachBaseContext(context);
        // Installing MultiDex here, before onCreate, makes classes in secondary dex files loadable
        // by the SDK setup that follows.
        MultiDex.install(context);
    }

    @NotNull
    public final String getAppPackage() {
        return this.appPackage;
    }

    public final void initBaiduSdk() {
        // Both privacy-consent flags have to be set before SDKInitializer.initialize, otherwise
        // the location and map SDKs would not start. The coordinate type is set once the SDK is
        // initialized.
        LocationClient.setAgreePrivacy(true);
        SDKInitializer.setAgreePrivacy(this, true);
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    public final void initUmeng() {
        // preInit and init use the same key and channel.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannel(this));
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannel(this), 1, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
        // Registers this app for activity callbacks and process lifecycle events. Activity
        // tracking and background handling therefore exist only when AppConfig.enabled is on.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ActivityTracker.getInstance().trackDestroyed(activity);
    }

    @Override
    public void onActivityPaused(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ActivityTracker.getInstance().trackResumed(activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public void onActivityStarted(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that anything started below can already reach the context through
        // companion.
        companion.setContext(getApplicationContext());
        MMKV.initialize(this);
        // From API 28 a WebView data directory cannot be shared between processes, so any process
        // whose name differs from the package name gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = readProcessName(this);
            if (!Intrinsics.areEqual(getPackageName(), processName)) {
                Intrinsics.checkNotNull(processName);
                WebView.setDataDirectorySuffix(processName);
            }
        }
        String processName = readProcessName(this);
        // Compares against the hard-coded appPackage. Secondary processes, and a null process
        // name, return here, so the SDKs below start only in the main process.
        if (!TextUtils.equals(this.appPackage, processName)) {
            return;
        }
        initProxyApi();
        if (AppConfig.enabled.isEnabled()) {
            initUmeng();
            initBaiduSdk();
        }
    }
}
