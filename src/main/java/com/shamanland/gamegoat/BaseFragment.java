package com.shamanland.gamegoat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog whose content is the layout getLayoutResId names, bound in onViewCreated(View).
 */
public abstract class BaseFragment extends DialogFragment {
    public abstract int getLayoutResId();

    public abstract void onViewCreated(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    /**
     * 0 when the argument or the arguments are missing.
     */
    public final int getIntArg(String key) {
        Bundle args = getArguments();
        return args != null ? args.getInt(key, 0) : 0;
    }
}
