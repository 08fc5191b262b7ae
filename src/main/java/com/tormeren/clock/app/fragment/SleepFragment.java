/*
 * Shows a screen whose only interaction is an overflow icon that opens a drop-down menu of app
 * links. onCreateView inflates the layout and wires the icon. The first tap builds the popup and
 * caches it in a field, and later taps show that same window again. Each menu item launches a
 * screen or shows a toast, then closes the popup.
 */
package com.tormeren.clock.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tormeren.clock.R;
import com.tormeren.clock.app.activity.AboutUsActivity;
import com.tormeren.clock.app.activity.FuntionActivity;
import com.tormeren.clock.app.activity.WebViewActivity;

public class SleepFragment extends Fragment {

    ImageView ivMore;
    /**
     * Stays null until the first tap on ivMore; after that it holds the single popup whose
     * listeners were bound when it was created.
     */
    private PopupWindow popupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sleep_fragment,container,false);
        initView(view);
        return view;
    }


    private void initView(View view) {
        ivMore = view.findViewById(R.id.iv_more);

        ivMore.setOnClickListener(v -> {
            initShowPopoWindow();
        });
    }

    private void initShowPopoWindow() {
        if (popupWindow == null) {
            // Inflated with a null parent, so the root's layout params are ignored and the size
            // comes from the PopupWindow constructor instead.
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popowindow, null);

            // Width 300 and height 500 are pixel sizes, not dp, so the drawn size varies with
            // screen density.
            popupWindow = new PopupWindow(contentView, 300, 500);
            contentView.findViewById(R.id.tv_aboutus).setOnClickListener(v -> {
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                // The lambda reads the field at click time, and by then it is already set because
                // the assignment happens before any click can reach it.
                popupWindow.dismiss();
            });

            contentView.findViewById(R.id.tv_checkversion).setOnClickListener(v -> {
                Toast.makeText(getActivity(), "已经是最新版本", Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();
            });

            contentView.findViewById(R.id.tv_privacy).setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://docs.example/privacy");
                startActivity(intent);
                popupWindow.dismiss();
            });

            contentView.findViewById(R.id.tv_function).setOnClickListener(v -> {
                startActivity(new Intent(getActivity(), FuntionActivity.class));
                popupWindow.dismiss();
            });

            popupWindow.setTouchable(true);
            // Enabling outside touches lets a tap outside the window close it rather than pass
            // through to the screen below.
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(ivMore);

        } else {
            // Reopening reuses the existing content view and listeners; nothing is inflated again.
            popupWindow.showAsDropDown(ivMore);
        }
    }
}
