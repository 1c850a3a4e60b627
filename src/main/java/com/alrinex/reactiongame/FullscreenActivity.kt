/*
 * Shows a full-screen WebView running the bundled index.html with scripts enabled and zoom locked,
 * and plays looping background music beside it. Page scripts call native code through a
 * WebAppInterface bridge. The MediaPlayer is built and started in onCreate, paused and restarted
 * with the activity, and released on destroy.
 */
package com.alrinex.reactiongame

import android.annotation.SuppressLint
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.WindowManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

class FullscreenActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; touching it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var bgMusic: MediaPlayer

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen)
        findViewById<WebView>(R.id.web_view).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.web_view).settings.javaScriptCanOpenWindowsAutomatically = true
        findViewById<WebView>(R.id.web_view).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.web_view).settings.displayZoomControls = false
        // Fixed at 100 so page text ignores the system font scale.
        findViewById<WebView>(R.id.web_view).settings.textZoom = 100
        findViewById<WebView>(R.id.web_view).settings.setSupportZoom(false)
        findViewById<WebView>(R.id.web_view).settings.allowUniversalAccessFromFileURLs = true
        findViewById<WebView>(R.id.web_view).settings.defaultTextEncodingName = "utf-8"
        findViewById<WebView>(R.id.web_view).setBackgroundColor(Color.BLACK)
        // Page scripts reach the bridge as the global object android; only its @JavascriptInterface
        // methods are callable.
        findViewById<WebView>(R.id.web_view).addJavascriptInterface(WebAppInterface(this), "android")
        findViewById<WebView>(R.id.web_view).loadUrl("file:///android_asset/index.html")

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // init music
        val afd = assets.openFd("bg.mp3")
        bgMusic = MediaPlayer()
        // Offset and length select just the bg.mp3 bytes inside the packed asset file.
        bgMusic.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        afd.close()
        // Synchronous prepare blocks onCreate until the track is ready.
        bgMusic.prepare()
        bgMusic.isLooping = true
        bgMusic.setVolume(0.8f, 0.8f)
        bgMusic.start()
    }

    // pauzza/resume zenét
    override fun onPause() {
        super.onPause()
        bgMusic.pause()
    }

    override fun onResume() {
        super.onResume()
        // onResume also follows onCreate, so at launch start is called again on the already
        // playing track.
        bgMusic.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        bgMusic.release()
    }

}
