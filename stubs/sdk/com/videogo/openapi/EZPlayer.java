/*
 * Stand-in for the EZviz open SDK (com.videogo), the camera cloud's player SDK, which no registry
 * serves: a player that decodes nothing. startRealPlay reports through the handler as the SDK's
 * player does: the connecting stages, then playing (102), or play failed (103, the error code in
 * arg1) when no access token is set. While it plays, the stream counts bytes at a nominal rate.
 */
package com.videogo.openapi;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.videogo.exception.BaseException;
import com.videogo.widget.CustomRect;

public class EZPlayer {

    /** Reported stages: started, connecting, connected, first data, then playing; or failed. */
    private static final int[] STAGES = {100, 125, 126, 127, 102};
    private static final int PLAY_FAIL = 103;
    /** arg1 of a failure: the player has no access token. */
    private static final int ERROR_NO_ACCESS_TOKEN = 400001;
    private static final long STAGE_MS = 400;
    /** bytes per millisecond, about 64 KB/s */
    private static final long RATE = 64;

    private final EZOpenSDK sdk;
    private Handler handler;
    private long playingSince;
    private long flow;

    EZPlayer(EZOpenSDK sdk) {
        this.sdk = sdk;
    }

    public boolean setHandler(Handler handler) {
        this.handler = handler;
        return true;
    }

    /** The stand-in draws nothing on the surface. */
    public boolean setSurfaceHold(SurfaceHolder surface) {
        return true;
    }

    public synchronized boolean startRealPlay() {
        if (handler == null) {
            return false;
        }
        long now = SystemClock.uptimeMillis();
        if (TextUtils.isEmpty(sdk.getAccessToken())) {
            handler.sendMessage(Message.obtain(handler, PLAY_FAIL, ERROR_NO_ACCESS_TOKEN, 0, this));
            return false;
        }
        for (int i = 0; i < STAGES.length; i++) {
            handler.sendMessageAtTime(Message.obtain(handler, STAGES[i], this), now + i * STAGE_MS);
        }
        playingSince = now + (STAGES.length - 1) * STAGE_MS;
        return true;
    }

    public synchronized boolean stopRealPlay() {
        flow = getStreamFlow();
        playingSince = 0;
        if (handler != null) {
            handler.removeCallbacksAndMessages(this);
        }
        return true;
    }

    public void release() {
        stopRealPlay();
        handler = null;
    }

    /** All bytes the stream has brought so far. */
    public synchronized long getStreamFlow() {
        long playing = playingSince == 0 ? 0 : SystemClock.uptimeMillis() - playingSince;
        return flow + Math.max(0, playing) * RATE;
    }

    public boolean openSound() {
        return true;
    }

    public boolean closeSound() {
        return true;
    }

    /** A zoomed part of the picture; the stand-in draws nothing. */
    public void setDisplayRegion(boolean enable, CustomRect original, CustomRect current) throws BaseException {
    }
}
