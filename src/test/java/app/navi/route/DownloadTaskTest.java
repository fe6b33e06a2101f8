/*
 * Drives `DownloadTask` against an in-process `HttpServer` that answers one path with the tail of
 * `FILE`, from the Range header's start, with status 206. Every other path gets 404. Each test
 * collects the listener callbacks in a `Received` and checks the bytes, offsets and end state. One
 * test checks a full run, one checks a stop caused by an interrupt, and one checks a refused path.
 */
package app.navi.route;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelix.tms.driver.AppTestBase;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A ranged download over HttpURLConnection from a loopback server that serves a file of 3000
 * known bytes by range and refuses any other path.
 */
public class DownloadTaskTest extends AppTestBase {

    /**
     * Filled with `(byte)(i * 7)`, so neighbouring bytes differ and a misplaced slice fails the
     * array compare; index 40 gives 280, stored as 24.
     */
    static final byte[] FILE = new byte[3000];
    HttpServer files;
    /**
     * The last Range header the server saw; each request overwrites it.
     */
    String range;

    static {
        for (int i = 0; i < FILE.length; i++) FILE[i] = (byte) (i * 7);
    }

    /** What the listener got. */
    static class Received implements DownloadTask.DownloadListener {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final List<Long> offsets = new ArrayList<>();
        Throwable error;
        boolean finished, stopped;

        /**
         * One offset per chunk, so the list size counts the chunks delivered.
         */
        @Override public void onDownload(byte[] data, long position) { offsets.add(position); bytes.write(data, 0, data.length); }
        @Override public void onException(Throwable throwable) { error = throwable; }
        @Override public void onFinish() { finished = true; }
        @Override public void onStop() { stopped = true; }
    }

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, read back later through `getAddress()`.
        files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/", exchange -> {
            // Read before the path check, so a refused request also leaves its header here.
            range = exchange.getRequestHeaders().getFirst("Range");
            if (!exchange.getRequestURI().getPath().equals("/map.dat")) {
                // A length of -1 sends the status with no body.
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            // Drops every non-digit, so "bytes=1000-" becomes 1000; this only fits an open-ended
            // single range.
            int from = Integer.parseInt(range.replaceAll("\\D", ""));
            // The declared length is what remains, e.g. 3000 − 1000 = 2000 bytes.
            exchange.sendResponseHeaders(206, FILE.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(FILE, from, FILE.length - from);
            }
        });
        files.start();
    }

    @After
    public void stop() {
        files.stop(0);
    }

    private Received download(String path) {
        return download(path, new Received());
    }

    private Received download(String path, Received received) {
        new DownloadTask(new RequestParams("http://127.0.0.1:" + files.getAddress().getPort() + path), 1000, -1, false).download(received);
        return received;
    }

    @Test
    public void downloadsTheRestOfTheFileInChunksFromItsStart() {
        Received received = download("/map.dat");
        // The request asks for everything from byte 1000 on.
        assertEquals("bytes=1000-", range);
        assertTrue(received.finished);
        assertArrayEquals(Arrays.copyOfRange(FILE, 1000, 3000), received.bytes.toByteArray());
        assertEquals(Long.valueOf(1000), received.offsets.get(0));
        // At least two chunks, so the 2000 bytes did not arrive in a single call.
        assertTrue(received.offsets.size() >= 2);
    }

    @Test
    public void interruptedDownloadStopsAndKeepsTheInterrupt() {
        // Interrupts the download thread after the first chunk is recorded.
        Received received = download("/map.dat", new Received() {
            @Override public void onDownload(byte[] data, long position) {
                super.onDownload(data, position);
                Thread.currentThread().interrupt();
            }
        });
        // `Thread.interrupted` both checks and clears the flag, so later tests on this thread do
        // not start out interrupted.
        assertTrue(Thread.interrupted());
        // Exactly one chunk, so nothing more was delivered once the interrupt was seen.
        assertEquals(1, received.offsets.size());
        assertTrue(received.stopped);
        assertEquals(false, received.finished);
    }

    @Test
    public void refusedDownloadReportsTheStatus() {
        // The server answers this path with 404.
        Received received = download("/none.dat");
        assertTrue(received.error instanceof NetWorkException);
        // The error message carries the HTTP status.
        assertTrue(received.error.getMessage().contains("404"));
        assertEquals(0, received.bytes.size());
        assertEquals(false, received.finished);
    }
}
