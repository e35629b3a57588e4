// Stand-in for MVCHelper (com.shizhefei.mvc), which no registry serves: a source that loads pages of
// data and answers through the sender, now or later.
package com.shizhefei.mvc;

public interface IAsyncDataSource<DATA> {

    /**
     * Starts loading the first page.
     */
    RequestHandle refresh(ResponseSender<DATA> sender) throws Exception;

    /**
     * Starts loading the page after the last one loaded.
     */
    RequestHandle loadMore(ResponseSender<DATA> sender) throws Exception;

    boolean hasMore();
}
