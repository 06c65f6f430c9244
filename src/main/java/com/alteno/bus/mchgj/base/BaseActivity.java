package com.alteno.bus.mchgj.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.ActivityUtils;

/**
 * Base activity: onCreate sets the layout named by setLayoutId, then calls initView and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int setLayoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        initView(savedInstanceState);
        initData();
    }

    @Nullable
    public View _$_findCachedViewById(int id) {
        return findViewById(id);
    }

    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // ActivityUtils runs the action it kept for this request code when all were granted.
        ActivityUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
