package com.dormevik.app.core.base;

import com.dormevik.app.core.ui.activity.MainActivity;

/**
 * Tab fragment of MainActivity: CommonBaseFragment plus access to the host screen.
 */
public abstract class BaseFragment extends CommonBaseFragment {

    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    /**
     * Asks the host screen; false (with its prompt shown) when the user is not real-named.
     */
    public boolean realNameIntercept() {
        return ((CommonBaseActivity) getActivity()).realNameIntercept();
    }
}
