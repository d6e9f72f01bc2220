// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb): only the option enum the app uses.
package com.just.agentweb;

/** Holder of the "open other app" option. */
public class DefaultWebClient {
    public enum OpenOtherPageWays { DERECT, ASK, DISALLOW }
}
