/* Stand-in of the base SDK's float view: a small plain square shown on the game's activity after login. */
package com.cs.master.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class CSFloatViewManager {
    private static final CSFloatViewManager INSTANCE = new CSFloatViewManager();
    private View floatView;

    public static CSFloatViewManager getInstance() { return INSTANCE; }

    public void showFloatView(Activity activity) {
        destroyFloatView(activity);
        floatView = new View(activity);
        floatView.setBackgroundColor(Color.rgb(255, 103, 0));
        activity.addContentView(floatView, new ViewGroup.LayoutParams(96, 96));
    }

    public void destroyFloatView(Activity activity) {
        if (floatView != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
            floatView = null;
        }
    }
}
