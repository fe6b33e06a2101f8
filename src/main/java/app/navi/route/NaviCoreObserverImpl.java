/*
 * Relays callbacks from the navigation core to the guide and route observers on one dedicated
 * worker thread. Each core callback posts an integer code and a payload to the handler; callbacks
 * with several arguments are first packed into a small holder object.
 * ObserverHandler.handleMessage runs on that thread, casts the payload back and calls a static
 * helper, which turns core models into SDK models and posts them to guideObserver.handler or
 * routeObserver.eventHandler. Network requests from the core instead run on a TaskExecutor pool
 * and come back through codes 1 and 2, which hand the response to the session's coreManager. The
 * constructor needs a non-null context and engine, and once release has run every later
 * postMessage is dropped.
 */
package app.navi.route;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapExitDirectionInfo;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapNotAvoidInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPath;
import com.autonavi.ae.guide.model.CalcRouteInfo;
import com.autonavi.ae.guide.model.CrossImageInfo;
import com.autonavi.ae.guide.model.CruiseCongestionInfo;
import com.autonavi.ae.guide.model.CruiseFacilityInfo;
import com.autonavi.ae.guide.model.CruiseTimeAndDistInfo;
import com.autonavi.ae.guide.model.ExitDirectionInfo;
import com.autonavi.ae.guide.model.LaneInfo;
import com.autonavi.ae.guide.model.ManeuverInfo;
import com.autonavi.ae.guide.model.NaviCongestionInfo;
import com.autonavi.ae.guide.model.NaviFacility;
import com.autonavi.ae.guide.model.NaviInfo;
import com.autonavi.ae.guide.model.NaviTravelDistanceInfo;
import com.autonavi.ae.guide.model.ServerErrorInfo;
import com.autonavi.ae.guide.model.SoundInfo;
import com.autonavi.ae.pos.LocInfo;
import com.autonavi.ae.pos.LocMatchInfo;
import com.autonavi.ae.pos.LocParallelRoads;
import com.autonavi.amap.navicore.AMapNaviCoreLogger;
import com.autonavi.amap.navicore.AMapNaviCoreManager;
import com.autonavi.amap.navicore.AMapNaviCoreObserver;
import com.autonavi.amap.navicore.model.CoreNaviCongestionInfo;
import com.autonavi.amap.navicore.model.NaviCameraInfo;
import com.autonavi.amap.navicore.model.RouteNotifyData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import common.text.ParamEncoder;
import common.util.AppUtils;

/**
 * Receives navigation core callbacks and dispatches them on a dedicated worker thread.
 */
public final class NaviCoreObserverImpl implements AMapNaviCoreObserver {

	/**
	 * Worker-thread handler that every core callback posts to. It stays null when the constructor
	 * returns early and becomes null again in release; postMessage checks it, so events sent in
	 * either state are silently discarded.
	 */
	public ObserverHandler handler = null;

	/**
	 * Thread whose looper backs the handler; it is started in the constructor and stopped in
	 * release.
	 */
	public HandlerThread handlerThread = null;

	/**
	 * Used for asset reads and passed to the network tasks; it is null if the constructor returned
	 * early.
	 */
	public Context context = null;

	/**
	 * Session whose coreManager receives network results in cases 1 and 2 of handleMessage.
	 */
	public NaviSession engine;

	/**
	 * Receiver of most guidance events; every guidance helper reads it first and returns without
	 * effect when it is null.
	 */
	public GuideObserver guideObserver;

	/**
	 * Receiver of route calculation, path selection and backup path events; route helpers return
	 * early when it is null.
	 */
	public RoutePathObserver routeObserver;

	/**
	 * When context or engine is null the constructor returns before assigning anything, so all
	 * fields stay null, no thread starts and every later event is dropped. In that state
	 * readAssetFile returns null, because the null context throws inside its try.
	 */
	public NaviCoreObserverImpl(Context context, NaviSession engine, RoutePathObserver routeObserver,
			GuideObserver guideObserver) {

		if (context == null || engine == null) {
			return;
		}
		this.context = context;
		this.engine = engine;
		this.routeObserver = routeObserver;
		this.guideObserver = guideObserver;

		// The thread must be started before getLooper, because getLooper waits until the started
		// thread has prepared its looper.
		this.handlerThread = new HandlerThread("AMapNaviCoreObserverImpl Thread");
		this.handlerThread.start();
		this.handler = new ObserverHandler(handlerThread.getLooper());
	}

	/**
	 * Shares its lock with release, so a message is never obtained from a handler that release is
	 * clearing and nulling at the same moment. There is a single worker thread, so messages are
	 * handled one at a time in the order the core reported them.
	 */
	public synchronized void postMessage(int what, Object obj) {
		if (handler != null) {
			handler.obtainMessage(what, obj).sendToTarget();
		}
	}

	/**
	 * Answered on the calling thread from a shared static flag rather than through the queue,
	 * since the core expects the value as the return of this call.
	 */
	@Override
	public boolean isPlaying() {
		return NaviUtils.isPlaying;
	}

	@Override
	public void onHasUpdateTMCLightBar() {
		postMessage(15, null);
	}

	@Override
	public void onHideCrossImage(int type) {
		postMessage(11, type);
	}

	@Override
	public void onHideNaviLaneInfo() {
		postMessage(13, null);
	}

	@Override
	public void onLocInfoUpdate(LocInfo info) {
		postMessage(3, info);
	}

	@Override
	public void onNaviStop(int reason) {
		postMessage(17, reason);
	}

	@Override
	public void onNewRouteError(CalcRouteInfo info) {
		postMessage(5, info);
	}

	@Override
	public void onNewRouteNotifyData(RouteNotifyData data) {
		postMessage(6, data);
	}

	@Override
	public void onNotRouteRestServerError(ServerErrorInfo info) {
		postMessage(33, info);
	}

	@Override
	public void onParallelRoadUpdate(LocParallelRoads roads) {
		postMessage(4, roads);
	}

	@Override
	public void onPlayRing(int type) {
		postMessage(8, type);
	}

	@Override
	public void onPlayTTS(SoundInfo sound) {
		postMessage(7, sound);
	}

	/**
	 * The request never goes through the handler. It runs on the TaskExecutor pool so the worker
	 * thread is not blocked, and its result comes back as message 1 for route requests or 2 for
	 * other requests. The result of ParamEncoder.encode(secretKey, gzipMapKey) is passed as each
	 * task's url argument.
	 */
	@Override
	public void onRequestSend(boolean isRouteRequest, int requestType, int requestId, byte[] requestData,
			String secretKey, String gzipMapKey) {
		if (isRouteRequest) {
			AMapNaviCoreLogger.addInfoLog("networkImp", "action:send");

			TaskExecutor.getExecutor().execute(new RouteTask(requestType, requestId, requestData,
					ParamEncoder.encode(secretKey, gzipMapKey)));
		} else {
			TaskExecutor.getExecutor().execute(new GuideTask(requestType, requestId, requestData,
					ParamEncoder.encode(secretKey, gzipMapKey)));
		}
	}

	@Override
	public void onReroute(int type) {
		postMessage(22, type);
	}

	@Override
	public void onShowCrossImage(CrossImageInfo info) {
		postMessage(10, info);
	}

	@Override
	public void onShowNaviCamera(NaviCameraInfo[] cameras) {
		postMessage(19, cameras);
	}

	/**
	 * A Message carries one payload object, so the two cameras and the distance are packed into an
	 * IntervalCameraData for case 20.
	 */
	@Override
	public void onShowNaviIntervalCamera(NaviCameraInfo first, NaviCameraInfo second, int distance) {
		postMessage(20, new IntervalCameraData(first, second, distance));
	}

	@Override
	public void onShowNaviLaneInfo(LaneInfo info) {
		postMessage(12, info);
	}

	/**
	 * Packed into ManeuverData so case 14 can tell a next-maneuver icon from a current one.
	 */
	@Override
	public void onShowNaviManeuver(ManeuverInfo info, boolean next) {
		postMessage(14, new ManeuverData(info, next));
	}

	@Override
	public void onSuggestChangePath(long newPathId, long oldPathId, int reason, String roadName) {
		postMessage(23, new ChangePathData(newPathId, oldPathId, reason, roadName));
	}

	@Override
	public void onUpdateBackupRoute(long[] pathIds) {
		postMessage(29, pathIds);
	}

	@Override
	public void onUpdateCruiseCongestionInfo(CruiseCongestionInfo info) {
		postMessage(26, info);
	}

	@Override
	public void onUpdateCruiseFacility(CruiseFacilityInfo[] facilities) {
		postMessage(24, facilities);
	}

