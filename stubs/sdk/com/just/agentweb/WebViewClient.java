// Stand-in for AgentWeb 4.x's WebViewClient: android.webkit.WebViewClient; see AgentWeb.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
