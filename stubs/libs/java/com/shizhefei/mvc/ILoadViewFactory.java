// Stand-in for MVCHelper (com.shizhefei.mvc), which no registry serves: the factory of the views a helper
// shows while it loads, when there is nothing to show, and when loading failed.
package com.shizhefei.mvc;

import android.content.Context;
import android.view.View;

public interface ILoadViewFactory {

    View createLoadingView(Context context);

    View createEmptyView(Context context);

    /**
     * The helper retries the failed request on a click on this view.
     */
    View createFailView(Context context);
}
