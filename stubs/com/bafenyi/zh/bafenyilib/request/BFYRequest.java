// Stand-in for the maker's SDK server requests (com.bafenyi.zh.bafenyilib): no server, so every request fails at once.
package com.bafenyi.zh.bafenyilib.request;

/** Server calls; the server is unreachable, so listeners get a synchronous failure. */
public class BFYRequest {
    public static void getTimeStamp(BFYRequestListener.TimeStampResult listener) {
        listener.onResult(false, "");
    }

    public static void getParams(String timeStamp, String lastUpdateTime, BFYRequestListener.GetParamsResult listener) {
        listener.onResult(false);
    }
}
