package com.raltedex.library.utils;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDAdapter;

import java.util.List;

/**
 * View helpers. Null views are ignored.
 */
public class SDViewUtil {

    public static void show(View view) {
        setVisibility(view, View.VISIBLE);
    }

    public static void hide(View view) {
        setVisibility(view, View.GONE);
    }

    /**
     * Hides the view but keeps its space.
     */
    public static void invisible(View view) {
        setVisibility(view, View.INVISIBLE);
    }

    /**
     * Switches the view between VISIBLE and GONE.
     */
    public static void toggleGone(View view) {
        if (view != null) {
            setVisibility(view, view.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        }
    }

    private static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    private static DisplayMetrics getDisplayMetrics() {
        return SDResourcesUtil.getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return (int) (dp * getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public static void setViewWidth(View view, int width) {
        if (view != null && view.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            view.setLayoutParams(params);
        }
    }

    public static void setViewHeight(View view, int height) {
        if (view != null && view.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    public static void setTextViewColorResId(TextView view, int colorResId) {
        if (view != null) {
            view.setTextColor(SDResourcesUtil.getColor(colorResId));
        }
    }

    public static void setBackgroundColorResId(View view, int colorResId) {
        if (view != null) {
            view.setBackgroundColor(SDResourcesUtil.getColor(colorResId));
        }
    }

    /**
     * @param resId a drawable or a colour
     */
    public static void setBackgroundResource(View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    public static void setImageViewImageDrawableRes(ImageView view, int drawableResId) {
        if (view != null) {
            view.setImageResource(drawableResId);
        }
    }

    public static void setTextSizeSp(TextView view, int sp) {
        if (view != null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    /**
     * Makes the child the only content of the parent, taking it from the parent it had.
     */
    public static void replaceView(ViewGroup parent, View child) {
        if (parent == null || child == null) {
            return;
        }
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        parent.removeAllViews();
        parent.addView(child);
    }

    /**
     * Refreshes a paged list: without isLoadMore the original list is emptied first, then the new
     * items (if any) are added to it. The original list object is changed in place and given to
     * the adapter, which then redraws.
     */
    public static <T> void updateAdapterByList(List<T> listOriginal, List<T> listNew, SDAdapter<T> adapter, boolean isLoadMore) {
        if (listOriginal == null) {
            return;
        }
        if (!isLoadMore) {
            listOriginal.clear();
        }
        if (listNew != null) {
            listOriginal.addAll(listNew);
        }
        if (adapter != null) {
            adapter.updateData(listOriginal);
        }
    }
}
