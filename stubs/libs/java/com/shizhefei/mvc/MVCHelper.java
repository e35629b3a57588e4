// Stand-in for MVCHelper (com.shizhefei.mvc), which no registry serves: loads a list's pages
// through a data source (the first on refresh, the next on loadMore while the source has more),
// hands them to the adapter, and shows the load-view factory's loading, empty and failure views.
package com.shizhefei.mvc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import java.util.Collection;

public abstract class MVCHelper<DATA> {

    private static ILoadViewFactory loadViewFactory = null;

    private final Context context;
    private IAsyncDataSource<DATA> dataSource;
    private IDataAdapter<DATA> adapter;
    private boolean needCheckNetwork = true;
    private boolean loading = false;
    private RequestHandle requestHandle;
    private int requestCount = 0;
    private View loadingView;
    private View emptyView;
    private View failView;

    /**
     * The factory for the views of every helper made after this call.
     */
    public static void setLoadViewFractory(ILoadViewFactory factory) {
        loadViewFactory = factory;
    }

    protected MVCHelper(Context context) {
        this.context = context;
        if (loadViewFactory != null) {
            loadingView = loadViewFactory.createLoadingView(context);
            emptyView = loadViewFactory.createEmptyView(context);
            failView = loadViewFactory.createFailView(context);
        }
    }

    /**
     * Shows the view in place of the list's missing rows; null shows none.
     */
    protected abstract void showStateView(View view);

    protected abstract void attachAdapter(IDataAdapter<DATA> adapter);

    public void setDataSource(IAsyncDataSource<DATA> dataSource) {
        this.dataSource = dataSource;
    }

    public void setAdapter(IDataAdapter<DATA> adapter) {
        this.adapter = adapter;
        attachAdapter(adapter);
    }

    public IDataAdapter<DATA> getAdapter() {
        return adapter;
    }

    /**
     * With the check on, a refresh with no network shows the failure view and asks nothing.
     */
    public void setNeedCheckNetwork(boolean needCheckNetwork) {
        this.needCheckNetwork = needCheckNetwork;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Loads the first page; a request still running is stopped and its answer dropped.
     */
    public void refresh() {
        if (dataSource == null) {
            return;
        }
        if (needCheckNetwork && !hasNetwork()) {
            onError();
            return;
        }
        request(true);
    }

    public void loadMore() {
        if (dataSource == null || loading || !dataSource.hasMore()) {
            return;
        }
        request(false);
    }

    private void request(final boolean isRefresh) {
        if (requestHandle != null && requestHandle.isRunning()) {
            requestHandle.cancle();
        }
        final int request = ++requestCount;
        loading = true;
        showStateView(loadingView);
        ResponseSender<DATA> sender = new ResponseSender<DATA>() {
            @Override
            public void sendData(DATA data) {
                if (request == requestCount) {
                    onData(data, isRefresh);
                }
            }

            @Override
            public void sendError(Exception e) {
                if (request == requestCount) {
                    onError();
                }
            }
        };
        try {
            requestHandle = isRefresh ? dataSource.refresh(sender) : dataSource.loadMore(sender);
        } catch (Exception e) {
            sender.sendError(e);
        }
    }

    /**
     * Null data adds nothing: the adapter keeps what it holds.
     */
    private void onData(DATA data, boolean isRefresh) {
        loading = false;
        if (data != null && adapter != null) {
            adapter.notifyDataChanged(data, isRefresh);
        }
        showStateView(adapter == null || isEmpty(adapter.getData()) ? emptyView : null);
    }

    private void onError() {
        loading = false;
        showStateView(failView);
    }

    private boolean isEmpty(DATA data) {
        return data == null || (data instanceof Collection && ((Collection<?>) data).isEmpty());
    }

    private boolean hasNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
