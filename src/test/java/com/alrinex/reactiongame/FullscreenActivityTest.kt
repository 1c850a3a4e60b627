/*
 * Robolectric tests run FullscreenActivity through its lifecycle and check three things: the page
 * its WebView loads, its looping background MediaPlayer, and the vibrations the JavaScript bridge
 * registered as "android" triggers. Each test builds its own activity lazily.
 */
package com.alrinex.reactiongame

import android.media.MediaPlayer
import android.os.Vibrator
import android.webkit.WebView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer.*

@RunWith(RobolectricTestRunner::class)
class FullscreenActivityTest {
    private val app by lazy {
        // The media info provider is installed before the activity is built, so the shadow
        // MediaPlayer can prepare whatever source the activity gives it.
        setMediaInfoProvider { MediaInfo() }
        Robolectric.buildActivity(FullscreenActivity::class.java).setup()
    }
    private val page get() = shadowOf(app.get().findViewById<WebView>(R.id.web_view))

    @Test
    fun startLoadsGamePage() {
        assertEquals("file:///android_asset/index.html", page.lastLoadedUrl)
        // Opening the asset makes the test fail if index.html is not packaged.
        app.get().assets.open("index.html").close()
    }

    @Test
    fun musicLoopsPausesAndResumes() {
        val music = FullscreenActivity::class.java.getDeclaredMethod("getBgMusic").invoke(app.get()) as MediaPlayer
        assertTrue(music.isPlaying && music.isLooping)
        app.pause()
        assertFalse(music.isPlaying)
        app.resume()
        assertTrue(music.isPlaying)
        app.destroy()
        // Destroying the activity must release the player, which leaves its shadow in END.
        assertEquals(State.END, shadowOf(music).state)
    }

    @Test
    fun bridgeVibratesOnShapeTapAndGameOver() {
        val bridge = page.getJavascriptInterface("android") as WebAppInterface
        val vibrator = shadowOf(app.get().getSystemService(Vibrator::class.java))
        bridge.shapeClicked()
        // Only the latest vibration duration is reported, so the next check shows that gameOver
        // replaced the tap's 25 ms.
        assertEquals(25L, vibrator.milliseconds)
        bridge.gameOver()
        assertEquals(1000L, vibrator.milliseconds)
    }
}
