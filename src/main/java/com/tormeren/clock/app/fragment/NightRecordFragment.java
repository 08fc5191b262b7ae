/*
 * Inflates the night_record_fragment layout as its whole view, with no listeners, data loading or
 * state of its own.
 */
package com.tormeren.clock.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tormeren.clock.R;

public class NightRecordFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.night_record_fragment,container,false);
    }
}
