// Stand-in for MVCHelper (com.shizhefei.mvc), which no registry serves: the handle a data source
// returns for a request it started.
package com.shizhefei.mvc;

public interface RequestHandle {

    boolean isRunning();

    /**
     * Stops the request; what it would still send is dropped.
     */
    void cancle();
}
