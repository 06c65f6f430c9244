/*
 * Inflates the location prompt and routes its two buttons to one callback held by the dialog,
 * dismissing the dialog after each call. setPermissionCallback must run before the user can tap
 * either button, because both click handlers call the callback directly.
 */
package com.alteno.bus.mchgj.bus.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alteno.bus.mchgj.R;

/**
 * Asks to turn on location: "去开启" calls openLocationSettings, "手动选择" calls
 * chooseCityManually; either then closes the dialog.
 */
public final class KKRequestLocationPermissionDialog extends DialogFragment {
    /**
     * A plain field that is not saved with the fragment's state, so a recreated instance holds no
     * callback until it is set again.
     */
    private PermissionCallback permissionCallback;

    public void setPermissionCallback(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_dialog_request_location, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.app_permission_open).setOnClickListener(v -> {
            // The callback runs before dismiss, so it still acts while the dialog is attached.
            permissionCallback.openLocationSettings();
            dismiss();
        });
        view.findViewById(R.id.app_permission_manual).setOnClickListener(v -> {
            permissionCallback.chooseCityManually();
            dismiss();
        });
    }

    public interface PermissionCallback {
        void openLocationSettings();

        void chooseCityManually();
    }
}
