// Stand-in for the maker's SDK request callbacks (com.bafenyi.zh.bafenyilib.request).
package com.bafenyi.zh.bafenyilib.request;

/** Callback types of BFYRequest. */
public interface BFYRequestListener {
    interface TimeStampResult {
        void onResult(boolean success, String timeStamp);
    }

    interface GetParamsResult {
        void onResult(boolean success);
    }
}
