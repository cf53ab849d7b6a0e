package com.example.zhongcao.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment: inflates getLayout(), binds the ButterKnife fields and click handlers of the
 * subclass on that view, then calls init(view). So init and onActivityCreated can already use the
 * bound fields. The binding is released in onDestroyView.
 */
public abstract class BaseFrament extends Fragment {

    private Unbinder unbinder;

    protected abstract int getLayout();

    protected abstract void init(View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        init(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A binding may only be released once, so the reference is dropped after unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
