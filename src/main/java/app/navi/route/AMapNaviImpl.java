/*
 * Wraps a navigation session and its native core behind one object, which the app uses to
 * calculate routes, start and stop guidance, control voice prompts and feed locations. The
 * constructor loads the native library once per process, installs logging and crash handling, and
 * builds the shared session, a GPS locator that tracks every 1000 ms, the route settings and the
 * TTS controller, in that order. Most public methods check that the session and its core manager
 * are present, forward the call, catch Throwable, report it through ErrorLogger, and return a
 * default such as false, null or -1. Each route request writes engineType on the session before
 * dispatch, and getNaviInfo, reCalculateRoute, readNaviInfo and readTrafficInfo later branch on
 * that value. destroy stops tracking, releases the locator, session and TTS player, shuts the
 * shared executor and nulls the fields, so later calls hit the null guards.
 */
package app.navi.route;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AimlessModeListener;
import com.amap.api.navi.INavi;
import com.amap.api.navi.NaviSetting;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.enums.AMapNaviOnlineCarHailingType;
import com.amap.api.navi.enums.SoundQuality;
import com.amap.api.navi.enums.TravelStrategy;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import com.autonavi.ae.guide.model.SoundInfo;
import com.autonavi.ae.pos.LocParallelRoads;
import com.autonavi.amap.mapcore.MsgProcessor;
import com.autonavi.amap.navicore.AMapNaviCoreLogger;
import com.autonavi.amap.navicore.AMapNaviCoreManager;
import com.autonavi.amap.navicore.CorePoiInfo;
import com.autonavi.base.amap.mapcore.AeUtil;

import common.util.AppUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements both the public navigation interface and NaviController, and the constructor also
 * registers this object as the listener of its own location tracker.
 */
public final class AMapNaviImpl implements INavi, NaviController
{
	/**
	 * Holds the application context rather than the caller's context, so keeping this object does
	 * not keep an Activity alive.
	 */
	public Context		mContext;
	/**
	 * Mirrors the last setUseInnerVoice call; while it is true the TTS player is registered as a
	 * navigation listener on the session.
	 */
	public boolean		mIsUseInnerVoice	= false;
	public NaviSession		mRouteEngine;
	public TtsController		mTTSPlayer;
	public GpsLocator		mGpsManager;
	/**
	 * Keeps the raw value the caller passed; the 9 to 120 clamp applies only to the copy sent to
	 * the core, and startNavi re-applies this field for naviType 2.
	 */
	public int			mEmulatorNaviSpeed	= 80;
	public	NaviSetting mNaviSetting;

	/**
	 * Makes startAimlessMode and stopAimlessMode no-ops when aimless mode is already in the
	 * requested state.
	 */
	public boolean mAimlessModeStarted = false;
	/**
	 * Set once startNavi has looked for a GPS provider; the check then stays cached in
	 * mIsGpsProviderEnabled for the life of this instance.
	 */
	public boolean mIsGpsProviderEnabledChecked = false;
	public boolean mIsGpsProviderEnabled = false;
	/**
	 * When true, the built-in tracker is stopped, setExtraGPSData forwards caller fixes to the
	 * session, and startNavi skips its GPS readiness check.
	 */
	public boolean	mIsUseExtraGPSData = false;
	
