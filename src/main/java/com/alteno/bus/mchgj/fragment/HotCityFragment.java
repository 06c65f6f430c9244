/*
 * Builds the grid when the view is created, inflating one cell for each entry of the hot-city
 * string array in array order. Each cell's click handler captures its own city name.
 */
package com.alteno.bus.mchgj.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alteno.bus.mchgj.R;
import com.alteno.bus.mchgj.bus.bean.CityChangeEventbus;

import org.greenrobot.eventbus.EventBus;

import unnamed.CityStore;

/**
 * The hot-city grid in CitySelectActivity's header. A tap saves the city, posts
 * CityChangeEventbus(2) (a list pick) and closes the activity.
 */
public final class HotCityFragment extends Fragment {
    public int fromType;

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_hot_city, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridLayout grid = view.findViewById(R.id.app_hot_city_grid);
        for (String city : getResources().getStringArray(R.array.app_hot_cities)) {
            // Inflating with the grid as parent but attachToRoot false gives the cell grid layout
            // params, and addView then attaches it.
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.app_item_hot_city, grid, false);
            item.setText(city);
            item.setOnClickListener(v -> selectCity(city));
            grid.addView(item);
        }
    }

    private void selectCity(String city) {
        // The city is saved before the event is posted, so a subscriber that reads CityStore when
        // it gets the event sees the new name.
        CityStore.saveCity(city);
        EventBus.getDefault().post(new CityChangeEventbus(2));
        // Finishing the host activity ends the whole city screen, not just this fragment.
        requireActivity().finish();
    }
}
