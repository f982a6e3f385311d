package com.talbetix.xiaolingtong.tool.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talbetix.xiaolingtong.tool.data.bean.NewsListBean;
import com.talbetix.xiaolingtong.tool.data.fragment.AppointFragment;
import com.talbetix.xiaolingtong.tool.data.fragment.CardCollectFragment;
import com.talbetix.xiaolingtong.tool.data.fragment.NewsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a tabbed screen, one fragment per tab in the given order.
 */
public class AllViewpagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments = new ArrayList<>();

    /** One news list per news type. */
    public AllViewpagerAdapter(List<NewsListBean.NewsTypesBean> types, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        for (int i = 0; i < types.size(); i++) {
            mFragments.add(new NewsFragment(types.get(i), i));
        }
    }

    /** One page per title: appointment lists for "booking", card collections for "card". */
    public AllViewpagerAdapter(List<String> titles, FragmentManager fm, String type) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        for (int i = 0; i < titles.size(); i++) {
            mFragments.add("booking".equals(type) ? new AppointFragment(i) : new CardCollectFragment(i));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
