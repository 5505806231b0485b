/*
 * Binds three views of CheckInstructionsActivity's layout to its fields by id, and clears them
 * again in unbind. A call to unbind after the bindings are cleared throws.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltedex.o2o.R;

public class CheckInstructionsActivity_ViewBinding implements Unbinder {
	private CheckInstructionsActivity target;

	@UiThread
	public CheckInstructionsActivity_ViewBinding(CheckInstructionsActivity target) {
		// The decor view serves as the root for the id lookups.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CheckInstructionsActivity_ViewBinding(CheckInstructionsActivity target, View source) {
		this.target = target;

		// Fails if the id is missing or the view is not of the given type.
		target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'",
				FrameLayout.class);
		target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyContent'",
				TextView.class);
		target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'",
				LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CheckInstructionsActivity target = this.target;
		// A null target means unbind already ran.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.fl_content = null;
		target.tvEmptyContent = null;
		target.llNoContent = null;
	}
}
