package com.example.zhongcao.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base fragment that receives EventBus events. onCreateView inflates getLayout() and calls
 * init(view); it does not bind ButterKnife, the subclasses bind after super.onCreateView.
 * Registration follows the fragment's life (onCreate to onDestroy), not its view, so a pager page
 * whose view was destroyed still receives events. A class without any @Subscribe method is not
 * registered, because EventBus refuses such a subscriber.
 */
public abstract class BaseFramentEventbus extends Fragment {

    protected abstract int getLayout();

    protected abstract void init(View view);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasSubscriberMethod(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        init(view);
        return view;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * True when the class or one of its app superclasses declares a method annotated with
     * {@link Subscribe}. The search stops at the framework classes, as EventBus's own does.
     */
    static boolean hasSubscriberMethod(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Fragment.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
