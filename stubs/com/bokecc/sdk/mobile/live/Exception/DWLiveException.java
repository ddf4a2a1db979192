package com.bokecc.sdk.mobile.live.Exception;

/**
 * Stand-in for the CC live service's login error: why a live or replay login was refused.
 */
public class DWLiveException extends Exception {

    public DWLiveException(String message) {
        super(message);
    }
}
