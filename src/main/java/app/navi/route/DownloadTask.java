/*
 * Downloads one byte range over HTTP and streams it to a listener in chunks. The constructor
 * builds a DownloadEngine from the request's host, port and proxy and sets its start position and
 * limit. download opens a session, asks for bytes from the engine's current position, posts the
 * entity body if any, and passes each chunk to onDownload while advancing that position. The
 * engine's position, limit and cancelled fields are the shared state: cancel sets the flag and the
 * read loop checks it before every read.
 */
package app.navi.route;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class DownloadTask {

    public RequestParams request;
    /**
     * Holds the next byte offset, the limit (-1 means no upper bound) and the cancelled flag that
     * download reads and updates.
     */
    public DownloadEngine engine;

    /**
     * endPosition is exclusive: with start 0 and end 2048 at most 2048 bytes are delivered.
     */
    public DownloadTask(RequestParams requestParams, long startPosition, long endPosition, boolean isHttps) {
        request = requestParams;
        engine = new DownloadEngine(request.host, request.port, request.proxy, isHttps, (byte) 0);
        // 设置下载的起始和结束位置
        engine.limit = endPosition;
        engine.position = startPosition;
    }

    public final void download(DownloadListener downloadListener) {
        int timeout = DownloadEngine.timeoutOf(request);

        DownloadEngine downloadEngine = engine;
        String requestUrl = request.getURL();
        String ipRequestUrl = request.getIPURL();
        boolean ipRequest = request.isIPRequest();
        String ipDnsName = request.getIPDNSName();
        Map<String, String> requestHead = request.getRequestHead();
        Map<String, String> requestParams = request.getParams();
        byte[] entityBytes = request.getEntityBytes();
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        DownloadEngine.ConnectionSession connectionSession = null;
        DataOutputStream outputStream = null;
        // Stays empty unless the response carries a gsid header; it is passed into
        // NetWorkException.
        String gsid = "";
        // 为 true 时,结束后关闭会话并记录为失败
        boolean error = false;

        // 检查参数是否有效
        if (downloadListener == null) {
            // Returns before any session is opened, so no callback runs and nothing is recorded.
            return;
        }

        long startTime = 0L;
        try {
            String fullRequestUrl = DownloadEngine.appendParams(requestUrl, requestParams);
            String fullIpRequestUrl = DownloadEngine.appendParams(ipRequestUrl, requestParams);
            // An empty entity array counts as no body, so the request is not treated as a POST.
            boolean isPost = entityBytes != null && entityBytes.length > 0;


            startTime = System.currentTimeMillis();

            // Set just before opening the session so that any throw from here, or a status other
            // than 200 or 206, makes the finally block close and record the session as failed.
            error = true;
            connectionSession = downloadEngine.openSession(fullRequestUrl, fullIpRequestUrl, ipRequest, ipDnsName, requestHead, isPost, timeout);
            // The range header below uses the current position, so calling download again on the
            // same task resumes after the bytes already delivered.
            connection = connectionSession.connection;

            // 设置断点续传参数
            connection.setRequestProperty("RANGE", "bytes=" + downloadEngine.position + "-");

            // 提交数据
            if (isPost) {
                outputStream = new DataOutputStream(connection.getOutputStream());
                outputStream.write(entityBytes);
                outputStream.close();
            }
            // connect
            connection.connect();
            // 读取响应头中的 gsid
            try {
                // Header lookup is isolated so a failure here never aborts the download; gsid then
                // stays empty.
                Map<String, List<String>> headerMap = connection.getHeaderFields();
                if (headerMap != null) {
                    List<String> list = headerMap.get("gsid");
                    if (list != null && list.size() > 0) {
                        gsid = list.get(0);
                    }
                }
            } catch (Throwable ignored) {
            }

            int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_PARTIAL & responseCode != HttpURLConnection.HTTP_OK) {
                NetWorkException exception = new NetWorkException("网络异常原因：" + connection.getResponseMessage() + " 网络异常状态码：" + responseCode, gsid, downloadEngine.attempt);
                downloadListener.onException(exception);
            } else {
                // 请求成功
                DownloadEngine.recordSession(connectionSession, false, startTime, System.currentTimeMillis());

                inputStream = connection.getInputStream();
                // Full 1024-byte reads hand this same array to the listener and it is overwritten
                // by the next read; shorter reads get a fresh copy.
                byte[] readBuffer = new byte[1024];
                int length;

                // Stops on interrupt, cancel, or a read returning 0 or -1; the thread keeps its
                // interrupt flag.
                while (!Thread.currentThread().isInterrupted() && !downloadEngine.cancelled && (length = inputStream.read(readBuffer, 0, readBuffer.length)) > 0) {
                    // Reaching the limit is only noticed after another read returns, and that
                    // chunk is dropped.
                    if (downloadEngine.limit != -1 && downloadEngine.position >= downloadEngine.limit) {
                        break;
                    }
                    // The chunk that crosses the limit is cut at it.
                    if (downloadEngine.limit != -1 && length > downloadEngine.limit - downloadEngine.position) {
                        // With limit 2048, position 1536 and a 1024-byte read, length becomes 512
                        // and position ends at 2048.
                        length = (int) (downloadEngine.limit - downloadEngine.position);
                    }

                    if (length == readBuffer.length) {
                        downloadListener.onDownload(readBuffer, downloadEngine.position);
                    } else {
                        byte[] copyOfRange = new byte[length];
                        System.arraycopy(readBuffer, 0, copyOfRange, 0, length);
                        downloadListener.onDownload(copyOfRange, downloadEngine.position);
                    }
                    // Advanced after the callback, so onDownload receives the offset of the
                    // chunk's first byte.
                    downloadEngine.position += length;
                }

                // An interrupt, like the cancel flag, leads to onStop.
                error = false;
                // error is already false here, so a cancelled or interrupted download is not
                // recorded as a failed session.
                if (downloadEngine.cancelled || Thread.currentThread().isInterrupted()) {
                    downloadListener.onStop();
                } else {
                    downloadListener.onFinish();
                }
            }
        } catch (Throwable th) {
            // 网络异常
            downloadListener.onException(th);
        } finally {
            // On success the session is not closed here; only the stream close and disconnect
            // below run.
            if (error) {
                try {
                    DownloadEngine.closeSession(connectionSession);
                    DownloadEngine.recordSession(connectionSession, true, 0L, 0L);
                } catch (Throwable ignored) {
                }
            }

            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                // Close failures are logged, not rethrown, so the listener outcome already
                // reported stands.
                ErrorLogger.log(e, "ht", "mdr");
            } catch (Throwable th) {
                ErrorLogger.log(th, "ht", "mdr");
            }

            try {
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Throwable th) {
                ErrorLogger.log(th, "ht", "mdr");
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Throwable th) {
                ErrorLogger.log(th, "ht", "mdr");
            }
        }

    }

    /**
     * A read already blocked keeps going until it returns; the flag is checked before the next
     * read and again after the loop.
     */
    public final void cancel() {
        engine.cancelled = true;
    }


    public interface DownloadListener {
        /**
         * position is the absolute offset of data's first byte within the resource.
         */
        void onDownload(byte[] data, long position);

        void onException(Throwable throwable);

        void onFinish();

        void onStop();
    }
}
