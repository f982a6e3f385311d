// Stand-in for AgentWeb 4.x's WebChromeClient: android.webkit.WebChromeClient; see AgentWeb.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
