// Stand-in for MVCHelper (com.shizhefei.mvc), which no registry serves: how a data source hands back
// the answer to a request, on the main thread.
package com.shizhefei.mvc;

public interface ResponseSender<DATA> {

    void sendData(DATA data);

    void sendError(Exception e);
}