	@Override
	public void onUpdateCruiseTimeAndDist(CruiseTimeAndDistInfo info) {
		postMessage(25, info);
	}

	@Override
	public void onUpdateCurrentRoute(int routeId, boolean mainPath) {
		postMessage(28, new CurrentRouteData(routeId, mainPath));
	}

	@Override
	public void onUpdateElecCameraInfo(CruiseFacilityInfo[] cameras) {
		postMessage(27, cameras);
	}

	@Override
	public void onUpdateGPSSignalStrength(int strength) {
		postMessage(32, strength);
	}

	@Override
	public void onUpdateMutiRouteData(int routeId, boolean last, String key) {
		postMessage(30, new MutiRouteData(routeId, last, key));
	}

	@Override
	public void onUpdateNaviInfo(NaviInfo[] infos, ExitDirectionInfo exit, NaviTravelDistanceInfo distance) {
		postMessage(9, new NaviUpdateData(infos, exit, distance));
	}

	@Override
	public void onUpdateNotMutiRouteData(int mode, int calcType, int selectIndex, String label) {
		postMessage(31, new NotMutiRouteData(mode, calcType, selectIndex, label));
	}

	@Override
	public void onUpdateSAPA(NaviFacility[] facilities) {
		postMessage(16, facilities);
	}

	@Override
	public void onUpdateTMCCongestionInfo(CoreNaviCongestionInfo info) {
		postMessage(21, info);
	}

	@Override
	public void onUpdateViaPass(int index) {
		postMessage(18, index);
	}

	/**
	 * Resolves the name under the "navi" asset folder, so "x.bin" is read from "navi/x.bin". It
	 * returns null when the asset is missing or unreadable, because readAssetFile swallows its own
	 * failures and this catch adds logging for anything else.
	 */
	@Override
	public byte[] readResourceFile(String name) {
		byte[] readAssetFile = null;
		try {
			String prefix = "navi";
			String filePath = prefix + "/" + name;
			ResourceManager resourceManager = ResourceManager.Holder.INSTANCE;
			readAssetFile = readAssetFile(filePath);
		} catch (Throwable e) {
			ErrorLogger.logError(e, "AMapNaviCoreObserverImpl", "readResourceFile");
			e.printStackTrace();
		}
		return readAssetFile;
	}

