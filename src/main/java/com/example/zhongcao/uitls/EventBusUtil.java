package com.example.zhongcao.uitls;

import com.example.zhongcao.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts app events on the default EventBus.
 */
public class EventBusUtil {

    private EventBusUtil() {
    }

    public static void sendEvent(MessageEvent event) {
        EventBus.getDefault().post(event);
    }
}
