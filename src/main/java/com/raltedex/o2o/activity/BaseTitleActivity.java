package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.raltedex.library.title.SDTitleItem;
import com.raltedex.library.title.SDTitleSimple;

/**
 * An activity with the title bar above its content. The bar exists from the start of onCreate,
 * so init can fill it before or after setting the layout. Its back item finishes the activity.
 */
public class BaseTitleActivity extends BaseActivity implements SDTitleSimple.SDTitleSimpleListener {

    protected SDTitleSimple title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Made before super.onCreate, which runs init.
        title = new SDTitleSimple(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Puts the title bar on top of the view, in a vertical layout where the view takes the rest
     * of the height, then hands that layout to the base class.
     */
    @Override
    public void setContentView(View view) {
        if (title.getParent() != null) {
            ((ViewGroup) title.getParent()).removeView(title);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        title.setmListener(this);
        super.setContentView(root);
    }

    @Override
    public void onCLickLeft_SDTitleSimple(SDTitleItem v) {
        finish();
    }

    @Override
    public void onCLickMiddle_SDTitleSimple(SDTitleItem v) {
    }

    @Override
    public void onCLickRight_SDTitleSimple(SDTitleItem v, int index) {
    }
}