	/**
	 * Clears pending messages and nulls the handler under the same lock as postMessage, so nothing
	 * new can be queued afterwards. On API 18 and above quitSafely stops the looper once messages
	 * already due have been handled; older systems fall back to quit. The return only skips that
	 * fallback.
	 */
	public synchronized void release() {
		try {
			if (handler != null) {
				handler.removeCallbacksAndMessages(null);
				handler = null;
			}
			if (handlerThread != null) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					handlerThread.quitSafely();
					return;
				}
				handlerThread.quit();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads a whole asset into memory. It returns null for an empty name or on any Exception or
	 * OutOfMemoryError while opening or reading, and returns the collected bytes otherwise.
	 */
	public byte[] readAssetFile(String fileName) {
		if (TextUtils.isEmpty(fileName)) {
			return null;
		}

		InputStream inputStream = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		byte[] resultBuffer = null;
		try {
			inputStream = context.getAssets().open(fileName);

			byteArrayOutputStream = new ByteArrayOutputStream();
			// The buffer is filled 1024 bytes at a time; the loop ends when read returns -1 at end
			// of stream or 0.
			byte[] cacheBuffer = new byte[1024];
			int readLen;
			while ((readLen = inputStream.read(cacheBuffer, 0, cacheBuffer.length)) > 0) {
				byteArrayOutputStream.write(cacheBuffer, 0, readLen);
			}

			resultBuffer = byteArrayOutputStream.toByteArray();
			new StringBuilder("readAssets===>fileName:").append(fileName).append(", result success!!!!");
		} catch (Exception exception) {
			exception.printStackTrace();
		} catch (OutOfMemoryError error) {
			error.printStackTrace();
		} finally {
			// Both streams are closed in finally, so they are released whether reading succeeded
			// or failed; a failing close is only printed and does not change the result.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (byteArrayOutputStream != null) {
				try {
					byteArrayOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return resultBuffer;
	}

	/**
	 * Runs on handlerThread's looper and maps each code set by postMessage back to its payload
	 * type and handling step.
	 */
	public final class ObserverHandler extends Handler {
		public ObserverHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
					case 3:
						LocInfo locInfo = (LocInfo) msg.obj;
						updateLocation(NaviCoreObserverImpl.this, locInfo);
						break;
					case 4:
						LocParallelRoads parallelRoads = (LocParallelRoads) msg.obj;
						// Parallel-road data is stored on the guide observer before being
						// forwarded as guide message 6, so the stored copy is already current when
						// that message arrives.
						GuideObserver parallelGuide = guideObserver;
						if (parallelGuide != null && parallelRoads != null) {
							try {
								parallelGuide.parallelRoads = parallelRoads;
								if (parallelGuide.handler != null) {
									parallelGuide.handler.obtainMessage(6, parallelRoads).sendToTarget();
								}
							} catch (Throwable e) {
								ErrorLogger.logError(e, "MyGuideObserver", "updateParallelRoad");
								e.printStackTrace();
							}
						}
						break;
					case 5:
						CalcRouteInfo routeInfo = (CalcRouteInfo) msg.obj;
						handleNewRouteError(NaviCoreObserverImpl.this, routeInfo);
						break;
					case 6:
						RouteNotifyData notifyData = (RouteNotifyData) msg.obj;
						handleRouteNotify(NaviCoreObserverImpl.this, notifyData);
						break;
					case 7:
						SoundInfo soundInfo = (SoundInfo) msg.obj;
						playTts(NaviCoreObserverImpl.this, soundInfo);
						break;
					case 8:
						// Integer payloads are unboxed here; a null payload would throw and be
						// absorbed by the outer catch.
						int ringType = (Integer) msg.obj;
						playRing(NaviCoreObserverImpl.this, ringType);
						break;
					case 9:
						NaviUpdateData updateData = (NaviUpdateData) msg.obj;
						updateNaviInfo(NaviCoreObserverImpl.this, updateData.naviInfos, updateData.exitInfo,
								updateData.travelInfo);
						break;
					case 10:
						CrossImageInfo crossImageInfo = (CrossImageInfo) msg.obj;
						showCrossImage(NaviCoreObserverImpl.this, crossImageInfo);
						break;
					case 11:
						int crossType = (Integer) msg.obj;
						hideCrossImage(NaviCoreObserverImpl.this, crossType);
						break;
					case 12:
						LaneInfo laneInfo = (LaneInfo) msg.obj;
						showLaneInfo(NaviCoreObserverImpl.this, laneInfo);
						break;
					case 13:
						// Hiding lane info has no payload, so guide message 5 is sent empty.
						GuideObserver laneGuide = guideObserver;
						if (laneGuide != null) {
							try {
								if (laneGuide.handler != null) {
									laneGuide.handler.obtainMessage(5).sendToTarget();
								}
							} catch (Throwable e) {
								ErrorLogger.logError(e, "MyGuideObserver", "onHideNaviLaneInfo");
								e.printStackTrace();
							}
						}
						break;
					case 14:
						ManeuverData maneuverData = (ManeuverData) msg.obj;
						showManeuver(NaviCoreObserverImpl.this, maneuverData.maneuver, maneuverData.isNext);
						break;
					case 15:
						updateTrafficStatus(NaviCoreObserverImpl.this);
						break;
					case 16:
						NaviFacility[] serviceArea = (NaviFacility[]) msg.obj;
						updateServiceArea(NaviCoreObserverImpl.this, serviceArea);
						break;
					case 17:
						int stopReason = (Integer) msg.obj;
						navigationEnd(NaviCoreObserverImpl.this, stopReason);
						break;
					case 18:
						int viaIndex = (Integer) msg.obj;
						updateViaPass(NaviCoreObserverImpl.this, viaIndex);
						break;
					case 19:
						NaviCameraInfo[] cameraInfos = (NaviCameraInfo[]) msg.obj;
						showCameras(NaviCoreObserverImpl.this, cameraInfos);
						break;
					case 20:
						IntervalCameraData intervalCameraData = (IntervalCameraData) msg.obj;
						showIntervalCamera(NaviCoreObserverImpl.this, intervalCameraData.firstCamera,
								intervalCameraData.secondCamera, intervalCameraData.distance);
						break;
					case 21:
						CoreNaviCongestionInfo congestionInfo = (CoreNaviCongestionInfo) msg.obj;
						GuideObserver congestionGuide = guideObserver;
						if (congestionGuide != null) {
							try {
								NaviCongestionInfo naviCongestionInfo = null;
								// Only valid congestion data is wrapped; invalid data is sent as a
								// null payload on guide message 42, so the receiver sees the
								// congestion display being cleared rather than receiving nothing.
								if (congestionInfo.isValid) {
									naviCongestionInfo = new NaviCongestionInfo(congestionInfo);
								}
								if (congestionGuide.handler != null) {
									congestionGuide.handler.obtainMessage(42, naviCongestionInfo).sendToTarget();
								}
							} catch (Throwable e) {
								e.printStackTrace();
								ErrorLogger.logError(e, "gObserver", "updateNoNaviCongestionInfo");
							}
						}
						break;
					case 22:
						int rerouteType = (Integer) msg.obj;
						GuideObserver rerouteGuide = guideObserver;
						if (rerouteGuide != null) {
							try {
								if (rerouteGuide.handler != null) {
									// Only reroute types 2 and 5 are forwarded, as guide messages
									// 30 and 31; every other type is dropped here.
									if (rerouteType == 2) {
										rerouteGuide.handler.obtainMessage(30).sendToTarget();
									} else if (rerouteType == 5) {
										rerouteGuide.handler.obtainMessage(31).sendToTarget();
									}
								}
							} catch (Throwable e) {
								ErrorLogger.logError(e, "gObserver", "onReroute");
								e.printStackTrace();
							}
						}
						break;
					case 23:
						ChangePathData changePathData = (ChangePathData) msg.obj;
						suggestChangePath(NaviCoreObserverImpl.this, changePathData.newPathId,
								changePathData.oldPathId, changePathData.reason, changePathData.roadName);
						break;
					case 24:
						CruiseFacilityInfo[] cruiseFacilityInfos = (CruiseFacilityInfo[]) msg.obj;
						notifyCruiseFacilities(NaviCoreObserverImpl.this, cruiseFacilityInfos);
						break;
					case 25:
						CruiseTimeAndDistInfo timeAndDistInfo = (CruiseTimeAndDistInfo) msg.obj;
						updateCruiseTimeAndDist(NaviCoreObserverImpl.this, timeAndDistInfo);
						break;
					case 26:
						CruiseCongestionInfo cruiseCongestionInfo = (CruiseCongestionInfo) msg.obj;
						GuideObserver cruiseGuide = guideObserver;
						if (cruiseGuide != null) {
							try {
								AimLessModeCongestionInfo aimLessCongestionInfo = null;
								// Mirrors case 21: without congestion the payload of guide message
								// 20 is null.
								if (cruiseCongestionInfo.isCongestion) {
									aimLessCongestionInfo = new AimLessModeCongestionInfo(cruiseCongestionInfo);
								}
								if (cruiseGuide.handler != null) {
									cruiseGuide.handler.obtainMessage(20, aimLessCongestionInfo).sendToTarget();
								}
							} catch (Throwable e) {
								e.printStackTrace();
								ErrorLogger.logError(e, "gObserver", "onUpdateCruiseCongestionInfo");
							}
						}
						break;
					case 27:
						CruiseFacilityInfo[] elecCameraInfos = (CruiseFacilityInfo[]) msg.obj;
						sendCruiseFacilities(NaviCoreObserverImpl.this, elecCameraInfos);
						break;
					case 28:
						CurrentRouteData currentRouteData = (CurrentRouteData) msg.obj;
						selectRoute(NaviCoreObserverImpl.this, currentRouteData.routeId,
								currentRouteData.isMain);
						break;
					case 29:
						long[] backupIds = (long[]) msg.obj;
						updateBackupPath(NaviCoreObserverImpl.this, backupIds);
						break;
					case 30:
						MutiRouteData mutiRouteData = (MutiRouteData) msg.obj;
						updateBackupPathData(NaviCoreObserverImpl.this, mutiRouteData.routeId,
								mutiRouteData.last, mutiRouteData.key);
						break;
					case 31:
						NotMutiRouteData notMutiRouteData = (NotMutiRouteData) msg.obj;
						onNewRoute(NaviCoreObserverImpl.this, notMutiRouteData.calcType, notMutiRouteData.selectIndex,
								notMutiRouteData.label);
						break;
					case 32:
						int gpsStrength = (Integer) msg.obj;
						GuideObserver gpsGuide = guideObserver;
						if (gpsGuide != null) {
							try {
								NaviSession gpsSession = gpsGuide.session;
								// The two values are derived separately: strength 1 sets the
								// session's gpsWeak flag, while guide message 36 carries true only
								// for strength 2. For example, strength 1 gives gpsWeak true and a
								// payload of false.
								gpsSession.gpsWeak = gpsStrength == 1;
								if (gpsGuide.handler != null) {
									gpsGuide.handler.obtainMessage(36, Boolean.valueOf(gpsStrength == 2)).sendToTarget();
								}
							} catch (Throwable e) {
								ErrorLogger.logError(e, "gObserver", "onUpdateGPSSignalStrength");
								e.printStackTrace();
							}
						}
						break;
					case 33:
						ServerErrorInfo errorInfo = (ServerErrorInfo) msg.obj;
						handleServerError(NaviCoreObserverImpl.this, errorInfo);
						break;
					// Network results from RouteTask (code 1) and GuideTask (code 2) arrive here,
					// on the same thread as the other callbacks, before being handed to the core.
					case 1:
					case 2:
						if (msg.obj != null) {
							if (engine != null) {
								NetworkResult networkResult = (NetworkResult) msg.obj;
								NaviSession session = engine;
								// The status tells the core whether a body arrived: 100 with a
								// body, 6 without. A failed task posts a null body, so the core
								// always gets a callback with status 6 instead of waiting
								// indefinitely.
								int status = networkResult.body != null ? 100 : 6;
								AMapNaviCoreLogger.addInfoLog("networkImp", "action:callback");
								AMapNaviCoreManager coreManager = session.coreManager;
								if (coreManager != null) {
									coreManager.networkCallback(networkResult.requestId, status, networkResult.body,
											networkResult.text, networkResult.extraData);
								}
							}
						}
						break;

				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Performs one route request on the TaskExecutor pool and posts the outcome back as message 1.
	 */
	public final class RouteTask implements Runnable {
		public int requestType;
		public int requestId;
		public final byte[] requestBody;
		public String url;

		public RouteTask(int requestType, int requestId, byte[] requestBody, String url) {
			this.requestType = requestType;
			this.requestId = requestId;
			this.requestBody = requestBody;
			this.url = url;
		}

		@Override
		public final void run() {
			try {
				byte[] data = null;
				ParsedResult response = null;
				// The body is decoded as UTF-8 and encoded again before sending; this decoding is
				// inside the try, so an error there also produces the failure message below.
				String paramString = new String(requestBody, "UTF-8");

				NetworkResponse httpResponse;
				// Types 2 and 3 send the body as is, and only type 3 also parses the response so
				// its data can travel as extraData. Any other type wraps the body with
				// encodeBody("1.0", ...) before sending.
				if (requestType == 2) {
					httpResponse = AppUtils.sendRequest(context, url, requestType, paramString.getBytes("UTF-8"));
				} else if (requestType == 3) {
					httpResponse = AppUtils.sendRequest(context, url, requestType, paramString.getBytes("UTF-8"));
					response = AppUtils.parseResponse(httpResponse);
				} else {
					byte[] encodedData = AppUtils.encodeBody("1.0", paramString.getBytes("UTF-8"));
					httpResponse = AppUtils.sendRequest(context, url, requestType, encodedData);
				}

				if (httpResponse != null) {
					data = httpResponse.body;
				}
				byte[] extra = null;
				if (response != null) {
					extra = response.data;
				}
				// The header string is read from httpResponse even when it is null, so what
				// getHeaderString returns in that case decides the text passed on.
				String responseStr = AppUtils.getHeaderString(httpResponse);

				postMessage(1, new NetworkResult(requestId, data, responseStr, extra));
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorLogger.logError(e, "rObserver", "RouteTask run");
				// Any failure still posts a result with a null body, so case 1 reports status 6
				// for this requestId.
				postMessage(1, new NetworkResult(requestId, null, null, null));
			}
		}
	}

	/**
	 * Performs one non-route request on the TaskExecutor pool and posts the outcome back as
	 * message 2, with no extra data.
	 */
	public final class GuideTask implements Runnable {
		public int requestType;
		public int requestId;
		public final byte[] requestBody;
		public String url;

		public GuideTask(int requestType, int requestId, byte[] requestBody, String url) {
			this.requestType = requestType;
			this.requestId = requestId;
			this.requestBody = requestBody;
			this.url = url;
		}

		@Override
		public final void run() {
			try {
				byte[] dataToSend = requestBody;
				// Types 2 and 4 are sent raw; every other type is wrapped with encodeBody("1.0",
				// ...) first.
				if (requestType != 2 && requestType != 4) {
					dataToSend = AppUtils.encodeBody("1.0", requestBody);
				}

				NetworkResponse httpResponse = AppUtils.sendRequest(context, url, requestType, dataToSend);

				byte[] responseData = null;
				if (httpResponse != null) {
					responseData = httpResponse.body;
				}

				String responseHeader = AppUtils.getHeaderString(httpResponse);

				postMessage(2, new NetworkResult(requestId, responseData, responseHeader, null));
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorLogger.logError(e, "gObserver", "GuideTask run(" + requestType + "," + requestId + ")");
				// On failure the request type and id go into the log entry, and a null-body result
				// is still posted so the core receives status 6.
				postMessage(2, new NetworkResult(requestId, null, null, null));
			}
		}
	}

	/**
	 * Holder for the two cameras and distance of an interval-camera callback; fields are read by
	 * case 20 only.
	 */
	public final class IntervalCameraData {
		public NaviCameraInfo firstCamera = null;
		public NaviCameraInfo secondCamera = null;
		public int distance = 0;

		public IntervalCameraData(NaviCameraInfo firstCamera, NaviCameraInfo secondCamera, int distance) {
			super();
			this.firstCamera = firstCamera;
			this.secondCamera = secondCamera;
			this.distance = distance;
		}

	}

	/**
	 * Holder for onSuggestChangePath arguments; case 23 passes reason on as the saveTime argument
	 * of suggestChangePath.
	 */
	public final class ChangePathData {
		public long newPathId = 0;
		public long oldPathId = 0;
		public int reason = 0;
		public String roadName = null;

		public ChangePathData(long newPathId, long oldPathId, int reason, String roadName) {
			this.newPathId = newPathId;
			this.oldPathId = oldPathId;
			this.reason = reason;
			this.roadName = roadName;
		}
	}

	public final class ManeuverData {
		public ManeuverInfo maneuver = null;
		public boolean isNext = false;

		public ManeuverData(ManeuverInfo maneuver, boolean isNext) {
			this.maneuver = maneuver;
			this.isNext = isNext;
		}
	}

	/**
	 * Holder for the three onUpdateNaviInfo arguments, unpacked in case 9.
	 */
	public final class NaviUpdateData {
		public NaviInfo[] naviInfos = null;
		public ExitDirectionInfo exitInfo = null;
		public NaviTravelDistanceInfo travelInfo = null;

		public NaviUpdateData(NaviInfo[] naviInfos, ExitDirectionInfo exitInfo, NaviTravelDistanceInfo travelInfo) {
			this.naviInfos = naviInfos;
			this.exitInfo = exitInfo;
			this.travelInfo = travelInfo;
		}
	}

	public final class NotMutiRouteData {
		public int calcType = 0;
		public int selectIndex = 0;
		public String label = null;

		// the first value is not kept
		public NotMutiRouteData(int mode, int calcType, int selectIndex, String label) {
			this.calcType = calcType;
			this.selectIndex = selectIndex;
			this.label = label;
		}
	}

	/**
	 * Holder for one onUpdateMutiRouteData call; last marks the final route of a batch and
	 * triggers the statistic in updateBackupPathData.
	 */
	public final class MutiRouteData {
		public int routeId = 0;
		public boolean last = false;
		public String key = null;

		public MutiRouteData(int routeId, boolean last, String key) {
			this.routeId = routeId;
			this.last = last;
			this.key = key;
		}
	}

	/**
	 * Holder for onUpdateCurrentRoute; isMain decides whether selectRoute also sends route message
	 * 61.
	 */
	public final class CurrentRouteData {
		public int routeId = 0;
		public boolean isMain = false;

		public CurrentRouteData(int routeId, boolean mainPath) {
			this.routeId = routeId;
			this.isMain = mainPath;
		}
	}

	/**
	 * Builds an AMapNaviLocation from the first map-matched position. It updates the guide's
	 * current speed, lastLocation and NaviState.location, and forwards the location as guide
	 * message 22 only while the session's naviState is 0.
	 */
	public static void updateLocation(NaviCoreObserverImpl observer, LocInfo locInfo) {
		GuideObserver guide = observer.guideObserver;
		if (guide == null) {
			return;
		}
		try {
			// Only the first match is used; an empty MatchInfos array throws, and the catch leaves
			// all location state untouched.
			LocMatchInfo matchInfo = locInfo.MatchInfos[0];
			// coordinates are given in units of 1/3,600,000 degree
			double latitude = matchInfo.stPos.lat / 3.6E06;
			// For example, a raw lat of 144000000 gives 144000000 / 3.6E06 = 40.0 degrees.
			double longitude = matchInfo.stPos.lon / 3.6E06;
			AMapNaviLocation location = new AMapNaviLocation();
			location.setAccuracy(locInfo.posAcc);
			location.setAltitude(NaviState.altitude);
			location.setBearing(matchInfo.course);
			location.setSpeed(locInfo.speed);
			location.setCurStepIndex(matchInfo.segmCur);
			location.setCurLinkIndex(matchInfo.linkCur);
			location.setCurPointIndex(matchInfo.posCur);
			location.setType(0);
			// Matched (1) only when isOnGuideRoad is 1 or 2; any other value, including 128,
			// counts as unmatched (0).
			location.setMatchStatus(matchInfo.isOnGuideRoad != 1 && matchInfo.isOnGuideRoad != 2 ? 0 : 1);
			location.setCoord(new NaviLatLng(latitude, longitude));
			location.setTime(System.currentTimeMillis());
			// Location type is 1 only for isOnGuideRoad 128. A point can therefore be unmatched
			// and still carry type 1.
			location.setLocationType(matchInfo.isOnGuideRoad == 128 ? 1 : 0);
			guide.naviInfo.setCurrentSpeed((int) locInfo.speed);
			// Only for naviType 1 is the position also published through AMapNavi.setNaviLocation,
			// as a JSON-like string whose values are all quoted text. Its altitude is the engine's
			// locInfo.alt, not the NaviState.altitude set on the location object.
			if (guide.session.naviType == 1) {
				AMapNavi.setNaviLocation("{\"lat\":\"" + latitude + "\",\"lng\":\"" + longitude + "\",\"accuracy\":\""
						+ locInfo.posAcc + "\",\"altitude\":\"" + locInfo.alt + "\",\"bearing\":\"" + matchInfo.course
						+ "\",\"speed\":\"" + locInfo.speed + "\",\"time\":\"" + location.getTime() + "\"}");
			}
			guide.lastLocation = location;
			NaviState.location = location;
			if (guide.session.naviState == 0 && guide.handler != null) {
				guide.handler.obtainMessage(22, location).sendToTarget();
			}
		} catch (Throwable e) {
			ErrorLogger.logError(e, "gObserver", "updateNaviInfo");
			e.printStackTrace();
		}
	}

	/**
	 * Converts a failed route calculation into an AMapCalcRouteResult. It posts route messages 41
	 * (the result) and then 29 (the error code), and reports a failure statistic.
	 */
	public static void handleNewRouteError(NaviCoreObserverImpl observer, CalcRouteInfo routeInfo) {
		new StringBuilder("onNewRouteError() mode==> ").append(routeInfo.mode).append(" type==> ")
				.append(routeInfo.type).append(" errorCode==>").append(routeInfo.errorCode).append(" state===>")
				.append(routeInfo.state);
		RoutePathObserver routeObserver = observer.routeObserver;
		if (routeObserver == null) {
			return;
		}
		try {
			int errorCode;
			int failType;
			// State 10000 takes the code from the server infoCode; a missing or non-integer infoCode
			// leaves the state itself as the code.
			if (routeInfo.state == 10000) {
				try {
					errorCode = AppUtils.convertErrorCode(Integer.parseInt(routeInfo.errorInfo.infoCode));
				} catch (NumberFormatException e) {
					errorCode = routeInfo.state;
				}
				// For example, state 10000 with infoCode "abc" keeps 10000 as the code, with
				// failType 2. State 13 becomes code 19 and state 19 becomes code 20, both with
				// failType 3.
				failType = 2;
			} else {
				if (routeInfo.state == 13) {
					errorCode = 19;
				} else if (routeInfo.state == 19) {
					errorCode = 20;
				} else {
					errorCode = routeInfo.state;
				}
				failType = 3;
			}
			AMapCalcRouteResult result = new AMapCalcRouteResult();
			result.setCalcRouteType(NaviUtils.toCalcRouteType(routeInfo.type));
			result.setErrorCode(errorCode);
			result.setErrorDescription(routeInfo.stateText);
			// The detail text joins the raw calculation type, the engine error code, the state and
			// the server infoCode after fixed labels, so all four original values reach the caller
			// even after errorCode has been remapped.
			result.setErrorDetail("\u539f\u59cb\u7b97\u8def\u7c7b\u578b\u4e3a\uff1a" + routeInfo.type
					+ "\u539f\u59cb\u5f15\u64ce\u9519\u8bef\u7801\u4e3a\uff1a" + routeInfo.errorCode
					+ "\u5f00\u5e73\u9519\u8bef\u7801\u4e3a\uff1a" + routeInfo.state
					+ "rest\u670d\u52a1\u9519\u8bef\u7801" + routeInfo.errorInfo.infoCode);
			AppUtils.recordCalcError(routeInfo.errorInfo, errorCode);
			// The full result is queued before the bare error code, so a receiver handling message
			// 41 sees the details first.
			if (routeObserver.eventHandler != null) {
				routeObserver.eventHandler.obtainMessage(41, result).sendToTarget();
				routeObserver.eventHandler.obtainMessage(29, Integer.valueOf(errorCode)).sendToTarget();
			}
			// Codes 19 and 2 are reported with fail type 1 whatever branch produced them. For
			// example, state 13 maps to code 19 and is reported as type 1 rather than 3.
			int reportFailType = 19 == errorCode || 2 == errorCode ? 1 : failType;
			JSONObject object = new JSONObject();
			object.put("amap_navi_calculation", "0");
			object.put("amap_navi_calculation_fail_type", String.valueOf(reportFailType));
			object.put("amap_navi_calculation_fail_code", String.valueOf(errorCode));
			object.put("amap_navi_type", "0");
			object.put("amap_navi_calculation_type", String.valueOf(routeInfo.type));
			// The statistic is built with fixed strings and reported through the route observer's
			// context; a JSON or report failure is caught by the outer catch without affecting the
			// messages already sent.
			StatEvent record = new StatEvent(routeObserver.context, "navi", "7.6.0", "O006");
			record.setContent(object.toString());
			StatReporter.report(record, routeObserver.context);
		} catch (Throwable e) {
			ErrorLogger.logError(e, "rObserver", "onNewRouteError");
		}

	}

	/**
	 * Copies a core route notification into AMapNaviRouteNotifyData and posts it as route message
	 * 44. A null notifyData is ignored.
	 */
	public static void handleRouteNotify(NaviCoreObserverImpl observer, RouteNotifyData notifyData) {
		RoutePathObserver routeObserver = observer.routeObserver;
		if (routeObserver == null) {
			return;
		}
		if (notifyData != null) {
			try {
				AMapNaviRouteNotifyData routeNotifyData = new AMapNaviRouteNotifyData();
				routeNotifyData.setNotifyType(notifyData.notifyType);
				routeNotifyData.setDistance(notifyData.distance);
				routeNotifyData.setLatitude(notifyData.latitude);
				routeNotifyData.setLongitude(notifyData.longitude);
				routeNotifyData.setSubTitle(notifyData.subTitle);
				routeNotifyData.setSuccess(notifyData.success);
				routeNotifyData.setRoadName(notifyData.roadName);
				routeNotifyData.setReason(notifyData.reason);
				String voiceText = notifyData.voiceText;
				if (routeObserver.eventHandler != null) {
					routeObserver.eventHandler.obtainMessage(44, routeNotifyData).sendToTarget();
					if (!TextUtils.isEmpty(voiceText)) {
						// Voice text is spoken through message 17 with arg1 1, the same code and
						// argument playTts uses for ordinary speech; empty or null text sends
						// nothing.
						routeObserver.eventHandler.obtainMessage(17, 1, 0, voiceText).sendToTarget();
					}
				}
			} catch (Throwable e) {
				ErrorLogger.logError(e, "rObserver", "callBackRouteNotify");
			}
		}
	}

	/**
	 * Forwards speech text as guide message 17, with the sound category in arg1.
	 */
	public static void playTts(NaviCoreObserverImpl observer, SoundInfo soundInfo) {
		new StringBuilder("onPlayTTS SoundInfo.text==> ").append(soundInfo.text);
		GuideObserver guide = observer.guideObserver;
		if (guide == null) {
			return;
		}
		try {
			if (guide.handler != null) {
				// Sound type -200 is sent with arg1 4; every other type is sent with arg1 1.
				int soundType = soundInfo.type == -200 ? 4 : 1;
				guide.handler.obtainMessage(17, soundType, 0, soundInfo.text).sendToTarget();
			}
		} catch (Throwable e) {
			ErrorLogger.logError(e, "gObserver", "onPlayTTS");
			e.printStackTrace();
		}
	}

	/**
	 * Forwards the ring type as guide message 23 without further checks.
	 */
	public static void playRing(NaviCoreObserverImpl observer, int ringType) {
		GuideObserver guide = observer.guideObserver;
		if (guide == null) {
			return;
		}
		try {
			new StringBuilder("MyGuideObserver-->onPlayRing(").append(ringType).append(")");
			if (guide.handler != null) {
				guide.handler.obtainMessage(23, Integer.valueOf(ringType)).sendToTarget();
			}
		} catch (Throwable e) {
			ErrorLogger.logError(e, "gObserver", "onPlayRing");
			e.printStackTrace();
		}
	}

	/**
	 * Refreshes the guide's shared naviInfo and innerNaviInfo from the first NaviInfo and builds
	 * one per-path summary for every entry. It then posts guide messages 1, 27 and 60 in that
	 * order. A second block stores and stamps the exit direction; it runs even when the first is
	 * skipped.
	 */
	public static void updateNaviInfo(NaviCoreObserverImpl observer, NaviInfo[] naviInfos, ExitDirectionInfo exitInfo,
			NaviTravelDistanceInfo travelDistanceInfo) {
		GuideObserver guide = observer.guideObserver;
		if (guide == null) {
			return;
		}
		try {
			// A null or empty array leaves all guide state unchanged apart from the exit-direction
			// block below.
			if (naviInfos != null && naviInfos.length > 0) {
				new StringBuilder("SinkGuideObserver-->doUpdateNaviInfo ").append(naviInfos.length);
				guide.engineNaviInfos = naviInfos;
				guide.naviInfo.setCurrentRoadName(naviInfos[0].curRouteName);
				guide.naviInfo.setNextRoadName(naviInfos[0].nextRouteName);
				guide.naviInfo.setCurStep(naviInfos[0].curSegIdx);
				guide.naviInfo.setCurLink(naviInfos[0].curLinkIdx);
				guide.naviInfo.setCurPoint(naviInfos[0].curPointIdx);
				guide.naviInfo.setPathRetainDistance(naviInfos[0].routeRemainDist);
				guide.naviInfo.setPathRetainTime(naviInfos[0].routeRemainTime);
				guide.naviInfo.setCurStepRetainDistance(naviInfos[0].segmentRemainDist);
				guide.naviInfo.setCurStepRetainTime(naviInfos[0].segmentRemainTime);
				guide.naviInfo.setRouteRemainLightCount(naviInfos[0].routeRemainLightCount);
				guide.naviInfo.notAvoidInfo = new AMapNotAvoidInfo(naviInfos[0].notAvoidInfo);
				guide.naviInfo.pathID = naviInfos[0].pathID;
				// Maneuver IDs above 20 collapse to icon type 9: ID 25 gives 9, ID 20 stays 20.
				if (naviInfos[0].maneuverID > 20) {
					guide.naviInfo.setIconType(9);
				} else {
					guide.naviInfo.setIconType(naviInfos[0].maneuverID);
				}
				if (guide.session != null) {
					guide.naviInfo.setNaviType(guide.session.naviType);
				}
				guide.innerNaviInfo.setDriveDist(naviInfos[0].driveDist);
				guide.innerNaviInfo.setDriveTime(naviInfos[0].driveTime);
				guide.innerNaviInfo.setInnerNaviInfo(guide.naviInfo);
				// Travel lengths are copied only for a selected path; with selectedPathID 0 the
				// values from the previous update remain in innerNaviInfo.
				if (travelDistanceInfo != null && travelDistanceInfo.selectedPathID != 0L) {
					guide.innerNaviInfo.setTravelRealPathLength(travelDistanceInfo.travelRealPathLength);
					guide.innerNaviInfo.setTravelDrivedRealLength(travelDistanceInfo.travelDrivedRealLength);
				}
				// One summary per entry, in the order received, so index 0 is the path that also
				// fed naviInfo above.
				InnerNaviInfo[] pathInfos = new InnerNaviInfo[naviInfos.length];
				for (int i = 0; i < naviInfos.length; i++) {
					NaviInfo pathNaviInfo = naviInfos[i];
					pathInfos[i] = new InnerNaviInfo();
					pathInfos[i].setPathRetainDistance(pathNaviInfo.routeRemainDist);
					pathInfos[i].setPathRetainTime(pathNaviInfo.routeRemainTime);
					pathInfos[i].setPathId(pathNaviInfo.pathID);
					pathInfos[i].setCurStep(pathNaviInfo.curSegIdx);
					pathInfos[i].setCurLink(pathNaviInfo.curLinkIdx);
				}
				// drop the exit direction once the segment or the path has changed
				if (guide.exitDirectionInfo != null && (guide.exitDirectionInfo.curSegIdx != naviInfos[0].curSegIdx
						|| guide.exitDirectionInfo.pathid != naviInfos[0].pathID)) {
					// Both objects hold the exit, so both are cleared; neither message sent below
					// still carries the stale value.
					guide.innerNaviInfo.setExitDirectionInfo(null);
					guide.naviInfo.setExitDirectionInfo(null);
					guide.exitDirectionInfo = null;
				}
				// naviInfo and innerNaviInfo are the same objects each time and are mutated in
				// place, so a receiver reading them later sees the newest values.
				if (guide.handler != null) {
					guide.handler.obtainMessage(1, guide.naviInfo).sendToTarget();
					guide.handler.obtainMessage(27, guide.innerNaviInfo).sendToTarget();
					guide.handler.obtainMessage(60, pathInfos).sendToTarget();
				}
			}
		} catch (Throwable e) {
			ErrorLogger.logError(e, "MyGuideObserver", "onUpdateNaviInfo");
			e.printStackTrace();
		}
		GuideObserver exitGuide = observer.guideObserver;
		try {
			// The incoming exit is stored before it is dereferenced. A null exitInfo therefore
			// clears the stored exit and then ends this block in the catch, leaving naviInfo's
			// exit direction as it was.
			exitGuide.exitDirectionInfo = exitInfo;
			AMapExitDirectionInfo directionInfo = new AMapExitDirectionInfo();
			directionInfo.setExitNameInfo(exitInfo.exitNameInfo);
			directionInfo.setDirectionInfo(exitInfo.directionInfo);
			if (exitGuide.naviInfo != null) {
				// Stamps the exit info with the segment number and path ID currently held by
				// naviInfo. The exit-direction check above, on the next update, compares against these
				// values.
				exitGuide.exitDirectionInfo.curSegIdx = exitGuide.naviInfo.m_CurSegNum;
				exitGuide.exitDirectionInfo.pathid = exitGuide.naviInfo.pathID;
				exitGuide.naviInfo.setExitDirectionInfo(directionInfo);
			}
		} catch (Throwable e) {
			ErrorLogger.logError(e, "gObserver", "onUpdateExitDirectionInfo");
		}
	}

	/**
	 * Turns a core junction image into an SDK cross object. Type 1 becomes an AMapNaviCross on
	 * guide message 2; type 3 becomes an AMapModelCross on message 24. Other types send nothing.
	 */
	public static void showCrossImage(NaviCoreObserverImpl observer, CrossImageInfo crossImage) {
		GuideObserver guide = observer.guideObserver;
		if (guide == null) {
			return;
		}
		try {
			new StringBuilder("MyGuideObserver-->onShowCrossImage() type is ").append(crossImage.type);
			if (guide.handler != null) {
				if (crossImage.type == 1) {
					AMapNaviCross cross = new AMapNaviCross(crossImage.type, crossImage.dataBuf,
							crossImage.arrowDataBuf);
					guide.handler.obtainMessage(2, cross).sendToTarget();
				} else if (crossImage.type == 3
						&& (!"6.4.0".equals(MapsInitializer.getVersion()) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
					AMapModelCross modelCross = new AMapModelCross(crossImage.dataBuf);
					guide.handler.obtainMessage(24, modelCross).sendToTarget();
				}
			}
		} catch (Throwable e) {
			ErrorLogger.logError(e, "MyGuideObserver", "onShowCrossImage");
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same type and version rule as showCrossImage, so a hide message (3 or 25) is only
	 * sent for a kind of image that could have been shown.
	 */
	public static void hideCrossImage(NaviCoreObserverImpl observer, int type) {
		GuideObserver guide = observer.guideObserver;
		if (guide == null) {
			return;
		}
		try {
			if (guide.handler != null) {
				if (type == 1) {
					guide.handler.obtainMessage(3).sendToTarget();
				} else if (type == 3 && (!"6.4.0".equals(MapsInitializer.getVersion()) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
					guide.handler.obtainMessage(25).sendToTarget();
				}
			}
		} catch (Throwable e) {
			ErrorLogger.logError(e, "MyGuideObserver", "onHideCrossImage");
		}
	}

	/**
	 * Sends the lane info twice: first as an AMapLaneInfo on guide message 39, then as clamped
	 * back and front lane arrays plus built lane infos in a holder on message 4. A null laneInfo
	 * sends nothing.
	 */
	public static void showLaneInfo(NaviCoreObserverImpl observer, LaneInfo laneInfo) {
		GuideObserver guide = observer.guideObserver;
		if (guide == null || laneInfo == null) {
			return;
		}
		try {
			if (guide.handler != null) {
				AMapLaneInfo aMapLaneInfo = new AMapLaneInfo(laneInfo);
				guide.handler.obtainMessage(39, aMapLaneInfo).sendToTarget();
				// Both arrays have 8 slots and start at 15, so slots past the source length keep
				// 15. For example, backLane {1, 20} becomes {1, 15, 15, 15, 15, 15, 15, 15}.
				byte[] backLanes = new byte[8];
				byte[] frontLanes = new byte[8];
				for (int i = 0; i < 8; i++) {
					backLanes[i] = 15;
					frontLanes[i] = 15;
				}
				// lane values above 15 are clamped to 15
				for (int i = 0; i < laneInfo.backLane.length; i++) {
					backLanes[i] = laneInfo.backLane[i] > 15 ? (byte) 15 : (byte) laneInfo.backLane[i];
				}
				for (int i = 0; i < laneInfo.frontLane.length; i++) {
					frontLanes[i] = laneInfo.frontLane[i] > 15 ? (byte) 15 : (byte) laneInfo.frontLane[i];
				}
				AMapLaneInfo[] laneInfos = GuideObserver.buildLaneInfos(backLanes, frontLanes, laneInfo.pointLat,
						laneInfo.pointLon);
				// The holder keeps both raw arrays next to the built infos so the receiver of
				// message 4 gets all three in one payload.
				GuideData.Holder holder = new GuideData.Holder();
				holder.first = backLanes;
				holder.second = frontLanes;
				holder.third = laneInfos;
				guide.handler.obtainMessage(4, holder).sendToTarget();
			}
		} catch (Throwable e) {
			ErrorLogger.logError(e, "MyGuideObserver", "onShowNaviLaneInfo");
			e.printStackTrace();
		}
	}

	/**
	 * Builds the maneuver icon bitmap and stores it on the shared guide objects; it posts no
	 * message, so the icon reaches receivers with the next navigation info messages.
	 */
	public static void showManeuver(NaviCoreObserverImpl observer, ManeuverInfo maneuver, boolean isNext) {
		GuideObserver guide = observer.guideObserver;
		if (guide == null) {
			return;
		}
		new StringBuilder("MyGuideObserver-->onShowNaviManeuver() : next = ").append(isNext).append("; type = ")
				.append(maneuver.type);
		try {
			Bitmap bitmap;
			boolean hasIcon;
			// Only type 1 with a buffer that decodes to a bitmap produces an icon; a failed decode
			// falls through to the no-icon branch.
			if (maneuver.type == 1 && maneuver.dataBuf != null
					&& (bitmap = BitmapFactory.decodeByteArray(maneuver.dataBuf, 0, maneuver.dataBuf.length)) != null) {
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				int pixelCount = width * height;
				int[] pixels = new int[pixelCount];
				bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
				// make opaque black pixels transparent
				for (int i = 0; i < pixelCount; i++) {
					int pixel = pixels[i];
					// Color.BLACK is 0xFF000000. Only exact opaque black is changed; all other
					// pixels keep their alpha.
					if (pixel == Color.BLACK) {
						pixels[i] = Color.argb(0, Color.red(pixel), Color.green(pixel), Color.blue(pixel));
					}
				}
				// The decoded bitmap is recycled after its pixels are copied out; the stored icon
				// is a new ARGB_8888 bitmap built from the modified pixel array.
				bitmap.recycle();
				Bitmap iconBitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
				// A next-maneuver icon goes only to innerNaviInfo's cross icon; a current one goes
				// to both innerNaviInfo and naviInfo.
				if (isNext) {
					guide.innerNaviInfo.setCrossIconBitmap(iconBitmap);
				} else {
					guide.innerNaviInfo.setIconBitmap(iconBitmap);
					guide.naviInfo.setIconBitmap(iconBitmap);
				}
				hasIcon = true;
			} else {
				hasIcon = false;
			}
			// Without an icon, a next maneuver falls back to a numeric cross icon type, while a
			// current maneuver only has its bitmaps cleared.
			if (!hasIcon) {
				if (isNext) {
					guide.innerNaviInfo.setCrossIconBitmap(null);
					// Maneuver IDs above 20 fall back to icon type 9, the same rule as in updateNaviInfo.
					if (maneuver.maneuverID > 20) {
						guide.innerNaviInfo.setCrossIconType(9);
					} else {
						guide.innerNaviInfo.setCrossIconType(maneuver.maneuverID);
					}
				} else {
					guide.innerNaviInfo.setIconBitmap(null);
					guide.naviInfo.setIconBitmap(null);
				}
			}
		} catch (Throwable e) {
			ErrorLogger.logError(e, "MyGuideObserver", "onShowNaviManeuver");
			e.printStackTrace();
		}
	}

	/**
	 * Optionally asks the route observer to refresh its paths, then always sends guide message 63.
	 */
	public static void updateTrafficStatus(NaviCoreObserverImpl observer) {
		GuideObserver guide = observer.guideObserver;
		if (guide == null) {
			return;
		}
		try {
			NaviSession session = guide.session;
			try {
				// refresh the traffic status at most once every 10 seconds after a route calculation
				if (System.currentTimeMillis() - session.lastRouteTime >= 10000L) {
					// For example, if the last route was calculated 8 seconds ago the refresh is
					// skipped, and at 12 seconds it runs. The inner catch keeps a refresh failure
					// from stopping message 63.
					session.routeObserver.refreshPaths();
				}
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorLogger.logError(e, "A8C", "updateTrafficStatus");
			}
			if (guide.handler != null) {
				guide.handler.sendEmptyMessage(63);
			}
		} catch (Throwable e) {
			ErrorLogger.logError(e, "MyGuideObserver", "onUpdateTMCLightBar");
			e.printStackTrace();
		}
	}

	/**
	 * Wraps each facility as an AMapServiceAreaInfo for guide message 8; null input sends a null
	 * payload and an empty array sends an empty one.
	 */
	public static void updateServiceArea(NaviCoreObserverImpl observer, NaviFacility[] naviFacility) {
		GuideObserver guide = observer.guideObserver;
		if (guide == null) {
			return;
		}
		AMapServiceAreaInfo[] serviceAreaInfos = null;
		try {
			if (naviFacility != null) {
				serviceAreaInfos = new AMapServiceAreaInfo[naviFacility.length];
				for (int i = 0; i < naviFacility.length; i++) {
					serviceAreaInfos[i] = new AMapServiceAreaInfo(naviFacility[i]);
				}
			}
			if (guide.handler != null) {
				guide.handler.obtainMessage(8, serviceAreaInfos).sendToTarget();
			}
		} catch (Throwable e) {
			ErrorLogger.logError(e, "gObserver", "onUpdateSAPA");
			e.printStackTrace();
		}
	}

	/**
	 * Resets the session's naviType to -1 before telling the guide that navigation stopped, so
	 * code that checks naviType afterwards no longer sees an active mode.
	 */
	public static void navigationEnd(NaviCoreObserverImpl observer, int reason) {
		GuideObserver guide = observer.guideObserver;
		if (guide == null) {
			return;
		}
		// The core reason is shifted by one: reason 0 is sent as 1, reason 2 as 3.
		int stopType = reason + 1;
		try {
			new StringBuilder("MyGuideObserver-->navigationEnd(").append(stopType).append(")");
			if (guide.session != null) {
				guide.session.naviType = -1;
			}
			if (guide.handler != null) {
				guide.handler.obtainMessage(9, Integer.valueOf(stopType)).sendToTarget();
			}
		} catch (Throwable e) {
			ErrorLogger.logError(e, "gObserver", "onNaviStop");
			e.printStackTrace();
		}
	}

	/**
	 * Forwards the index of the passed via point as guide message 10.
	 */
	public static void updateViaPass(NaviCoreObserverImpl observer, int index) {
		GuideObserver guide = observer.guideObserver;
		if (guide == null) {
			return;
		}
		try {
			new StringBuilder("MyGuideObserver-->arrayViaPoint(").append(index).append(")");
			if (guide.handler != null) {
				guide.handler.obtainMessage(10, Integer.valueOf(index)).sendToTarget();
			}
		} catch (Throwable e) {
			ErrorLogger.logError(e, "gObserver", "onUpdateViaPass");
			e.printStackTrace();
		}
	}

	/**
	 * Wraps each camera for guide message 11 and takes the speed limit from the first camera. With
	 * no cameras an empty array is sent, and the speed limit keeps its previous value.
	 */
	public static void showCameras(NaviCoreObserverImpl observer, NaviCameraInfo[] naviCameraInfos) {
		GuideObserver guide = observer.guideObserver;
		if (guide == null) {
			return;
		}
		try {
			if (naviCameraInfos != null && naviCameraInfos.length != 0) {
				AMapNaviCameraInfo[] cameraInfos = new AMapNaviCameraInfo[naviCameraInfos.length];
				for (int i = 0; i < naviCameraInfos.length; i++) {
					cameraInfos[i] = new AMapNaviCameraInfo(naviCameraInfos[i]);
				}
				if (guide.naviInfo != null) {
					guide.naviInfo.setLimitSpeed(cameraInfos[0].getCameraSpeed());
				}
				guide.handler.obtainMessage(11, cameraInfos).sendToTarget();
			} else {
				guide.handler.obtainMessage(11, new AMapNaviCameraInfo[0]).sendToTarget();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.logError(e, "gObserver", "onShowNaviCamera");
		}
	}

	/**
	 * Copies both cameras into fresh AMapNaviCameraInfo objects with update. They travel with the
	 * distance, boxed as an Integer, in one holder on guide message 37.
	 */
	public static void showIntervalCamera(NaviCoreObserverImpl observer,
			NaviCameraInfo firstNaviCamera, NaviCameraInfo secondNaviCamera, int curDisToTargetCamera) {
		GuideObserver guide = observer.guideObserver;
		if (guide == null) {
			return;
		}
		try {
			if (guide.handler != null) {
				AMapNaviCameraInfo firstCameraInfo = new AMapNaviCameraInfo();
				firstCameraInfo.update(firstNaviCamera);
				AMapNaviCameraInfo secondCameraInfo = new AMapNaviCameraInfo();
				secondCameraInfo.update(secondNaviCamera);
				GuideData.Holder holder = new GuideData.Holder();
				holder.first = firstCameraInfo;
				holder.second = secondCameraInfo;
				holder.third = curDisToTargetCamera;
				guide.handler.obtainMessage(37, holder).sendToTarget();
			}
		} catch (Throwable e) {
			ErrorLogger.logError(e, "gObserver", "onShowNaviIntervalCamera");
		}
	}

	/**
	 * Packs the path switch suggestion into a Bundle for guide message 50. The saveTime parameter
	 * receives ChangePathData.reason and is stored under the key "reason".
	 */
	public static void suggestChangePath(NaviCoreObserverImpl observer, long newPathID, long oldPathID,
			int saveTime, String roadName) {
		new StringBuilder("onSuggestChangePath===>newPathID:").append(newPathID).append(", oldPathID:")
				.append(oldPathID).append(", saveTime: ").append(saveTime).append(", roadName: ").append(roadName);

		GuideObserver guide = observer.guideObserver;
		if (guide == null) {
			return;
		}
		try {
			Bundle bundle = new Bundle();
			bundle.putLong("newpathid", newPathID);
			bundle.putLong("oldpathid", oldPathID);
			bundle.putInt("reason", saveTime);
			bundle.putString("roadName", roadName);
			if (guide.handler != null) {
				guide.handler.obtainMessage(50, bundle).sendToTarget();
			}
		} catch (Throwable e) {
			ErrorLogger.logError(e, "gObserver", "onSuggestChangePath");
		}
	}

	/**
	 * Converts cruise facilities for guide message 18. It applies the same conversion as
	 * sendCruiseFacilities, which differs only in sending message 64.
	 */
	public static void notifyCruiseFacilities(NaviCoreObserverImpl observer, CruiseFacilityInfo[] facilities) {
		GuideObserver guide = observer.guideObserver;
		if (guide == null) {
			return;
		}
		AMapNaviTrafficFacilityInfo[] facilityInfos = null;
		try {
			if (facilities != null) {
				int length = facilities.length;
				facilityInfos = new AMapNaviTrafficFacilityInfo[length];
				for (int i = 0; i < length; i++) {
					facilityInfos[i] = new AMapNaviTrafficFacilityInfo(facilities[i]);
				}
			}
			if (guide.handler != null) {
				guide.handler.obtainMessage(18, facilityInfos).sendToTarget();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.logError(e, "gObserver", "onUpdateCruiseFacility");
		}
	}

	/**
	 * Converts electronic camera facilities for guide message 64; null input sends a null payload.
	 */
	public static void sendCruiseFacilities(NaviCoreObserverImpl observer, CruiseFacilityInfo[] elecCameraInfos) {
		GuideObserver guide = observer.guideObserver;
		if (guide == null) {
			return;
		}
		AMapNaviTrafficFacilityInfo[] facilityInfos = null;
		try {
			if (elecCameraInfos != null) {
				int length = elecCameraInfos.length;
				facilityInfos = new AMapNaviTrafficFacilityInfo[length];
				for (int i = 0; i < length; i++) {
					facilityInfos[i] = new AMapNaviTrafficFacilityInfo(elecCameraInfos[i]);
				}
			}
			if (guide.handler != null) {
				guide.handler.obtainMessage(64, facilityInfos).sendToTarget();
			}
		} catch (Throwable e) {
			ErrorLogger.logError(e, "gObserver", "onUpdateCruiseFacility");
			e.printStackTrace();
		}
	}

	/**
	 * Wraps cruise drive time and distance in an AimLessModeStat for guide message 19.
	 */
	public static void updateCruiseTimeAndDist(NaviCoreObserverImpl observer,
			CruiseTimeAndDistInfo cruiseTimeAndDist) {
		new StringBuilder("onUpdateCruiseTimeAndDist driveTime:").append(cruiseTimeAndDist.driveTime)
				.append(" driveDist:").append(cruiseTimeAndDist.driveDist);

		GuideObserver guide = observer.guideObserver;
		if (guide == null) {
			return;
		}
		try {
			AimLessModeStat stat = new AimLessModeStat(cruiseTimeAndDist);
			if (guide.handler != null) {
				guide.handler.obtainMessage(19, stat).sendToTarget();
			}
		} catch (Throwable e) {
			ErrorLogger.logError(e, "gObserver", "onUpdateCruiseTimeAndDist");
			e.printStackTrace();
		}
	}

	/**
	 * Selects the path and announces it as route message 43. Then, for the main path only, it
	 * sends route message 61. Each step has its own catch, so a failed selection still lets
	 * message 61 go out.
	 */
	public static void selectRoute(NaviCoreObserverImpl observer, int routeId, boolean isMainPath) {
		RoutePathObserver routeObserver = observer.routeObserver;
		if (routeObserver != null) {
			try {
				routeObserver.selectPath(routeId);
				if (routeObserver.eventHandler != null) {
					routeObserver.eventHandler.obtainMessage(43, Integer.valueOf(routeId)).sendToTarget();
				}
			} catch (Throwable e) {
				ErrorLogger.logError(e, "MyRouteObserver", "onSelectRouteId");
				e.printStackTrace();
			}
		}
		if (isMainPath) {
			RoutePathObserver mainPathObserver = observer.routeObserver;
			if (mainPathObserver != null) {
				try {
					if (mainPathObserver.eventHandler != null) {
						mainPathObserver.eventHandler.obtainMessage(61).sendToTarget();
					}
				} catch (Throwable e) {
					ErrorLogger.logError(e, "MyRouteObserver", "onUpdateMainPath");
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Resolves backup path IDs to NaviPath objects, stores them on the route observer and posts
	 * them as route message 47. Null or empty IDs store and send null.
	 */
	public static void updateBackupPath(NaviCoreObserverImpl observer, long[] backIds) {
		RoutePathObserver routeObserver = observer.routeObserver;
		if (routeObserver == null) {
			return;
		}
		NaviPath[] backupPaths = null;
		try {
			if (backIds != null && backIds.length > 0) {
				backupPaths = new NaviPath[backIds.length];
				// IDs are resolved only when the path map holds exactly one more entry than the
				// IDs, the current path plus one per backup. For example, 2 IDs with 3 mapped
				// paths are resolved; with 2 mapped paths the array stays 2 nulls. An ID not found
				// in the map also leaves a null slot.
				if (routeObserver.pathMap != null && routeObserver.pathMap.size() == backIds.length + 1) {
					for (int i = 0; i < backIds.length; i++) {
						for (NaviPath path : routeObserver.pathMap.values()) {
							if (backIds[i] == path.getPathId()) {
								backupPaths[i] = path;
								break;
							}
						}
					}
				}
			}
			routeObserver.backupPaths = backupPaths;
			if (routeObserver.eventHandler != null) {
				routeObserver.eventHandler.obtainMessage(47, backupPaths).sendToTarget();
			}
		} catch (Throwable e) {
			ErrorLogger.logError(e, "rObserver", "updateBackupPath");
		}
	}

	/**
	 * Loads the paths for one route of a multi-route batch; only the call with last set reports
	 * the success statistic with calculation type 14.
	 */
	public static void updateBackupPathData(NaviCoreObserverImpl observer, int routeId, boolean last,
			String staticListKey) {
		RoutePathObserver routeObserver = observer.routeObserver;
		if (routeObserver == null) {
			return;
		}
		try {
			routeObserver.initNaviPaths(routeId, staticListKey);
			if (last) {
				StatEvent record = new StatEvent(routeObserver.context, "navi", "7.6.0", "O006");
				JSONObject object = new JSONObject();
				object.put("amap_navi_calculation", "1");
				object.put("amap_navi_type", "0");
				object.put("amap_navi_calculation_type", "14");
				record.setContent(object.toString());
				StatReporter.report(record, routeObserver.context);
			}
		} catch (Throwable e) {
			ErrorLogger.logError(e, "MyRouteObserver", "updateBackupPathData");
			e.printStackTrace();
		}
	}

	/**
	 * Handles a successful non-multi-route calculation. It records the calculation time, loads the
	 * paths, posts route messages 28 and 40 and reports a success statistic.
	 */
	public static void onNewRoute(NaviCoreObserverImpl observer, int calcType, int selectIndex, String label) {
		RoutePathObserver routeObserver = observer.routeObserver;
		if (routeObserver == null) {
			return;
		}

		try {
			if (routeObserver.session != null) {
				// This timestamp is what updateTrafficStatus compares with its 10-second window,
				// so it is set before the paths are loaded.
				routeObserver.session.lastRouteTime = System.currentTimeMillis();
			}
			// initNaviPaths must run before pathKeys is read, because the result and message 28
			// both use the keys it produces.
			routeObserver.initNaviPaths(selectIndex, label);
			AMapCalcRouteResult result = new AMapCalcRouteResult();
			result.setCalcRouteType(NaviUtils.toCalcRouteType(calcType));
			result.setRouteid(routeObserver.pathKeys);
			if (routeObserver.eventHandler != null) {
				routeObserver.eventHandler.obtainMessage(28, routeObserver.pathKeys).sendToTarget();
				routeObserver.eventHandler.obtainMessage(40, result).sendToTarget();
			}
			StatEvent record = new StatEvent(routeObserver.context, "navi", "7.6.0", "O006");
			JSONObject object = new JSONObject();
			object.put("amap_navi_calculation", "1");
			object.put("amap_navi_type", "0");
			object.put("amap_navi_calculation_type", String.valueOf(calcType));
			record.setContent(object.toString());
			StatReporter.report(record, routeObserver.context);
		} catch (Throwable e) {
			ErrorLogger.logError(e, "rObserver", "onNewRoute");
			e.printStackTrace();
		}
	}

	/**
	 * Extracts gsid and csid from the JSON response header and reports the server error with the
	 * URL path and infoCode. It returns early without a guide observer, even though the report
	 * does not use it.
	 */
	public static void handleServerError(NaviCoreObserverImpl observer, ServerErrorInfo errorInfo) {
		if (observer.guideObserver == null) {
			return;
		}
		String csid = "";
		String gsid = "";
		try {
			try {
				// Keys are read in order, so a header with gsid but no csid reports gsid with an
				// empty csid. Invalid JSON reports both as empty strings.
				JSONObject object = new JSONObject(errorInfo.responseHeader);
				gsid = object.getString("gsid");
				csid = object.getString("csid");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ErrorLogger.reportServerError(NaviUtils.getContext(), errorInfo.urlPath, "", gsid, csid,
					errorInfo.infoCode);
		} catch (Throwable e) {
			ErrorLogger.logError(e, "gObserver", "onNotRouteRestServerError");
			e.printStackTrace();
		}
	}
}
