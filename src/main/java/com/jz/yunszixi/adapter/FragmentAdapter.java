package com.jz.yunszixi.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.mm.pp.vv.ui.utils.CMBaseFragment;

import java.util.List;

public final class FragmentAdapter extends FragmentStateAdapter {
    private final List<CMBaseFragment> fragments;

    // 构造方法：传入 FragmentActivity 和 Fragment 列表
    public FragmentAdapter(FragmentActivity fragmentActivity, List<? extends CMBaseFragment> fragmentList) {
        super(fragmentActivity); // 调用父类构造方法
        // The list is stored by reference, not copied, so later edits to it change what the pager
        // sees.
        this.fragments = (List<CMBaseFragment>) fragmentList; // 保存Fragment列表
    }

    // 创建指定位置的 Fragment
    @Override
    public Fragment createFragment(int position) {
        // Position must be within 0 to getItemCount() - 1; the stored instance is returned as is.
        return fragments.get(position); // 返回对应位置的 Fragment
    }

    // 返回 Fragment 的数量
    @Override
    public int getItemCount() {
        return fragments.size(); // 返回 Fragment 列表的大小
    }
}
