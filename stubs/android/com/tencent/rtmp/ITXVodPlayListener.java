package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Stand-in for the Tencent video SDK's player listener: the stand-in player decodes nothing and so
 * reports no events.
 */
public interface ITXVodPlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
