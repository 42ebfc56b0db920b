/*
 * Wraps a view so a tween can animate its left and top margins as x and y. Each setter writes the
 * value back into the view's layout params.
 */
package com.peldadex.lockscreen.core.view.tween;

import android.view.View;
import android.widget.RelativeLayout;

public class ViewContainer {
    public View view;
    private float x;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    private float y;
    /**
     * Caches the current margins as x and y, so tweens start from where the view is. Must be
     * called before setX or setY, which use view.
     */
    public void setView(View view){
        this.view = view;
        RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        x = mlp.leftMargin;
        y = mlp.topMargin;
    }
    public void setX(float x) {
        this.x = x;
        RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // The int cast drops the fractional part: 12.9 becomes a 12px margin.
        mlp.leftMargin = (int) x;
        view.setLayoutParams(mlp);
    }

    public void setY(float y) {
        this.y = y;
        RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        mlp.topMargin = (int) y;
        view.setLayoutParams(mlp);
    }

}
