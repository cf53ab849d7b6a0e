package com.example.zhongcao.entity;

/**
 * EventBus event sent by the ranking page when its sort type or selected tab changes:
 * type is the sort type, position the index of the tab (as text) whose list must reload.
 */
public class MessageEvent {
    private final String type;
    private final String position;

    public MessageEvent(String type, String position) {
        this.type = type;
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public String getPosition() {
        return position;
    }
}
