package com.alteno.bus.mchgj.bus.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alteno.bus.mchgj.R;

/**
 * Shows the state of a location request: 1 locating, 2 done, 3 failed. The state is kept, so one
 * set before the view exists is shown once it does.
 */
public final class KKLocationDialog extends DialogFragment {
    private int state = 1;

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // CitySelectActivity shows the same dialog for every request, each starting as locating.
        // After a failure the dialog is still showing, so a retry only resets its state.
        if (isAdded()) {
            updateState(1);
            return;
        }
        state = 1;
        super.show(manager, tag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_dialog_location, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showState();
    }

    public void updateState(int state) {
        this.state = state;
        showState();
    }

    private void showState() {
        View view = getView();
        if (view == null) {
            return;
        }
        TextView stateView = view.findViewById(R.id.app_location_state);
        if (state == 2) {
            stateView.setText(R.string.app_location_done);
        } else if (state == 3) {
            stateView.setText(R.string.app_location_failed);
        } else {
            stateView.setText(R.string.app_location_locating);
        }
    }
}
