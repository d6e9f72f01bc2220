// Stand-in for AgentWeb's WebViewClient (com.just.agentweb): the platform client as is.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
