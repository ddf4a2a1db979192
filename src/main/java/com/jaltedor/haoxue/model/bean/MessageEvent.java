/*
 * Wraps one message string fixed at construction; NiceVideoPlayer posts one when a video
 * completes.
 */
package com.jaltedor.haoxue.model.bean;

/** EventBus event carrying a short message such as "STATE_COMPLETED" or "Close". */
public class MessageEvent {

    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
