/*
 * Gives page scripts two haptic callbacks: a 25 ms vibration per shape click and a 1000 ms
 * vibration at game over.
 */
package com.alrinex.reactiongame

import android.content.Context
import android.os.Vibrator
import android.webkit.JavascriptInterface

class WebAppInterface(ctx: Context) {
    private val vib = ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    @JavascriptInterface
    fun shapeClicked() {
        vib.vibrate(25)
    }

    @JavascriptInterface
    fun gameOver() {
        vib.vibrate(1000)
    }
}
