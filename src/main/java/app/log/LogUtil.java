/*
 * Formats log messages with the caller's thread name, file, line and method, and writes them to
 * the Android log under the tag "LogUtil". A lazily created shared instance carries a fixed
 * prefix, and the static enabled switch turns all output off. Each of info, error and debug asks
 * getCallerInfo for the caller text and falls back to the bare message when no frame qualifies.
 */
package app.log;

import android.util.Log;

public class LogUtil {
	public String prefix;
	public static LogUtil instance = null;

	public static boolean enabled = true;

	public LogUtil(String prefix) {
		this.prefix = prefix;
	}

	public static LogUtil getInstance() {
		if (instance == null) {
			instance = new LogUtil("@baselib@ ");
		}
		return instance;
	}

	/**
	 * 获取调用信息
	 */
	public final String getCallerInfo() {
		// Walks the stack from the top and skips native frames, Thread's own frames and every
		// LogUtil frame, so the first frame left is the code that called the logger.
		StackTraceElement ste[] = Thread.currentThread().getStackTrace();
		if (ste == null) {
			return null;
		}
		for (StackTraceElement e : ste) {
			if (e.isNativeMethod()) {
				continue;
			}
			if (e.getClassName().equals(Thread.class.getName())) {
				continue;
			}
			if (e.getClassName().equals(LogUtil.class.getName())) {
				continue;
			}
			return prefix + "[ " + Thread.currentThread().getName() + ": "
					+ e.getFileName() + ":" + e.getLineNumber() + " "
					+ e.getMethodName() + " ]";
		}
		return null;
	}

	public void info(Object msg) {
		if (enabled) {
			String callerInfo = getCallerInfo();
			if (callerInfo != null) {
				Log.i("LogUtil", callerInfo + " - " + msg);
			} else {
				Log.i("LogUtil", msg.toString());
			}
		}
	}

	public void error(Object msg) {
		if (enabled) {
			String callerInfo = getCallerInfo();
			if (callerInfo != null) {
				Log.e("LogUtil", callerInfo + " - " + msg);
			} else {
				Log.e("LogUtil", msg.toString());
			}
		}
	}

	public void debug(Object msg) {
		if (enabled) {
			String callerInfo = getCallerInfo();
			if (callerInfo != null) {
				Log.d("LogUtil", callerInfo + " - " + msg);
			} else {
				Log.d("LogUtil", msg.toString());
			}
		}
	}
}
