/*
 * Holder packs three values into one handler message, as messages 4 and 37 read it.
 */
package app.navi.route;

/**
 * Guidance payloads of more than one part.
 */
public class GuideData {

    public static class Holder {
        public Object first, second, third;
    }
}