	/**
	 * Steps run in a fixed order: native library and crash handling, then logging, context setup,
	 * the async startup task and config, and only after that the session, locator, settings and
	 * TTS player. A Throwable at any step leaves the later fields null, and the object is still
	 * returned.
	 */
	public AMapNaviImpl(Context context)
	{
		try
		{
			// Every later setup call receives this application context, except
			// TtsController.getInstance, which gets the caller's context.
			this.mContext = context.getApplicationContext();
			ContextHolder.init(this.mContext);
			Context appContext = this.mContext;
			// 加载导航 so 库，并初始化 native 信息与崩溃处理
			try
			{
				NaviUtils.getInfo();
				// The flag is static, so a second instance in the same process skips the library
				// load.
				if (!AeUtil.isNaviSoLoaded) {
					NativeLibLoader loader = NativeLibLoader.Holder.instance;
					NaviUtils.getInfo();
					if (!TextUtils.isEmpty("AMapSDK_NAVI_v7_6_0")) {
						try {
							System.loadLibrary("AMapSDK_NAVI_v7_6_0");
						} catch (Throwable e) {
						}
					}
					AeUtil.isNaviSoLoaded = true;
				}
				// Boolean.parseBoolean returns false for null or for any text other than "true"
				// (case ignored), so a missing "sckey" preference skips the native info
				// initialisation.
				String scKey = Prefs.getString(appContext, SdkPrefs.of(NaviUtils.getInfo()).name, "sckey");
				boolean scEnabled = false;
				try {
					scEnabled = Boolean.parseBoolean(scKey);
				} catch (Throwable e) {
				}
				if (scEnabled) {
					// Read only when "sckey" parses as true; a missing or non-"true" "scisf" value
					// parses to false before it is passed on.
					String scIsf = Prefs.getString(appContext, SdkPrefs.of(NaviUtils.getInfo()).name, "scisf");
					boolean isf = true;
					try {
						isf = Boolean.parseBoolean(scIsf);
					} catch (Throwable e) {
					}
					MsgProcessor.nativeInitInfo(appContext, isf, "navi", "7.6.0", "7.6.0", NaviUtils.nativeInfo);
				}
				// Crash handling is installed only when nothing earlier in this block has thrown.
				AeUtil.initCrashHandle(appContext, false);
			} catch (Throwable e) {
				// A failure while loading or initialising is reported here, and construction
				// continues with the logger and the session.
				ErrorLogger.report(e, "AeUtil", "loadLib");
			}
			// 初始化日志服务
			AMapNaviCoreLogger.init(this.mContext);
			ContextInitializer.Holder.instance.init(this.mContext);
			// The startup task runs on the shared pool, asynchronously and possibly after the
			// constructor returns; destroy later shuts this pool down.
			TaskExecutor.getExecutor().execute(new StartupTask(this.mContext)); 
			ConfigLoader.init(this.mContext);
			
			// The session comes from getInstance, and the locator is created and attached to it
			// afterwards so the session can reach the tracker.
			mRouteEngine = NaviSession.getInstance(this.mContext);
			mGpsManager = new GpsLocator(this.mContext);
			mGpsManager.tracker.listener = this;
			// Tracking starts at construction with the same 1000 ms interval as the no-argument
			// startGPS, so positions can arrive before navigation starts.
			mGpsManager.tracker.start(1000L);
			mRouteEngine.gpsLocator = mGpsManager;

			// Each flag defaults to true when the app config has no value.
			boolean bGridCross = AppUtils.getBoolean(context, "request_grid_cross_able", true);
			boolean bDrivingLimitRide = AppUtils.getBoolean(context, "route_dis_limit_ride_able", true);
			boolean bDrivingLimitWalk = AppUtils.getBoolean(context, "route_dis_limit_walk_able", true);
			boolean bDrivingLimitCar = AppUtils.getBoolean(context, "route_dis_limit_truck_able", true);
			// The default maxima are 1200 for ride, 100 for walk and 5000 for truck, all used when
			// the config lacks the key.
			int nDrivingLimitRide = AppUtils.getInt(context, "route_dis_limit_ride_max", 1200);
			int nDrivingLimitWalk = AppUtils.getInt(context, "route_dis_limit_walk_max", 100);
			int nDrivingLimitCar = AppUtils.getInt(context, "route_dis_limit_truck_max", 5000);
			mNaviSetting = new NaviSetting(this.mContext, mRouteEngine);
			mNaviSetting.setRequestGridCross(bGridCross);
			// Restriction type 1 takes the ride values, 2 the walk values and 5 the truck values
			// read above.
			mNaviSetting.setCalRouteRestriction(1, bDrivingLimitRide, nDrivingLimitRide);
			mNaviSetting.setCalRouteRestriction(2, bDrivingLimitWalk, nDrivingLimitWalk);
			mNaviSetting.setCalRouteRestriction(5, bDrivingLimitCar, nDrivingLimitCar);

			mTTSPlayer = TtsController.getInstance(context);

		} catch (Throwable e) {
			// The object is still returned with whatever fields were set before the failure.
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "init");
		}
	}

	/**
	 * Forwards a fix and its source id to the session. A null location throws at toString, and the
	 * throw is caught and reported, so a null fix never reaches the session.
	 */
	@Override
	public final void setLocation(int source, Location location)
	{
		try
		{
			new StringBuilder("--->  InternalLocation onLocationChanged ").append(location.toString());
			if (mRouteEngine != null) mRouteEngine.setLocation(source, location);
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "setLocation");
		}
	}
	
	/**
	 * Ignores null and listeners already present, so adding the same listener twice still gives
	 * one callback per event. The list lives on the session's event handler, so after destroy no
	 * adds take effect.
	 */
	@Override
	public final void addAMapNaviListener(AMapNaviListener l)
	{
		try
		{
			if (mRouteEngine != null) {
				NaviEventHandler handler = mRouteEngine.eventHandler;
				if (!handler.naviListeners.contains(l) && l != null) handler.naviListeners.add(l);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "addAMapNaviListener");
		}
	}
	
	/**
	 * Uses the same duplicate and null filtering as addAMapNaviListener, on the handler's
	 * aimless-mode list.
	 */
	@Override
	public final void addAimlessModeListener(AimlessModeListener l)
	{
		try
		{
			if (mRouteEngine != null) {
				NaviEventHandler handler = mRouteEngine.eventHandler;
				if (!handler.aimlessModeListeners.contains(l) && l != null) handler.aimlessModeListeners.add(l);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNaviCore", "addAimlessModeListener");
		}
	}
	
	/**
	 * Uses the same duplicate and null filtering as addAMapNaviListener, on the handler's
	 * parallel-road list.
	 */
	@Override
	public final void addParallelRoadListener(ParallelRoadListener l)
	{
		try
		{
			if (mRouteEngine != null) {
				NaviEventHandler handler = mRouteEngine.eventHandler;
				if (!handler.parallelRoadListeners.contains(l) && l != null) handler.parallelRoadListeners.add(l);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNaviCore", "addParallelRoadListener");
		}
	}
	
	/**
	 * Sets engineType to 0 before dispatch so later getters read the drive observer. Returns the
	 * session's result, or false when there is no session or the call throws.
	 */
	@Override
	public final boolean calculateDriveRoute(List<NaviLatLng> mStartPoints, List<NaviLatLng> mEndPoints, List<NaviLatLng> mWayPointList, int nStrategy) {
		boolean rst = false;
		try
		{
			AMapNaviCoreLogger.addInfoLog("AMapNavi", "action:calculate");
			if (mRouteEngine != null) {
				mRouteEngine.engineType = 0;
				rst = mRouteEngine.calculateDriveRoute(mStartPoints, mEndPoints, mWayPointList, nStrategy);
			}
			return rst;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "calculateDriveRoute");
		}
		return rst;
	}
	
	/**
	 * Same as the waypoint variant but without waypoints, and it reports under a different tag.
	 */
	@Override
	public final boolean calculateDriveRoute(List<NaviLatLng> mStartPoints, List<NaviLatLng> mEndPoints, int nStrategy) {
		boolean rst = false;
		try
		{
			AMapNaviCoreLogger.addInfoLog("AMapNavi", "action:calculate");
			if (mRouteEngine != null) {
				mRouteEngine.engineType = 0;
				rst = mRouteEngine.calculateDriveRoute(mStartPoints, mEndPoints, nStrategy);
			}
			return rst;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "calculateDriveRoute1");
		}
		return rst;
	}
	
	/**
	 * Ride to an end point only: the core receives travel type 2 with a null start and the single
	 * strategy. A null end point triggers notifyCalcRouteResult with code 6 and no core call, and
	 * returns false.
	 */
	@Override
	public final boolean calculateRideRoute(NaviLatLng mEndPoint) {
		boolean rst = false;
		try {
			AMapNaviCoreLogger.addInfoLog("AMapNavi", "action:calculate");
			if (mRouteEngine != null) {
				mRouteEngine.engineType = 2;
				try {
					// An Exception here is printed but not reported, and the method returns false.
					if (mEndPoint == null) {
						mRouteEngine.notifyCalcRouteResult(new AMapCalcRouteResult(6));
					} else {
						CorePoiInfo endInfo = NaviSession.toCorePoiInfo(mEndPoint, 0.1111F);
						if (mRouteEngine.coreManager != null)
							rst = mRouteEngine.coreManager.calculateTravelRoute(2, null, endInfo, TravelStrategy.SINGLE.getValue());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return rst;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "calculateRideRoute");
		}
		return rst;
	}
	
	/**
	 * Unlike the end-only variant, this passes both points to the session's calcRideRoute instead
	 * of calling the core directly.
	 */
	@Override
	public final boolean calculateRideRoute(NaviLatLng mStartPoint, NaviLatLng mEndPoint) {
		boolean rst = false;
		try
		{
			AMapNaviCoreLogger.addInfoLog("AMapNavi", "action:calculate");
			if (mRouteEngine != null) {
				mRouteEngine.engineType = 2;
				rst = mRouteEngine.calcRideRoute(mStartPoint, mEndPoint);
			}
			return rst;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "calculateRideRoute");
		}
		return rst;
	}
	
	/**
	 * Walk to an end point only: engineType is 1 and the core gets travel type 3. A null end point
	 * is handled with code 6, the same way as in calculateRideRoute.
	 */
	@Override
	public final boolean calculateWalkRoute(NaviLatLng mEndPoint) {
		boolean rst = false;
		try
		{
			AMapNaviCoreLogger.addInfoLog("AMapNavi", "action:calculate");
			if (mRouteEngine != null) {
				mRouteEngine.engineType = 1;
				try {
					if (mEndPoint == null) {
						mRouteEngine.notifyCalcRouteResult(new AMapCalcRouteResult(6));
					} else {
						CorePoiInfo endInfo = NaviSession.toCorePoiInfo(mEndPoint, 0.1111F);
						if (mRouteEngine.coreManager != null)
							rst = mRouteEngine.coreManager.calculateTravelRoute(3, null, endInfo, TravelStrategy.SINGLE.getValue());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return rst;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "calculateWalkRoute");
		}
		return rst;
	}
	
	/**
	 * Walk with an explicit start, delegated to the session's calcWalkRoute.
	 */
	@Override
	public final boolean calculateWalkRoute(NaviLatLng mStartPoint, NaviLatLng mEndPoint) {
		boolean rst = false;
		try
		{
			AMapNaviCoreLogger.addInfoLog("AMapNavi", "action:calculate");
			if (mRouteEngine != null) {
				mRouteEngine.engineType = 1;
				rst = mRouteEngine.calcWalkRoute(mStartPoint, mEndPoint);
			}
			return rst;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "calculateWalkRoute");
		}
		return rst;
	}
	
	/**
	 * Drive between POI ids. It returns true once the session call returns without throwing, so
	 * true means the request was dispatched, not that a route was found.
	 */
	@Override
	public final boolean calculateDriveRoute(String start, String end, List<String> wayPOIIds, int nStrategy) {
		boolean rst = false;
		try
		{
			AMapNaviCoreLogger.addInfoLog("AMapNavi", "action:calculate");
			if (mRouteEngine != null) {
				mRouteEngine.engineType = 0;
				mRouteEngine.calcDriveRouteBetweenPoiIds(start, end, wayPOIIds, nStrategy);
				rst = true;
			}
			return rst;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNaviCore", "calculateDriveRoute2");
		}
		return rst;
	}
	
	/**
	 * Stores start, end and strategy on the session, then runs RideRouteTask on the shared
	 * executor and returns true at once. A null strategy throws at getValue before anything is
	 * stored, so the result is false.
	 */
	@Override
	public final boolean calculateRideRoute(NaviPoi startPoi, NaviPoi endPoi,TravelStrategy strategy) {
		boolean rst = false;
		try
		{
			AMapNaviCoreLogger.addInfoLog("AMapNavi", "action:calculate");
			if (mRouteEngine != null) {
				mRouteEngine.engineType = 2;
				int value = strategy.getValue();
				mRouteEngine.startPoi = startPoi;
				mRouteEngine.endPoi = endPoi;
				mRouteEngine.travelStrategy = value;
				TaskExecutor.getExecutor().execute(new RideRouteTask(mRouteEngine, startPoi, endPoi, value));
				rst = true;
			}
			return rst;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "calculateRideRoute POI");
		}
		return rst;
	}
	
	/**
	 * Works like the NaviPoi ride variant, with engineType 1 and WalkRouteTask.
	 */
	@Override
	public final boolean calculateWalkRoute(NaviPoi startPoi, NaviPoi endPoi, TravelStrategy strategy) {
		boolean rst = false;
		try
		{
			AMapNaviCoreLogger.addInfoLog("AMapNavi", "action:calculate");
			if (mRouteEngine != null) {
				mRouteEngine.engineType = 1;
				int value = strategy.getValue();
				mRouteEngine.startPoi = startPoi;
				mRouteEngine.endPoi = endPoi;
				mRouteEngine.travelStrategy = value;
				TaskExecutor.getExecutor().execute(new WalkRouteTask(mRouteEngine, startPoi, endPoi, value));
				rst = true;
			}
			return rst;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "calculateWalkRoute POI");
		}
		return rst;
	}

	/**
	 * Drive from a start POI id through a list of POI ids. It returns true once the request is
	 * dispatched.
	 */
	@Override
	public final boolean calculateDriveRoute(String start, List<String> wayPOIIDList, int strategy) {
		boolean ret = false;
		try
		{
			AMapNaviCoreLogger.addInfoLog("AMapNavi", "action:calculate");
			if (mRouteEngine != null) {
				mRouteEngine.engineType = 0;
				mRouteEngine.calcDriveRouteToPoiId(start, wayPOIIDList, strategy);
				ret = true;
			}
			return ret;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNaviCore", "calculateDriveRoute3");
		}
		return ret;
	}
	
	/**
	 * Drive by NaviPoi objects, with no preloaded route data, which is the null argument.
	 */
	@Override
	public final boolean calculateDriveRoute(NaviPoi startPoi, NaviPoi endPoi, List<NaviPoi> wayPOIList, int strategy) {
		boolean ret = false;
		try
		{
			AMapNaviCoreLogger.addInfoLog("AMapNavi", "action:calculate");
			if (mRouteEngine != null) {
				mRouteEngine.engineType = 0;
				// Because && binds tighter than ||, a null startPoi short-circuits before
				// getCoordinate. For example, a start with no coordinate and an empty POI id gives
				// true, and a start with a coordinate gives false.
				try {
					// 最后一个参数：起点缺失（无坐标且无 POI id）时为 true
					mRouteEngine.calcDriveRouteByPoi(startPoi, endPoi, wayPOIList, strategy, null,
							startPoi == null || startPoi.getCoordinate() == null && TextUtils.isEmpty(startPoi.getPoiId()));
				} catch (Throwable e) {
					// This inner failure returns false directly, so the outer catch and its tag
					// never see it.
					ErrorLogger.report(e, "A8C", "calculateDriveRoute by NaviPoi");
					return false;
				}
				// Returns true once the request is handed over, false if the call above threw.
				ret = true;
			}
			return ret;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "calculateDriveRoute4");
		}
		return ret;
	}
	
	/**
	 * Tears down in this order: stop and release the locator, release the session, destroy the TTS
	 * player, clear the NaviState singleton, shut the shared executor, destroy the settings and
	 * flush the log. Each field is nulled, so most methods here become no-ops that return
	 * defaults.
	 */
	@Override
	public final void destroy()
	{
		try
		{
			if (mGpsManager != null)
			{
				LocationTracker tracker = mGpsManager.tracker;
				// Stops the source only if the tracker started and has one; this is the same
				// sequence stopGPS uses.
				if (tracker.started && tracker.source != null) {
					tracker.source.stop();
					tracker.started = false;
				}
				mGpsManager.release();
				mGpsManager = null;
			}
			if (mRouteEngine != null)
			{
				mRouteEngine.release();
				mRouteEngine = null;
			}
			if (mTTSPlayer != null)
			{
				mTTSPlayer.destroy();
				mTTSPlayer = null;
			}
			NaviState.instance = null;
			// shutdown lets already submitted tasks finish but accepts no new ones; the static
			// field is then cleared.
			if (TaskExecutor.executor != null && !TaskExecutor.executor.isShutdown())
				TaskExecutor.executor.shutdown();
			TaskExecutor.executor = null;
			mNaviSetting.destroy();
			AMapNaviCoreLogger.flushLog();
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "destroy");
		}
	}
	
	@Override
	public final int getEngineType()
	{
		// Returns -1 without a session; otherwise it returns the engineType written by the last
		// route request or startAimlessMode.
		return mRouteEngine != null ? mRouteEngine.engineType : -1;
	}
	
	@Override
	public final boolean getIsUseExtraGPSData() {
		return mIsUseExtraGPSData;
	}
	
	@Override
	public final boolean getIsUseInnerVoice()
	{
		return mIsUseInnerVoice;
	}
	
	@Override
	public final long getNaviCoreManager() {
		// Returns the core's native pointer, or 0 when there is no session or core.
		return mRouteEngine != null && mRouteEngine.coreManager != null ? mRouteEngine.coreManager.getNativePtr() : 0L;
	}
	
	@Override
	public final List<AMapNaviGuide> getNaviGuideList() {
		try
		{
			if (mRouteEngine != null) return mRouteEngine.getGuideList();
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "getNaviGuideList");
		}
		return null;
	}
	
	/**
	 * Reads the drive observer when engineType is 0 and the travel observer for any other value.
	 * It returns that observer's stored NaviInfo without querying the core, so it can be null
	 * before the first update.
	 */
	@Override
	public final NaviInfo getNaviInfo() {
		NaviInfo rst = null;
		try
		{
			if (mRouteEngine != null) {
				try {
					rst = mRouteEngine.engineType == 0 ? mRouteEngine.driveObserver.naviInfo : mRouteEngine.travelObserver.naviInfo;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return rst;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNaviCore", "getNaviInfo");
		}
		return rst;
	}
	
	@Override
	public final AMapNaviPath getNaviPath()
	{
		try
		{
			if (mRouteEngine != null) return mRouteEngine.getCurrentPath();
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "getNaviPath");
		}
		return null;
	}
	
	@Override
	public final HashMap<Integer, AMapNaviPath> getNaviPaths()
	{
		try {
			if (mRouteEngine != null) return mRouteEngine.getMultipleNaviPathsCalculated();
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "getNaviPaths");
		}
		return null;
	}
	
	@Override
	public final NaviSetting getNaviSetting() {
		return mNaviSetting;
	}
	
	@Override
	public final int getNaviType()
	{
		return mRouteEngine != null ? mRouteEngine.naviType : -1;
	}
	
	@Override
	public final String getRouteSdkVersion() {
		return mRouteEngine != null && mRouteEngine.coreManager != null ? mRouteEngine.coreManager.getRouteSdkVersion() : null;
	}
	
	@Override
	public final String getRouteVersion() {
		return mRouteEngine != null && mRouteEngine.coreManager != null ? mRouteEngine.coreManager.getRouteVersion() : null;
	}
	
	/**
	 * Returns the traffic statuses of the session's current path, or null when there is no
	 * session, no current path, or the lookup throws.
	 */
	@Override
	public final List<AMapTrafficStatus> getTrafficStatuses(int start, int end) {
		List<AMapTrafficStatus> rst = null;
		try
		{
			if (mRouteEngine != null) {
				try {
					if (mRouteEngine.getCurrentPath() != null) rst = mRouteEngine.getCurrentPath().getTrafficStatuses();
				} catch (Throwable e) {
					ErrorLogger.report(e, "A8C", "getTrafficStatuses");
					e.printStackTrace();
				}
			}
			return rst;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "getTrafficStatuses");
		}
		return null;
	}
	
	@Override
	public final boolean isGpsReady()
	{
		// Reports the session's gpsReady flag, or false when there is no session.
		return mRouteEngine != null ? mRouteEngine.gpsReady : false;
	}
	
	@Override
	public final void pauseNavi()
	{
		try
		{
			if (mRouteEngine != null && mRouteEngine.coreManager != null) mRouteEngine.coreManager.pauseNavi();
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "pauseNavi");
		}
	}
	
	/**
	 * Has no catch, unlike most methods here. It returns false when config key "tts_custom_able"
	 * is off. The priority is 1 only when the caller asks for forcible and "tts_custom_forcible"
	 * allows it, otherwise -2; for example, forcible true with the config false gives -2. It
	 * returns true whenever a session exists, even without a core.
	 */
	@Override
	public final boolean playTTS(String text, boolean forcible) {
		if (!AppUtils.getBoolean(mContext, "tts_custom_able", true)) return false;
		boolean enable = AppUtils.getBoolean(mContext, "tts_custom_forcible", true);
		SoundInfo sound = new SoundInfo();
		sound.text = text;
		sound.type = -200;
		sound.priority = (forcible && enable) ? 1 : -2;
		sound.uId = 0;
		if (mRouteEngine != null) {
			if (mRouteEngine.coreManager != null) mRouteEngine.coreManager.playCustomTTS(sound);
			return true;
		}
		return false;
	}

	/**
	 * Sends caller-supplied route bytes through the same calcDriveRouteByPoi path as the NaviPoi
	 * drive request, with the missing-start flag fixed to false. Unlike that method it leaves
	 * engineType unchanged.
	 */
	@Override
	public final boolean pushDriveRouteWithData(byte[] routeData, NaviPoi start,NaviPoi end, List<NaviPoi> wayPoiList, int strategy) {
		if (mRouteEngine != null) {
			try {
				mRouteEngine.calcDriveRouteByPoi(start, end, wayPoiList, strategy, routeData, false);
			} catch (Throwable e) {
				ErrorLogger.report(e, "A8C", "pushDriveRouteWithData");
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * A drive engine recalculates with the given strategy. Travel engines ignore nStrategy and
	 * pass the travel type, so engineType 2 gives 2 and any other value, such as 1, gives 3.
	 */
	@Override
	public final boolean reCalculateRoute(int nStrategy) {
		boolean rst = false;
		try {
			AMapNaviCoreLogger.addInfoLog("AMapNavi", "action:recalculate");
			if (mRouteEngine != null) {
				if (mRouteEngine.engineType == 0) {
					rst = mRouteEngine.reCalculateRoute(nStrategy);
				} else {
					try {
						AMapNaviCoreManager coreManager = mRouteEngine.coreManager;
						// 骑行引擎用 2，步行用 3
						if (coreManager != null) rst = coreManager.reCalculateTravelRoute(mRouteEngine.engineType != 2 ? 3 : 2);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return rst;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "reCalculateRoute");
		}
		return rst;
	}
	
	/**
	 * Drive uses playNaviManual and travel engines use playTravelTRManual. It returns false when
	 * there is no session or the call throws.
	 */
	@Override
	public final boolean readNaviInfo()
	{
		try
		{
			if (mRouteEngine != null) {
				AMapNaviCoreManager coreManager = mRouteEngine.coreManager;
				return coreManager != null ? (mRouteEngine.engineType == 0 ? coreManager.playNaviManual() : coreManager.playTravelTRManual()) : true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "readNaviInfo");
		}
		return false;
	}
	
	/**
	 * The minutes argument is used only by the drive engine; travel engines use the same manual
	 * read as readNaviInfo.
	 */
	@Override
	public final boolean readTrafficInfo(int minutes)
	{
		try
		{
			if (mRouteEngine != null) {
				AMapNaviCoreManager coreManager = mRouteEngine.coreManager;
				return coreManager != null ? (mRouteEngine.engineType == 0 ? coreManager.playTRManual(minutes) : coreManager.playTravelTRManual()) : false;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "readTrafficInfo");
		}
		return false;
	}
	
	/**
	 * Replays each observer's stored state as messages on its handler, so listeners get the latest
	 * values without a new core update. Messages posted to an Android Handler are delivered later
	 * on that handler's thread, in the order they were posted. Only the backup-path step has a
	 * catch; other exceptions propagate to the caller.
	 */
	@Override
    public final void refreshNaviInfo() {
		// 将最近一次的导航状态重新发送给监听者
		NaviSession engine = this.mRouteEngine;
		if (engine != null) {
			GuideObserver driveObserver = engine.driveObserver;
			if (driveObserver != null) {
				Handler handler = driveObserver.handler;
				if (handler != null) {
					AMapNaviLocation location = driveObserver.lastLocation;
					if (location != null) handler.obtainMessage(22, location).sendToTarget();
					com.autonavi.ae.guide.model.NaviInfo[] coreInfos = driveObserver.engineNaviInfos;
					if (coreInfos != null) {
						// Builds one InnerNaviInfo for each engine entry, in the same order,
						// copying remaining distance and time, path id, and segment and link
						// indexes.
						InnerNaviInfo[] innerInfos = new InnerNaviInfo[coreInfos.length];
						int index = 0;
						for (com.autonavi.ae.guide.model.NaviInfo coreInfo : coreInfos) {
							innerInfos[index] = new InnerNaviInfo();
							innerInfos[index].setPathRetainDistance(coreInfo.routeRemainDist);
							innerInfos[index].setPathRetainTime(coreInfo.routeRemainTime);
							innerInfos[index].setPathId(coreInfo.pathID);
							innerInfos[index].setCurStep(coreInfo.curSegIdx);
							innerInfos[index].setCurLink(coreInfo.curLinkIdx);
							index++;
						}
						// These three messages are sent only when engine infos exist. Message 63
						// below is sent whenever the handler exists.
						driveObserver.handler.obtainMessage(1, driveObserver.naviInfo).sendToTarget();
						driveObserver.handler.obtainMessage(27, driveObserver.innerNaviInfo).sendToTarget();
						driveObserver.handler.obtainMessage(60, innerInfos).sendToTarget();
					}
					driveObserver.handler.sendEmptyMessage(63);
					LocParallelRoads parallelRoads = driveObserver.parallelRoads;
					if (parallelRoads != null) driveObserver.handler.obtainMessage(6, parallelRoads).sendToTarget();
				}
				// Reads the same drive handler typed as NaviEventHandler so that its statusFlag
				// can be sent, with a separate null check.
				NaviEventHandler eventHandler = engine.driveObserver.handler;
				if (eventHandler != null) eventHandler.obtainMessage(36, Boolean.valueOf(eventHandler.statusFlag)).sendToTarget();
			}
			RoutePathObserver routeObserver = engine.routeObserver;
			if (routeObserver != null) {
				try {
					// Backup paths are not replayed while the session's naviType is 2.
					if (routeObserver.session.naviType != 2 && routeObserver.eventHandler != null)
						routeObserver.eventHandler.obtainMessage(47, routeObserver.backupPaths).sendToTarget();
				} catch (Throwable e) {
					ErrorLogger.report(e, "rObserver", "updateBackupPath");
				}
			}
			TravelNaviObserver travelObserver = engine.travelObserver;
			if (travelObserver != null) {
				Handler travelHandler = travelObserver.messenger;
				if (travelHandler != null) {
					AMapNaviLocation location = travelObserver.naviLocation;
					if (location != null) travelHandler.obtainMessage(22, location).sendToTarget();
					// The travel info messages are sent only after the observer has recorded a
					// navigation info event.
					if (travelObserver.naviInfoEvent != null) {
						travelHandler.obtainMessage(1, travelObserver.naviInfo).sendToTarget();
						travelHandler.obtainMessage(27, travelObserver.innerNaviInfo).sendToTarget();
					}
				}
			}
		}
	}

	@Override
	public final void removeAMapNaviListener(AMapNaviListener l)
	{
		try
		{
			if (mRouteEngine != null) {
				// Removing a listener that is absent changes nothing; a null list is guarded.
				List<AMapNaviListener> listeners = mRouteEngine.eventHandler.naviListeners;
				if (listeners != null) listeners.remove(l);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "removeAMapNaviListener");
		}
	}
	
	@Override
	public final void removeAimlessModeListener(AimlessModeListener l)
	{
		try
		{
			if (mRouteEngine != null) {
				List<AimlessModeListener> listeners = mRouteEngine.eventHandler.aimlessModeListeners;
				if (listeners != null) listeners.remove(l);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNaviCore", "removeAimlessModeListener");
		}
	}
	
	@Override
	public final void removeParallelRoadListener(ParallelRoadListener l)
	{
		try
		{
			if (mRouteEngine != null) {
				List<ParallelRoadListener> listeners = mRouteEngine.eventHandler.parallelRoadListeners;
				if (listeners != null) listeners.remove(l);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNaviCore", "removeParallelRoadListener");
		}
	}
	
	@Override
	public final void resumeNavi()
	{
		try
		{
			if (mRouteEngine != null && mRouteEngine.coreManager != null) mRouteEngine.coreManager.resumeNavi();
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "resumeNavi");
		}
	}
	
	@Override
	public final void selectMainPathID(long pathId)
	{
		try
		{
			// Passes the chosen path id to the core, which switches its main path; there is no
			// effect without a session or core.
			if (mRouteEngine != null && mRouteEngine.coreManager != null) mRouteEngine.coreManager.changeNaviPathToMainPath(pathId);
		} catch (Throwable e) {
			ErrorLogger.report(e, "AMapNaviCore", "selectMainPathID");
		}
	}
	
	@Override
	public final boolean selectRouteId(int routeID) {
		try
		{
			// Returns the session's result, or false when there is no session or it throws.
			if (mRouteEngine != null) return mRouteEngine.selectRoute(routeID);
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "selectRouteId");
		}
		return false;
	}
	
	/**
	 * When config key "online_car_hailing_able" is off, the core receives NONE instead of the
	 * requested type. The statistics event always records the caller's type, even when NONE was
	 * sent. A null type throws at getValue, and the throw is caught and reported.
	 */
	@Override
	public final void setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType type)
	{
		try
		{
			if (mRouteEngine != null) {
				boolean enable = AppUtils.getBoolean(mRouteEngine.context, "online_car_hailing_able", true);
				if (mRouteEngine.coreManager != null)
					mRouteEngine.coreManager.setOnlineCarHailingType((enable ? type : AMapNaviOnlineCarHailingType.NONE).getValue());
			}
			StatEvent statEvent = new StatEvent(mContext, "navi", "7.6.0", "O007");
			JSONObject information = new JSONObject();
			information.put("amap_navi_share", "" + type.getValue());
			statEvent.setContent(information.toString());
			StatReporter.report(statEvent, mContext);
		} catch (Throwable e) {
			ErrorLogger.report(e, "AMapNavi", "setAMapNaviOnlineCarHailingType");
		}
	}
	
	@Override
	public final boolean setBroadcastMode(int nModeType)
	{
		try
		{
			// Returns true whenever a session exists, even when there is no core to receive the
			// mode.
			if (mRouteEngine != null) {
				if (mRouteEngine.coreManager != null) mRouteEngine.coreManager.setBroadcastMode(nModeType);
				return true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "setBroadcastMode");
		}
		return false;
	}
	
	/**
	 * A null carinfo is ignored. Otherwise the info is stored on the session first, and the core
	 * then gets the vehicle info and carinfo's own restriction flag.
	 */
	@Override
	public final void setCarInfo(AMapCarInfo carinfo) {
		try
		{
			if (mRouteEngine != null && carinfo != null) {
				mRouteEngine.carInfo = carinfo;
				AMapNaviCoreManager coreManager = mRouteEngine.coreManager;
				if (coreManager != null) {
					coreManager.setVehicleInfo(carinfo);
					mRouteEngine.coreManager.setETARestriction(carinfo.isRestriction());
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "setCarInfo");
		}
	}

	/**
	 * Creates the session's car info if it is missing and stores serialNo followed by carNum, so
	 * "AB" and "123" become "AB123". The core's ETA restriction is then switched on regardless of
	 * the car info flag.
	 */
	@Override
	public final void setCarNumber(String serialNo, String carNum) {
		try
		{
			if (mRouteEngine != null) {
				if (mRouteEngine.carInfo == null) mRouteEngine.carInfo = new AMapCarInfo();
				mRouteEngine.carInfo.setCarNumber(serialNo.concat(carNum));
				AMapNaviCoreManager coreManager = mRouteEngine.coreManager;
				if (coreManager != null) {
					coreManager.setVehicleInfo(mRouteEngine.carInfo);
					mRouteEngine.coreManager.setETARestriction(true);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "setCarNumber()");
		}
	}
	
	@Override
	public final void setConnectionTimeout(int nConnectionTimeout) {
		try
		{
			// Sets a static floor of 3000 for all requests: 1000 becomes 3000, and 5000 stays
			// 5000.
			NetworkConfig.connectionTimeout = nConnectionTimeout < 3000 ? 3000 : nConnectionTimeout;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNaviCore", "setConnectionTimeout");
		}
	}
	
	@Override
	public final void setDetectedMode(int nMode)
	{
		// 不做任何处理
	}

	/**
	 * The raw value is stored first, so it survives even without a core. Only the copy sent to the
	 * core is clamped, for example 150 to 120 and 5 to 9.
	 */
	@Override
	public final void setEmulatorNaviSpeed(int nSpeed)
	{
		try
		{
			mEmulatorNaviSpeed = nSpeed;
			if (mRouteEngine != null && mRouteEngine.coreManager != null) {
				if (nSpeed < 9)
					nSpeed = 9;
				else if (nSpeed > 120) nSpeed = 120;
				mRouteEngine.coreManager.setEmulatorNaviSpeed(nSpeed);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "setEmulatorNaviSpeed");
		}
	}
	
	@Override
	public final void setExtraGPSData(int nDataTypeFlag, Location location)
	{
		// Null fixes are dropped; others reach the session only while extra-GPS mode is on, and
		// are otherwise silently ignored.
		if (location == null)
			return;
		try
		{
			if (mIsUseExtraGPSData) setLocation(nDataTypeFlag, location);
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "setExtraGPSData");
		}
	}
	
	/**
	 * Clamps to 5000 to 15000 ms, then integer-divides to whole seconds: 7800 gives 7, 20000 gives
	 * 15 and 1000 gives 5. It has no catch.
	 */
	@Override
	public final void setGpsWeakDetecedInterval(long interval)
	{
		if (mRouteEngine != null)
		{
			interval = interval > 15000L ? 15000L : interval < 5000L ? 5000L : interval;
			if (mRouteEngine.coreManager != null) mRouteEngine.coreManager.setGPSWeakDetecedInterval((int) (interval / 1000L));
		}
	}
	
	/**
	 * Switching extra-GPS mode on stops the built-in tracker so the two sources do not both feed
	 * the session; switching it off restarts the tracker at 1000 ms.
	 */
	@Override
	public final void setIsUseExtraGPSData(boolean isUseExtraGPSData) {
		try
		{
			mIsUseExtraGPSData = isUseExtraGPSData;
			if (mIsUseExtraGPSData) {
				stopGPS();
			} else {
				startGPS();
			}
		} catch (Throwable e) {
			ErrorLogger.report(e, "AMapNavi", "setIsUseExtraGPSData");
		}
	}
	
	@Override
	public final void setMultipleRouteNaviMode(boolean isMulti)
	{
		try
		{
			// Passes the multi-path flag to the core; there is no effect without a session or
			// core.
			if (mRouteEngine != null && mRouteEngine.coreManager != null) mRouteEngine.coreManager.setMultiPathsNaviMode(isMulti);
		} catch (Throwable e) {
			ErrorLogger.report(e, "AMapNaviCore", "setMultipleRouteNaviMode");
		}
	}
	
	@Override
	public final void setReCalculateRouteForTrafficJam(boolean isReCalculateRouteForTrafficJam)
	{
		// 不做任何处理
	}
	
	@Override
	public final void setReCalculateRouteForYaw(boolean isReCalculateRouteForYaw)
	{
		// 不做任何处理
	}
	
	@Override
	public final void setSoTimeout(int nSOTimeout)
	{
		try
		{
			// Applies the same 3000 floor as setConnectionTimeout, to a separate static field.
			NetworkConfig.soTimeout = nSOTimeout < 3000 ? 3000 : nSOTimeout;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNaviCore", "setSoTimeout");
		}
	}
	
	@Override
	public final void setUseInnerVoice(boolean useinnervoice)
	{
		// Uses the variant that does not share the TTS service.
		setUseInnerVoice(useinnervoice, false);
	}
	
	@Override
	public final void startAimlessMode(int type)
	{
		// Only types 1 to 3 are accepted, and any other value is ignored.
		if (type <= 0 || type > 3) return;
		try
		{
			if (mAimlessModeStarted) return;
			// Without a session nothing changes and the started flag stays false, so a later call
			// can retry.
			if (mRouteEngine != null) {
				// Sets engineType 0 and naviType 3, so getters read the drive observer and
				// startNavi refuses until stopAimlessMode resets naviType to -1.
				mRouteEngine.engineType = 0;
				if (mRouteEngine.coreManager != null) mRouteEngine.coreManager.setCruiseDetectedMode(type);
				if (mRouteEngine.eventHandler != null) mRouteEngine.eventHandler.obtainMessage(26, Integer.valueOf(3)).sendToTarget();
				mRouteEngine.naviType = 3;
				startGPS();
				mAimlessModeStarted = true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNaviCore", "startAimlessMode");
		}
	}
	
	@Override
	public final boolean startGPS()
	{
		try
		{
			// Uses the same 1000 ms interval as the constructor. It returns true even when there
			// is no locator.
			if (mGpsManager != null)
			mGpsManager.tracker.start(1000L);
			return true;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "startGPS");
		}
		return false;
	}
	
	/**
	 * For type 1 without extra GPS, it checks GPS readiness, posts the result as message 35, and
	 * starts the tracker. For type 2 it re-applies the stored emulator speed. It then launches and
	 * records a statistics event carrying the engine type.
	 */
	@Override
	public final boolean startNavi(int naviType)
	{
		boolean result = false;
		try
		{
			// Only one navigation or aimless session can run at a time: any naviType other than -1
			// makes this return false.
			if (-1 != getNaviType()) return false;
			if (1 == naviType && !mIsUseExtraGPSData) {
				try
				{
					LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
					// 是否存在 GPS 定位源只检测一次
					try
					{
						// The list of providers is fetched only on the first call and then cached.
						if (!mIsGpsProviderEnabledChecked) {
							List<String> listName = locationManager.getAllProviders();
							mIsGpsProviderEnabled = listName != null && listName.contains(LocationManager.GPS_PROVIDER);
							mIsGpsProviderEnabledChecked = true;
						}
					} catch (Throwable e) {
						e.printStackTrace();
					}
					// GPS counts as ready only when the provider exists and location is enabled.
					// On KitKat and later, the off and battery-saving modes both fail; for
					// example, a present provider in battery-saving mode gives false.
					boolean ready = mIsGpsProviderEnabled;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) ready = false;
					} else {
						int mode = Settings.Secure.getInt(mContext.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
						if (mode == Settings.Secure.LOCATION_MODE_OFF || mode == Settings.Secure.LOCATION_MODE_BATTERY_SAVING) ready = false;
					}

					if (mRouteEngine != null) mRouteEngine.eventHandler.obtainMessage(35, Boolean.valueOf(ready)).sendToTarget();
				} catch (Throwable e) {
					e.printStackTrace();
					ErrorLogger.report(e, "AMapNavi", "onGpsCheck");
				}
				startGPS();
			} else if (2 == naviType) {
				setEmulatorNaviSpeed(mEmulatorNaviSpeed);
			}
			result = mRouteEngine.launchNavi(naviType);
			StatEvent statEvent = new StatEvent(mContext, "navi", "7.6.0", "O004");
			JSONObject information = new JSONObject();
			information.put("param_long_second", "" + getEngineType());
			statEvent.setContent(information.toString());
			StatReporter.report(statEvent, mContext);
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNaviCore", "startNavi");
		}
		return result;
	}
	
	@Override
	public final void startSpeak()
	{
		try
		{
			// Only re-enables playback for later prompts; nothing already stopped is replayed.
			if (mTTSPlayer != null) mTTSPlayer.playEnabled = true;
		} catch (Throwable e) {
			ErrorLogger.report(e, "AMapNavi", "startSpeak");
		}
	}
	
	@Override
	public final void stopAimlessMode()
	{
		try
		{
			// Stopping turns the core's cruise detection off with 0 and resets naviType to -1. It
			// leaves engineType and the GPS tracker as they are.
			if (!mAimlessModeStarted) { return; }
			if (mRouteEngine != null) {
				if (mRouteEngine.coreManager != null) mRouteEngine.coreManager.setCruiseDetectedMode(0);
				if (mRouteEngine.eventHandler != null) mRouteEngine.eventHandler.obtainMessage(38).sendToTarget();
				mRouteEngine.naviType = -1;
				mAimlessModeStarted = false;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNaviCore", "stopAimlessMode");
		}
	}
	
	@Override
	public final boolean stopGPS()
	{
		try
		{
			// Returns true even when no locator exists or the tracker was not running.
			if (mGpsManager != null) {
				LocationTracker tracker = mGpsManager.tracker;
				if (tracker.started && tracker.source != null) {
					tracker.source.stop();
					tracker.started = false;
				}
			}
			return true;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "stopGPS");
		}
		return false;
	}
	
	@Override
	public final void stopNavi()
	{
		try
		{
			AMapNaviCoreLogger.addInfoLog("AMapNavi", "action:stopNavi");
			// Delegates to the session's stopNavigation; without a session it does nothing.
			if (mRouteEngine != null) mRouteEngine.stopNavigation();
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "stopNavi");
		}
	}
	
	@Override
	public final void stopSpeak()
	{
		try
		{
			if (mTTSPlayer != null) {
				// Disables playback before stopping the current prompt.
				mTTSPlayer.playEnabled = false;
				mTTSPlayer.stopPlayback();
			}
		} catch (Throwable e) {
			ErrorLogger.report(e, "AMapNavi", "stopSpeak");
		}
	}

	@Override
	public final void setSoundQuality(SoundQuality q)
	{
	}
	
	/**
	 * Returns the converted strategy, or 0 when there is no session or the conversion throws.
	 */
	@Override
	public final int strategyConvert(boolean congestion, boolean avoidhightspeed, boolean cost, boolean hightspeed, boolean multipleroute)
	{
		try
		{
			if (mRouteEngine != null) {
				int strategy = 0;
				try {
					strategy = AppUtils.convertStrategy(congestion, avoidhightspeed, cost, hightspeed, multipleroute);
				} catch (Throwable e) {
					e.printStackTrace();
					ErrorLogger.report(e, "A8C", "strategyConvert");
				}
				return strategy;
			}
		} catch (Throwable e) {
			ErrorLogger.report(e, "AMapNavi", "strategyConvert");
		}
		return 0;
	}
	
	@Override
	public final void switchParallelRoad()
	{
		try
		{
			// Equivalent to calling switchParallelRoad with type 1.
			if (mRouteEngine != null && mRouteEngine.coreManager != null) mRouteEngine.coreManager.switchParallelRoad(1);
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "switchParallelRoad");
		}
	}

	@Override
	public final void setUseInnerVoice(boolean useinnervoice, boolean usesameTTSService)
	{
		try
		{
			// Writes the flags to the static NaviSettings so other components see them. It then
			// adds the TTS player as a navigation listener or removes it; because add ignores
			// duplicates and nulls, enabling twice registers it once.
			mIsUseInnerVoice = useinnervoice;
			NaviUtils.active = false;
			NaviSettings.useSameTtsService = usesameTTSService;
			NaviSettings.useInnerVoice = useinnervoice;
			if (useinnervoice) {
				addAMapNaviListener(mTTSPlayer);
			} else
				removeAMapNaviListener(mTTSPlayer);
			return;
		} catch (Throwable e) {
			ErrorLogger.report(e, "AMapNavi", "setUseInnerVoice");
		}
	}
	
	@Override
	public final void setTimeForOneWord(int second)
	{
	}

	@Override
	public final void setExtraGPSData(Location location)
	{
		// Uses source flag 1 for the single-argument form.
		setExtraGPSData(1, location);
	}

	@Override
	public final boolean startGPS(long timeInterval,int distanceInterval)
	{
		try {
			// Passes only the time interval to the tracker, and returns true even when there is no
			// locator.
			if (mGpsManager != null)
				mGpsManager.tracker.start(timeInterval);
			return true;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNavi", "startGPS");
		}
		return false;
	}

	@Override
	public final void switchParallelRoad(int mType)
	{
		try
		{
			if (mRouteEngine != null) {
				// Passes the caller's type to the core's switchParallelRoad; there is no effect
				// without a session or core.
				if (mRouteEngine.coreManager != null) mRouteEngine.coreManager.switchParallelRoad(mType);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.report(e, "AMapNaviCore", "switchParallelRoad");
		}
	}

}
