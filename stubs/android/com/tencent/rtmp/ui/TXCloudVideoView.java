package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Tencent video SDK's video surface: a plain view, since the stand-in player
 * renders nothing.
 */
public class TXCloudVideoView extends View {

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases what the view holds; the plain view holds nothing. */
    public void onDestroy() {
    }
}
