/*
 * Wraps the platform SpeechRecognizer for one-shot voice search. start builds a new recognizer,
 * connects its callbacks to the listener and begins free-form listening; stop destroys it. Volume
 * updates, the first recognized phrase and errors reach the listener while the recognizer lives.
 */
package com.veldaren.rocketl.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer

/** Voice input for the search bars: one recognition per start(), reported to the result listener. */
class SearchSTT(private val context: Context) {

    interface OnSSTResultListener {
        fun onSuccess(text: String)
        /** The input level, 0 (silence) to 100. */
        fun onVolumeChanged(volume: Double)
        fun onFailure()
    }

    /**
     * Read at each callback, so whichever listener is set at that moment receives it; with none
     * set, results are dropped.
     */
    private var listener: OnSSTResultListener? = null
    private var recognizer: SpeechRecognizer? = null

    fun setResultListener(listener: OnSSTResultListener) {
        this.listener = listener
    }

    fun start() {
        // Destroys any earlier recognizer first, so at most one recognizer is held at a time.
        stop()
        val speech = SpeechRecognizer.createSpeechRecognizer(context)
        speech.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) {}
            override fun onBeginningOfSpeech() {}
            // rmsdB runs from about -2 (silence) to 10 (loud)
            override fun onRmsChanged(rmsdB: Float) {
                // Maps rmsdB linearly onto 0 to 100 and clamps: 4 gives (4+2)*100/12 = 50, -5
                // gives -25 and becomes 0, and 13 gives 125 and becomes 100.
                listener?.onVolumeChanged(((rmsdB + 2) * 100 / 12).toDouble().coerceIn(0.0, 100.0))
            }
            override fun onBufferReceived(buffer: ByteArray?) {}
            override fun onEndOfSpeech() {}
            override fun onError(error: Int) {
                listener?.onFailure()
            }
            override fun onResults(results: Bundle?) {
                // Takes the first candidate; a missing bundle, an empty list or an empty string
                // counts as failure.
                val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
                if (text.isNullOrEmpty()) listener?.onFailure() else listener?.onSuccess(text)
            }
            override fun onPartialResults(partialResults: Bundle?) {}
            override fun onEvent(eventType: Int, params: Bundle?) {}
        })
        speech.startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM))
        recognizer = speech
    }

    fun stop() {
        recognizer?.destroy()
        // Clearing the field makes a second stop, or a stop with nothing running, do nothing.
        recognizer = null
    }
}
