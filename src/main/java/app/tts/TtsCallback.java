/*
 * The listener that receives the status code of the speech engine's init.
 */
package app.tts;

/**
 * The answer of the speech engine's init (100000: ready).
 */
public interface TtsCallback {

    void onInitResult(int status);
}
