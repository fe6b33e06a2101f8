package com.alibaba.mit.alitts;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.tts.TtsCallback;

/**
 * Stand-in for the Alibaba speech synthesis engine (a native engine that can't be had here): one
 * engine per process that answers its init as ready and records each text it is asked to speak
 * instead of synthesising it.
 */
public class AliTts {

    private static final AliTts instance = new AliTts();

    public final List<String> spoken = new CopyOnWriteArrayList<>();

    public static AliTts d() {
        return instance;
    }

    /** The engine version. */
    public String b() {
        return "1.0";
    }

    /** Init: the engine is ready at once (100000). */
    public int a(TtsCallback callback, String workDir, String config) {
        callback.onInitResult(100000);
        return 0;
    }

    /** Sets an engine parameter. */
    public int a(String key, String value) {
        return 0;
    }

    /** Speaks a text. */
    public int a(String text) {
        spoken.add(text);
        return 0;
    }

    /** Cancels the text being spoken. */
    public int a() {
        return 0;
    }

    /** Releases the engine. */
    public int c() {
        return 0;
    }
}
