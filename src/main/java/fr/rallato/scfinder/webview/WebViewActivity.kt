package fr.rallato.scfinder.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import fr.rallato.scfinder.R

/**
 * Shows the page whose address the starting intent carries under URL_KEY. A link that isn't a web
 * page, such as the sign-in callback, is handed to the system.
 */
open class WebViewActivity : AppCompatActivity(R.layout.activity_web_view) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<WebView>(R.id.web_view).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    val uri = Uri.parse(url)
                    // The comparison is case-sensitive. Only lowercase http and https stay in the
                    // web view; anything else goes to the system.
                    if (uri.scheme == "http" || uri.scheme == "https") return false
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                    return true
                }
            }
            // The extra is read after the client is set, so redirects from the first page pass
            // through it. A missing extra leaves the view blank.
            intent.getStringExtra(URL_KEY)?.let { loadUrl(it) }
        }
    }

    /**
     * The page the web view shows now.
     */
    fun getUrl(): String? = findViewById<WebView>(R.id.web_view).url

    companion object {
        const val URL_KEY = "WebViewActivity_URL"
    }
}
