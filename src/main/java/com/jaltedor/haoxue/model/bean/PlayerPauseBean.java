/*
 * Holds one boolean fixed at construction and read through isPause.
 */
package com.jaltedor.haoxue.model.bean;

/** EventBus event asking the players to pause (true) or not. */
public class PlayerPauseBean {

    private boolean pause;

    public PlayerPauseBean(boolean pause) {
        this.pause = pause;
    }

    public boolean isPause() {
        return pause;
    }
}
