/*
 * Fragment base that reports visibility through onFragmentVisibleChange. It reports visible on
 * resume only when the fragment is not hidden, and reports the opposite of hidden on each hide or
 * show.
 */
package com.example.bozhilun.android.h8;

import androidx.fragment.app.Fragment;

/**
 * 页面可见性变化时回调 onFragmentVisibleChange
 */
public class LazyFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) onFragmentVisibleChange(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onFragmentVisibleChange(!hidden);
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }
}
