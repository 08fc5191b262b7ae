/*
 * Runs the main four-tab screen, where each bottom tab swaps one of four fragments inside a single
 * container. Every tab click goes through setFragment, which opens one transaction, hides each
 * fragment already created, recolors the tab bar, and then either shows the chosen fragment or
 * creates and adds it under a tag equal to its index. The frags list is the state these steps
 * share. Back opens a confirm dialog instead of leaving at once.
 */
package com.tormeren.clock.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tormeren.clock.R;
import com.tormeren.clock.app.fragment.AutonomyFragment;
import com.tormeren.clock.app.fragment.ClockFragment;
import com.tormeren.clock.app.fragment.NightFragment;
import com.tormeren.clock.app.fragment.SleepSoundFragment;
import com.tormeren.clock.app.view.My_Dialog;

import java.util.ArrayList;
import java.util.List;

public class NewMainActivity extends BActivity {
    LinearLayout ll_tab1, ll_tab2, ll_tab3, ll_tab4;
    ImageView imageview_icon, imageview_icon2,
            imageview_icon3, imageview_icon4;
    TextView tvtab1, tvtab2, tvtab3, tvtab4;
    /**
     * Reassigned on every setFragment call; each transaction is committed before that method
     * returns, so this only ever holds the latest one.
     */
    FragmentTransaction fragmentTransaction;
    FrameLayout fragments;
    private FragmentManager fragmentManager;
    /**
     * Indexed by tab number 0 to 3 and filled in onCreate before the first setFragment call, which
     * needs all four entries present.
     */
    List<Fragment> frags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);

        ll_tab1 = findViewById(R.id.ll_tab1);
        ll_tab2 = findViewById(R.id.ll_tab2);
        ll_tab3 = findViewById(R.id.ll_tab3);
        ll_tab4 = findViewById(R.id.ll_tab4);

        imageview_icon = findViewById(R.id.imageview_icon);
        imageview_icon2 = findViewById(R.id.imageview_icon2);
        imageview_icon3 = findViewById(R.id.imageview_icon3);
        imageview_icon4 = findViewById(R.id.imageview_icon4);

        tvtab2 = findViewById(R.id.tvtab2);
        tvtab1 = findViewById(R.id.tvtab1);
        tvtab3 = findViewById(R.id.tvtab3);
        tvtab4 = findViewById(R.id.tvtab4);

        fragments = findViewById(R.id.fragments);

        fragmentManager = getSupportFragmentManager();

        // One slot per tab, so frags.get(id) and frags.remove(id) index correctly. A tab's fragment
        // that the manager restored is found by its tag; null means the tab is not created yet, and
        // the list size must stay 4.
        for (int i = 0; i < 4; i++) {
            frags.add(fragmentManager.findFragmentByTag(String.valueOf(i)));
        }
        // Opens the first tab at start. On a fresh launch this creates ClockFragment; after a
        // restore, the restored fragments are all hidden and tab 0 is shown, whichever tab was
        // open before.
        setFragment(0);

        // Tabs map to indexes in order, ll_tab1 to 0 through ll_tab4 to 3; the same index picks
        // the fragment, its tag and the highlighted icon.
        ll_tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(0);

            }
        });
        ll_tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setFragment(1);
            }
        });
        ll_tab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(2);
            }
        });
        ll_tab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setFragment(3);
            }
        });
    }

    /**
     * Expects id from 0 to 3; a larger value makes frags.get throw. Example: the first tap on tab
     * 2 finds frags.get(2) null, puts a new SleepSoundFragment in slot 2 and adds it with tag "2";
     * a later tap finds it and only shows it.
     */
    private void setFragment(int id) {
        fragmentTransaction = fragmentManager.beginTransaction();
        // Every created fragment, the target included, is hidden here; for an existing target, the
        // show later in this same transaction makes it visible again.
        hideFragments(fragmentTransaction);
        setBottomBg(id);
        if (frags.get(id) == null) {
            switch (id) {
                case 0:
                    // Removing and then adding at one index replaces the null placeholder in
                    // place, so every other tab keeps its own index.
                    frags.remove(id);
                    frags.add(id, new ClockFragment());
                    // The tag String.valueOf(id) is what findFragmentByTag in onCreate uses to
                    // find this fragment again after the activity is recreated.
                    fragmentTransaction.add(R.id.fragments, frags.get(id), String.valueOf(id));
                    break;
                case 1:
                    frags.remove(id);
                    frags.add(id, new AutonomyFragment());
                    fragmentTransaction.add(R.id.fragments, frags.get(id), String.valueOf(id));
                    break;
                case 2:
                    frags.remove(id);
                    frags.add(id, new SleepSoundFragment());
                    fragmentTransaction.add(R.id.fragments, frags.get(id), String.valueOf(id));
                    break;
                case 3:
                    frags.remove(id);
                    frags.add(id, new NightFragment());
                    fragmentTransaction.add(R.id.fragments, frags.get(id), String.valueOf(id));
                    break;


            }

        } else {
            // Already created, so it is only made visible; its state and views are kept rather
            // than rebuilt.
            fragmentTransaction.show(frags.get(id));
        }
        // commitAllowingStateLoss lets the switch go through even after state was saved, at the
        // cost that this change may be lost if the activity is then restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Gives the tab at id its select icon and select text color and every other tab the normal
     * ones; an id outside 0 to 3 matches no case and leaves the bar unchanged.
     */
    private void setBottomBg(int id) {
        switch (id) {
            case 0:
                imageview_icon.setBackgroundResource(R.drawable.clock_icon_select);
                imageview_icon2.setBackgroundResource(R.drawable.autononry_icon_normal);
                imageview_icon3.setBackgroundResource(R.drawable.sleep_icon_normal);
                imageview_icon4.setBackgroundResource(R.drawable.night_icon_normal);
                // Context.getColor(int) needs API level 23 or higher.
                tvtab1.setTextColor(getColor(R.color.bg_text_select));
                tvtab2.setTextColor(getColor(R.color.bg_text_normal));
                tvtab3.setTextColor(getColor(R.color.bg_text_normal));
                tvtab4.setTextColor(getColor(R.color.bg_text_normal));
                break;
            case 1:
                imageview_icon.setBackgroundResource(R.drawable.clock_icon_normal);
                imageview_icon2.setBackgroundResource(R.drawable.autononry_icon_select);
                imageview_icon3.setBackgroundResource(R.drawable.sleep_icon_normal);
                imageview_icon4.setBackgroundResource(R.drawable.night_icon_normal);
                tvtab1.setTextColor(getColor(R.color.bg_text_normal));
                tvtab2.setTextColor(getColor(R.color.bg_text_select));
                tvtab3.setTextColor(getColor(R.color.bg_text_normal));
                tvtab4.setTextColor(getColor(R.color.bg_text_normal));
                break;
            case 2:
                imageview_icon.setBackgroundResource(R.drawable.clock_icon_normal);
                imageview_icon2.setBackgroundResource(R.drawable.autononry_icon_normal);
                imageview_icon3.setBackgroundResource(R.drawable.sleep_icon_select);
                imageview_icon4.setBackgroundResource(R.drawable.night_icon_normal);
                tvtab1.setTextColor(getColor(R.color.bg_text_normal));
                tvtab2.setTextColor(getColor(R.color.bg_text_normal));
                tvtab3.setTextColor(getColor(R.color.bg_text_select));
                tvtab4.setTextColor(getColor(R.color.bg_text_normal));
                break;
            case 3:
                imageview_icon.setBackgroundResource(R.drawable.clock_icon_normal);
                imageview_icon2.setBackgroundResource(R.drawable.autononry_icon_normal);
                imageview_icon3.setBackgroundResource(R.drawable.sleep_icon_normal);
                imageview_icon4.setBackgroundResource(R.drawable.night_icon_select);
                tvtab1.setTextColor(getColor(R.color.bg_text_normal));
                tvtab2.setTextColor(getColor(R.color.bg_text_normal));
                tvtab3.setTextColor(getColor(R.color.bg_text_normal));
                tvtab4.setTextColor(getColor(R.color.bg_text_select));
                break;

        }
    }

    /**
     * Back asks first: 退出 closes the app, 再看看 stays.
     */
    @Override
    public void onBackPressed() {
        // A new dialog is built on each Back press, and super.onBackPressed is never called, so
        // Back alone never closes this screen.
        My_Dialog dialog = new My_Dialog(this);
        // The dialog is dismissed before finish so its window is closed before the activity that
        // owns it goes away.
        dialog.setMyOnclick_out(() -> {
            dialog.dismiss();
            finish();
        });
        dialog.setMyOnclick_look(dialog::dismiss);
        dialog.show();
    }

    /***
     * 隐藏fragment布局
     * @param transaction
     */
    private void hideFragments(final FragmentTransaction transaction) {
        // Walks all four slots and skips the null ones, since a tab not yet opened has no fragment
        // to hide.
        for (int i = 0; i < frags.size(); i++) {
            if (frags.get(i) != null) {
                transaction.hide(frags.get(i));
            }
        }
    }


}
