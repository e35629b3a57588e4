// Stand-in for MVCHelper (com.shizhefei.mvc), which no registry serves: the adapter that takes the pages
// a data source loads.
package com.shizhefei.mvc;

public interface IDataAdapter<DATA> {

    /**
     * A refresh replaces what the adapter holds; a further page is added to it.
     */
    void notifyDataChanged(DATA data, boolean isRefresh);

    DATA getData();
}
