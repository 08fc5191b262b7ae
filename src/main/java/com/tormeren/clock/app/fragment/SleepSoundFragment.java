/*
 * Hosts two tabs, each a child fragment, under one header that also has an overflow menu. Child
 * fragments are created lazily: frags holds one slot per tab, and a slot stays null until that tab
 * is first chosen. SelectPosition hides every child created so far, then either adds the chosen
 * one with its index as the tag or shows it again. Children added earlier stay attached and only
 * switch visibility, so their views and state survive tab changes. The overflow popup is built on
 * the first tap and reused afterwards.
 */
package com.tormeren.clock.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tormeren.clock.R;
import com.tormeren.clock.app.activity.AboutUsActivity;
import com.tormeren.clock.app.activity.FeedBackActivity;
import com.tormeren.clock.app.activity.FuntionActivity;
import com.tormeren.clock.app.activity.PayActivity;
import com.tormeren.clock.app.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class SleepSoundFragment extends Fragment {
    /**
     * Index 0 holds the SleepOneFragment tab and index 1 the SleepTwoFragment tab; after
     * initFragment the size stays 2.
     */
    List<Fragment> frags = new ArrayList<>();    // 碎片集合
    RelativeLayout llSleep,llSound;
    View viewSound,viewSleep;
    TextView tvSleep,tvSound;
    /**
     * Reassigned on every SelectPosition call, because a transaction can be committed only once
     * and each tab switch needs a fresh one.
     */
    FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    ImageView ivMore;
    private PopupWindow popupWindow;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view =inflater.inflate(R.layout.sleep_sound_fragment, container, false);
      // initView must come first, because SelectPosition below writes to the tab text and
      // indicator views that initView looks up.
      initView(view);
        initFragment();

        // Selects the first tab on every view creation; a child that was restored is shown rather
        // than added again.
        SelectPosition(0);

        return view;
    }

    private void initFragment() {
        fragmentManager = getActivity().getSupportFragmentManager();
        // Adds one slot per tab, and slot i matches the SelectPosition argument. The loop bound
        // must equal the number of tabs. A tab that the child manager restored is found by its tag.
        for (int i = 0; i < 2; i++) {
            frags.add(getChildFragmentManager().findFragmentByTag(String.valueOf(i)));   // null为占位，首次选中时再创建
        }
    }

    /**
     * i must be 0 or 1, since frags.get(i) throws IndexOutOfBoundsException for any other value.
     * Example: on the first tap of the second tab, frags is [SleepOneFragment, null], so slot 0 is
     * hidden, slot 1 gets a new SleepTwoFragment added under tag "1", and the transaction commits.
     */
    private void SelectPosition(int i) {
        fragmentTransaction = getChildFragmentManager().beginTransaction();
        hideFragments(fragmentTransaction);    // 先将所有的Fragment隐藏了,防止重叠
        switch (i) {
            case 0:
                // The active tab title uses sleep_text and the inactive one uses sound_text, and
                // only the active tab's indicator view is visible.
                tvSleep.setTextColor(getResources().getColor(R.color.sleep_text));
                tvSound.setTextColor(getResources().getColor(R.color.sound_text));
                viewSound.setVisibility(View.INVISIBLE);
                viewSleep.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvSleep.setTextColor(getResources().getColor(R.color.sound_text));
                tvSound.setTextColor(getResources().getColor(R.color.sleep_text));
                viewSound.setVisibility(View.VISIBLE);
                viewSleep.setVisibility(View.INVISIBLE);
                break;
        }

        if (frags.get(i) == null) {     // 如果该碎片没有添加过则创建最新的
            switch (i) {

                case 0:
                    // Removing and then adding at the same index replaces the null placeholder
                    // while keeping the list size at 2.
                    frags.remove(i);
                    frags.add(i, new SleepOneFragment());
                    // The tag matches the String.valueOf(i) lookup in initFragment, which is how a
                    // restored child is found later instead of being created twice.
                    fragmentTransaction.add(R.id.fragments, frags.get(i), String.valueOf(i));
                    break;

                case 1:
                    frags.remove(i);
                    frags.add(i, new SleepTwoFragment());
                    fragmentTransaction.add(R.id.fragments, frags.get(i), String.valueOf(i));
                    break;
            }
        } else {
            // 如果之前初始化过,再次显示该碎片
            fragmentTransaction.show(frags.get(i));
        }
        // commit schedules the transaction, so the add or show takes effect on a later main-thread
        // pass, not before this method returns.
        fragmentTransaction.commit();
    }

    private void initView(View view) {
        ivMore = view.findViewById(R.id.iv_more);
        llSleep= view.findViewById(R.id.ll_sleep);
        llSound= view.findViewById(R.id.ll_sound);
        tvSleep= view.findViewById(R.id.tv_sleep);
        tvSound= view.findViewById(R.id.tv_sound);
        viewSound= view.findViewById(R.id.view_sound);
        viewSleep= view.findViewById(R.id.view_sleep);


        ivMore.setOnClickListener(v -> {
            initShowPopoWindow();
        });
        // Tapping the tab that is already shown still runs a full hide-and-show transaction.
        llSleep.setOnClickListener(v -> {
            SelectPosition(0);
        });

        llSound.setOnClickListener(v -> {
            SelectPosition(1);
        });
    }

    private void initShowPopoWindow() {
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popowindow, null);

            // Width 300 and height 900 are in pixels, so the visible size depends on screen
            // density.
            popupWindow = new PopupWindow(contentView, 300, 900);
            contentView.findViewById(R.id.tv_aboutus).setOnClickListener(v -> {
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                popupWindow.dismiss();
            });

            contentView.findViewById(R.id.tv_feedback).setOnClickListener(v -> {
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
            });

            contentView.findViewById(R.id.tv_user).setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "https://docs.example/agreement"); //用户协议的地址
                startActivity(intent);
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
            //会员服务
            contentView.findViewById(R.id.tv_vip).setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), PayActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            });

            contentView.findViewById(R.id.tv_function).setOnClickListener(v -> {
                startActivity(new Intent(getActivity(), FuntionActivity.class));
                popupWindow.dismiss();
            });

            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // On the first tap the new window is anchored below ivMore, and touches outside it are
            // allowed to close it.
            popupWindow.showAsDropDown(ivMore);

        } else {
            // Later taps show the cached window again with the listeners it already has.
            popupWindow.showAsDropDown(ivMore);
        }
    }

    /**
     * Skips null slots, which are tabs that have not been created yet. For example, when the first
     * tab is the only one created, only slot 0 is hidden.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        for (int i = 0; i < frags.size(); i++) {
            if (frags.get(i) != null) {
                fragmentTransaction.hide(frags.get(i));
            }
        }
    }
}
