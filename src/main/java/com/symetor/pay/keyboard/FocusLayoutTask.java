/*
 * A delayed second pass of the layout shift that FocusChangeListener starts. After showDelay
 * milliseconds it measures the anchor field again and moves the root view up by the new offset,
 * using the bounds and screen height stored in the owning SecureKeyboard. It skips all work once
 * shifted or inputActive has been cleared.
 */
package com.symetor.pay.keyboard;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

final class FocusLayoutTask implements Runnable {

    final FocusChangeListener owner;
    private final View anchorView;

    FocusLayoutTask(FocusChangeListener outer, View anchor) {
        this.owner = outer;
        this.anchorView = anchor;
    }

    @Override
    public final void run() {
        if (this.owner.owner.shifted && this.owner.owner.inputActive && this.owner.owner.rootView != null) {
            // This covers the case where the bounds were never captured, for example when the
            // earlier pass found no root view at that time.
            if (!this.owner.owner.originSaved) {
                this.owner.owner.originLeft = this.owner.owner.rootView.getLeft();
                this.owner.owner.originRight = this.owner.owner.rootView.getRight();
                this.owner.owner.originTop = this.owner.owner.rootView.getTop();
                this.owner.owner.originBottom = this.owner.owner.rootView.getBottom();
                this.owner.owner.originSaved = true;
                DisplayMetrics metrics = new DisplayMetrics();
                SecureKeyboard secureKeyboard = this.owner.owner;
                ((Activity) secureKeyboard.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                secureKeyboard.screenHeight = metrics.heightPixels;
            }
            int[] locationOnScreen = new int[2];
            this.anchorView.getLocationOnScreen(locationOnScreen);
            // Measures from the field's current screen position, so a field that moved since focus
            // was gained gets a fresh offset. Example: top 1500, height 80, screen 1920, keyboard
            // 960 gives 620.
            this.owner.owner.offset = (locationOnScreen[1] + this.anchorView.getHeight() - this.owner.owner.screenHeight) + this.owner.owner.keyboardHeight;
            if (this.owner.owner.offset > 0) {
                View view = this.owner.owner.rootView;
                int left = this.owner.owner.originLeft;
                int top = this.owner.owner.originTop - this.owner.owner.offset;
                int right = this.owner.owner.originRight;
                int bottom = this.owner.owner.originBottom - this.owner.owner.offset;
                view.layout(left, top, right, bottom);
            }
            this.owner.owner.shifted = true;
        }
    }
}
