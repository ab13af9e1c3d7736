/*
 * Turns a toolbar child, found by its id, into a showcase target whose point is that view's
 * on-screen position.
 */
package com.fenvonia.modulemain.util;

import android.graphics.Point;
import android.support.annotation.IdRes;
import android.support.v7.widget.Toolbar;

import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

/**
 * Toolbar 菜单 id 引导图标瞄准器
 */

public class ToolbarTargetUtil implements Target {

	private final Toolbar toolbar;
	private final int targetId;

	public ToolbarTargetUtil(Toolbar toolbar, @IdRes int targetId) {
		this.toolbar = toolbar;
		this.targetId = targetId;
	}

	/**
	 * The view is looked up again on every call, so the point follows the toolbar's current
	 * layout.
	 */
	@Override
	public Point getPoint() {
		return new ViewTarget(toolbar.findViewById(targetId)).getPoint();
	}

}
