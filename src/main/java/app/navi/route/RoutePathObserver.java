/*
 * Turns the routes computed by the navigation core into NaviPath objects and stores them in a map
 * whose key is the route index plus 12. initNaviPaths rebuilds the map from scratch for the core's
 * current route count and then selects one path. refreshPaths refills the existing NaviPath
 * objects in place, and only when the map size still equals the core's count, so initNaviPaths has
 * to run first. Both go through populatePath, which copies summary fields, splits the route into
 * steps and links, merges neighbouring links with equal traffic status into traffic runs, and
 * tracks the coordinate box. clearPaths, refreshPaths and initNaviPaths are synchronized on this
 * observer; selectPath and populatePath are not.
 */
package app.navi.route;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviForbiddenInfo;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviLimitInfo;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.IndependInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPath;
import com.autonavi.ae.route.model.ForbiddenLineInfo;
import com.autonavi.ae.route.model.ForbiddenWideHighWeightInfo;
import com.autonavi.ae.route.model.LabelInfo;
import com.autonavi.ae.route.model.LineIconPoint;
import com.autonavi.ae.route.model.RouteCamera;
import com.autonavi.ae.route.model.RouteGuideGroup;
import com.autonavi.ae.route.route.Route;
import com.autonavi.ae.route.route.RouteLink;
import com.autonavi.ae.route.route.RouteSegment;
import com.autonavi.amap.navicore.AMapNaviCoreManager;
import com.autonavi.amap.navicore.CorePoiInfo;
import com.autonavi.amap.navicore.model.NaviRouteDifferentInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 路线回调监听
 */
public final class RoutePathObserver {

	/**
	 * Context and event handler are taken from the session once, in the constructor, and are not
	 * read again afterwards.
	 */
	public Context context;

	public NaviEventHandler eventHandler;

	/**
	 * Keys are route index + 12 in initNaviPaths, selectPath and refreshPaths alike, so changing
	 * the offset in one place breaks the lookups in the others.
	 */
	public Map<Integer, NaviPath> pathMap = new HashMap<Integer, NaviPath>();

	public NaviPath[] backupPaths = null;

	/**
	 * 当前选中的路径
	 */
	public NaviPath selectedPath;

	public NaviSession session;

	/**
	 * The session must be non-null and already hold its context and event handler, because both
	 * are read here.
	 */
	public RoutePathObserver(NaviSession session) {
		this.session = session;
		context = session.context;
		eventHandler = session.eventHandler;
	}
	/**
	 * 清空路径
	 */
	public final synchronized void clearPaths() {
		try {
			// Resets the shared RouteStore before this observer's own state; if reset throws, the
			// exception is only logged and pathMap and selectedPath stay as they were.
			RouteStore.reset();
			pathMap.clear();
			selectedPath = null;
		} catch (Throwable e) {
			ErrorLogger.logException(e, "MyRouteObserver", "destroy");
		}
	}

	/**
	 * 选中第index条路径为显示路径
	 * 
	 * @param index
	 */
	public final void selectPath(int index) {
		// Only the upper bound is checked: with 3 paths, index 2 selects key 14, while index 3 is
		// ignored and the previous selection is kept.
		if (pathMap != null && pathMap.size() > index) {
			selectedPath = pathMap.get(index + 12);
		}
	}

	/**
	 * 刷新path
	 */
	public final synchronized void refreshPaths() {
		try {
			AMapNaviCoreManager coreManager = session.coreManager;
			int pathCount = 0;
			if (coreManager != null) {
				pathCount = coreManager.getPathCount();
			}
			// With no core manager or no routes there is nothing to refresh, and the map is left
			// as it is.
			if (pathCount <= 0) {
				return;
			}
			// Refresh only rewrites objects that already exist; if the route count changed since
			// initNaviPaths, the stale map is kept and initNaviPaths must be called again.
			if (pathMap == null || pathMap.size() != pathCount) {
				return;
			}
			for (int i = 0; i < pathCount; i++) {
				Route corePath = null;
				if (coreManager != null) {
					corePath = coreManager.getRoute(i);
				}
				NaviPath naviPath = pathMap.get(i + 12);
				// populatePath overwrites fields on the same NaviPath instance, so code already
				// holding selectedPath sees the new values without reselecting.
				populatePath(corePath, naviPath, i);
			}
		} catch (Throwable e) {
			ErrorLogger.logException(e, "MyRouteObserver", "refreshPaths");
			e.printStackTrace();
		}
	}
	
	/**
	 * 生成导航路径
	 */
	public final synchronized void initNaviPaths(int selectIndex, String labelId) {
		try {
			AMapNaviCoreManager coreManager = session.coreManager;
			int pathCount = 0;
			if(coreManager != null) {
				pathCount = coreManager.getPathCount();
			}
			
			// Returning here keeps the previous map, keys and selection untouched.
			if(pathCount <= 0) {
				return;
			}
			pathMap.clear();
			// pathKeys[i] records the map key of route i, so 3 routes give keys 12, 13 and 14.
			pathKeys = new int[pathCount];
			for(int index = 0; index < pathCount; index++) {
				Route route = null;
				if(coreManager != null) {
					route = coreManager.getRoute(index);
				}

				NaviPath naviPath = new NaviPath();
				this.populatePath(route, naviPath, index);
				naviPath.setLabelId(labelId);
				int key = index + 12;
				this.pathKeys[index] = key;
				this.pathMap.put(Integer.valueOf(key), naviPath);
			}

			// Selection runs only after the map is complete, because selectPath compares the index
			// against the map size.
			this.selectPath(selectIndex);
		} catch (Throwable e) {
			ErrorLogger.logException(e, "MyRouteObserver", "initNaviPath");
			e.printStackTrace();
		}
	}

	/**
	 * 将corePath中的属性设置到path中
	 * 
	 * @param corePath
	 * @param path
	 * @param pathIndex
	 */
	public final void populatePath(Route corePath, NaviPath path, int pathIndex) {
		// A null core route leaves the target path unchanged.
		if(corePath == null) {
			return;
		}
		try {
			LineIconPoint[] iconPOI = corePath.getLineIconPoints();
			// Index, counted over all links of the whole route, of the first link in the traffic
			// run currently being collected.
			int statusLinkIndex = 0;
			// Only the first icon point of type 0 becomes the car-to-foot point; any later ones
			// are skipped by the break.
			if(iconPOI != null && iconPOI.length > 0) {
				for(int index = 0; index < iconPOI.length; ++index) {
					LineIconPoint iconPoint = iconPOI[index];
					if(iconPoint != null && iconPoint.type == 0) {
						path.setCarToFootPoint(new NaviLatLng(iconPoint.lat, iconPoint.lon));
						break;
					}
				}
			}

			AMapNaviCoreManager coreManager = session.coreManager;
			CorePoiInfo startPoiInfo = null;
			if(coreManager != null) {
				startPoiInfo = coreManager.getStartPoi();
			}
			path.setStartPoint(startPoiInfo.locPoint);

			CorePoiInfo endPoiInfo = null;
			if(coreManager != null) {
				endPoiInfo = coreManager.getEndPoi();
			}
			path.setEndPoint(endPoiInfo.locPoint);

			ArrayList<NaviLatLng> noPass = new ArrayList<NaviLatLng>();
			List<CorePoiInfo> nopassPOI = null;
			if(coreManager != null) {
				nopassPOI = coreManager.getWayPoisNoPass();
			}

			Iterator<CorePoiInfo> wayPoiIterator = nopassPOI.iterator();
			while(wayPoiIterator.hasNext()) {
				CorePoiInfo wayPoi = wayPoiIterator.next();
				noPass.add(wayPoi.locPoint);
			}

			path.setWayPoint(noPass);
			// One slot per no-pass way point; the segment loop later fills the slots in order with
			// the last coordinate index of each step whose assist action is 35.
			path.amapNaviPath.wayPointIndex = new int[noPass.size()];
			path.setIndependentInfo(buildIndependInfos(corePath));

			long pathId = corePath.getPathId();
			path.setPathId(pathId);

			int routeLength = corePath.getRouteLength();
			path.setAllLength(routeLength);

			int routeTime = corePath.getRouteTime();
			path.setAllTime(routeTime);

			path.setStepsCount(corePath.getSegmentCount());

			int tollCost = corePath.getTollCost();
			path.setTollCost(tollCost);

			path.setStrategy(NaviState.strategy);

			// The first core label wins; without labels the first route is marked 推荐 and the
			// others 常规; if reading labels throws, the label is empty.
			String label = "";
			try {
				LabelInfo[] labels = corePath.getLabel();
				if(labels != null && labels.length > 0) {
					LabelInfo firstLabel = labels[0];
					label = firstLabel.content;
				} else if(pathIndex == 0) {
					label = "推荐";
				} else {
					label = "常规";
				}
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorLogger.logException(e, "rObserver", "getLabels");
				label = "";
			}

			path.setLabels(label);

			path.setRestrictionInfo(corePath.getRestrictionInfo());

			path.setTrafficIncident(corePath.getRouteIncident());

			ArrayList<AMapNaviCameraInfo> cameraInfos = new ArrayList<AMapNaviCameraInfo>();
			try {
				RouteCamera[] cameras = corePath.getCameras();
				if(cameras != null) {
					for(int index = 0; index < cameras.length; ++index) {
						cameraInfos.add(new AMapNaviCameraInfo(cameras[index]));
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorLogger.logException(e, "rObserver", "getCameraInfos");
			}

			path.setCameras(cameraInfos);

			path.setCityAdcodeList(corePath.getCityAdCodeList());

			// Limit and forbidden lists stay null rather than empty when the core reports none or
			// reading them throws.
			ArrayList<AMapNaviLimitInfo> arrLimitInfo = null;
			try {
				ForbiddenWideHighWeightInfo[] limitInfos = corePath.getForbiddenWideHighWeightInfo();
				if(limitInfos != null && limitInfos.length > 0) {
					arrLimitInfo = new ArrayList<AMapNaviLimitInfo>();
					for(int index = 0; index < limitInfos.length; ++index) {
						arrLimitInfo.add(new AMapNaviLimitInfo(limitInfos[index]));
					}
				} else {
					arrLimitInfo = null;
				}
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorLogger.logException(e, "rObserver", "getRouteLimitInfo");
			}

			path.setLimitInfos(arrLimitInfo);

			ArrayList<AMapNaviForbiddenInfo> arrForbiddenInfo = null;
			try {
				ForbiddenLineInfo[] serializedForbiddenInfo = corePath.getForbiddenLineInfo();
				if(serializedForbiddenInfo != null && serializedForbiddenInfo.length > 0) {
					arrForbiddenInfo = new ArrayList<AMapNaviForbiddenInfo>();
					for(int index = 0; index < serializedForbiddenInfo.length; ++index) {
						AMapNaviForbiddenInfo forbiddenInfo = new AMapNaviForbiddenInfo(serializedForbiddenInfo[index]);
						arrForbiddenInfo.add(forbiddenInfo);
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorLogger.logException(e, "rObserver", "getForbiddenInfo");
			}
			path.setForbiddenInfos(arrForbiddenInfo);

			String mainRoadName = corePath.getMainRoadName();
			path.setMainRoadInfo(mainRoadName);

			RouteGuideGroup[] arrGuideGroups = corePath.getGuideGroups();
			path.setGuideGroups(arrGuideGroups);

			path.setRouteType(1);

			ArrayList<AMapNaviStep> listEntity = new ArrayList<AMapNaviStep>();
			ArrayList<NaviLatLng> arrLightLatLng = new ArrayList<NaviLatLng>();
			ArrayList<NaviLatLng> listAllStepCoords = new ArrayList<NaviLatLng>();
			ArrayList<AMapTrafficStatus> listTraffic = new ArrayList<AMapTrafficStatus>();
			int segmentCount = corePath.getSegmentCount();
			// Min and max start at opposite extremes so the first coordinate sets both; if no link
			// has any coordinates, they remain at ±Double.MAX_VALUE.
			double maxLat = -Double.MAX_VALUE;
			double maxLon = -Double.MAX_VALUE;
			int trafficLength = 0;
			double minLat = Double.MAX_VALUE;
			// Index of the last point added over all steps; starting at -1 makes the first step
			// start at 0.
			int coordIndex = -1;
			int wayPointCount = 0;
			// Running count of links over the whole route, used as the link index where each
			// traffic run starts.
			int linkCounter = 0;
			double minLon = Double.MAX_VALUE;
			// -1 means no link has been seen yet, so no run is closed at the very first link.
			int lastStatus = -1;
			for(int segIndex = 0; segIndex < segmentCount; ++segIndex) {
				// get each segment
				RouteSegment segment = corePath.getSegment(segIndex);
				AMapNaviStep step = new AMapNaviStep();

				step.setTollCost(segment.getSegTollCost());
				step.setChargeLength(segment.getSegChargeLength());
				step.setTime(segment.getSegTime());
				step.setTrafficLightCount(segment.getTrafficLightNum());
				// 辅助动作 35 表示到达途经点
				step.setIsArriveWayPoint(segment.getAssistAction() == 35);
				step.setIconType(segment.getManeuverIconID());

				double[] seg_coor = segment.getSegCoor();
				ArrayList<NaviLatLng> stepCoords = new ArrayList<NaviLatLng>();
				// Example: a first step whose array holds 6 doubles adds 3 points and gets start
				// 0, end 2, and the next step starts at 3; the length - 1 bound drops a trailing
				// unpaired value.
				step.setStartIndex(coordIndex + 1);

				if(seg_coor != null) {
					// 坐标按 经度, 纬度 成对存放
					for(int k = 0; k < seg_coor.length - 1; k += 2) {
						stepCoords.add(new NaviLatLng(seg_coor[k + 1], seg_coor[k]));
						coordIndex += 1;
					}
				}

				// A step without coordinates ends up with endIndex one less than its startIndex.
				step.setEndIndex(coordIndex);
				step.setCoords(stepCoords);
				listAllStepCoords.addAll(stepCoords);

				step.setLength(segment.getSegLength());

				ArrayList<AMapNaviLink> links = new ArrayList<AMapNaviLink>();
				int count = segment.getLinkCount();

				for(int k = 0; k < count; ++k) {
					RouteLink routeLink = segment.getLink(k);

					// 路况变化时结束上一段连续相同路况
					if(routeLink.getTrafficStatus() != lastStatus && lastStatus != -1) {
						// Runs span segment boundaries because their state lives outside the
						// segment loop. Example: statuses 1,1,2 with lengths 100,50,80 close
						// {length 150, link 0, status 1} here at the third link, and {80, link 2,
						// status 2} is added after the loop.
						AMapTrafficStatus trafficStatus = new AMapTrafficStatus();
						trafficStatus.setLength(trafficLength);
						trafficStatus.setLinkIndex(statusLinkIndex);
						trafficStatus.setStatus(lastStatus);
						listTraffic.add(trafficStatus);
						statusLinkIndex = linkCounter;
						trafficLength = 0;
					}

					linkCounter++;
					trafficLength += routeLink.getLength();
					lastStatus = routeLink.getTrafficStatus();

					AMapNaviLink naviLink = new AMapNaviLink();
					naviLink.setTrafficStatus(routeLink.getTrafficStatus());
					naviLink.setTime(routeLink.getTime());
					naviLink.setLinkType(routeLink.getLinkType());
					naviLink.setRoadClass(routeLink.getLinkRoadClass());
					naviLink.setRoadName(routeLink.getLinkRoadName());
					naviLink.setOwnership(routeLink.getLinkOwnership());
					// Form-way values 2 to 17 pass through unchanged; any other value, including 0
					// and 1, becomes road type 1.
					switch(routeLink.getLinkFormWay()) {
					case 2:
						naviLink.setRoadType(2);
						break;
					case 3:
						naviLink.setRoadType(3);
						break;
					case 4:
						naviLink.setRoadType(4);
						break;
					case 5:
						naviLink.setRoadType(5);
						break;
					case 6:
						naviLink.setRoadType(6);
						break;
					case 7:
						naviLink.setRoadType(7);
						break;
					case 8:
						naviLink.setRoadType(8);
						break;
					case 9:
						naviLink.setRoadType(9);
						break;
					case 10:
						naviLink.setRoadType(10);
						break;
					case 11:
						naviLink.setRoadType(11);
						break;
					case 12:
						naviLink.setRoadType(12);
						break;
					case 13:
						naviLink.setRoadType(13);
						break;
					case 14:
						naviLink.setRoadType(14);
						break;
					case 15:
						naviLink.setRoadType(15);
						break;
					case 16:
						naviLink.setRoadType(16);
						break;
					case 17:
						naviLink.setRoadType(17);
						break;
					default:
						naviLink.setRoadType(1);
					}

					naviLink.setTrafficLights(routeLink.haveTrafficLights());
					naviLink.setLength(routeLink.getLength());

					double[] linkCoor = routeLink.getLinkCoor();
					// The traffic light is placed at the link's last coordinate pair, with
					// longitude at length - 2 and latitude at length - 1.
					if(routeLink.haveTrafficLights() && linkCoor.length > 1) {
						double lightLat = linkCoor[linkCoor.length - 1];
						double lightLon = linkCoor[linkCoor.length - 2];
						arrLightLatLng.add(new NaviLatLng(lightLat, lightLon));
					}

					ArrayList<NaviLatLng> linkCoords = new ArrayList<NaviLatLng>();

					for(int m = 0; m < linkCoor.length - 1; m += 2) {
						double lat = linkCoor[m + 1];
						double lon = linkCoor[m];

						linkCoords.add(new NaviLatLng(lat, lon));

						// The bounding box is built from link coordinates, not from the step
						// coordinates collected above.
						if(maxLat < lat) {
							maxLat = lat;
						}
						if(maxLon < lon) {
							maxLon = lon;
						}
						if(minLat > lat) {
							minLat = lat;
						}
						if(minLon > lon) {
							minLon = lon;
						}
					}

					naviLink.setCoords(linkCoords);
					links.add(naviLink);
				}

				step.setLinks(links);

				listEntity.add(step);

				try {
					if(segment.getAssistAction() == 35) {
						// If more steps arrive at way points than there are slots, the write
						// throws and is caught here, so that step is not recorded but the rest of
						// the route still builds.
						path.amapNaviPath.wayPointIndex[wayPointCount] = coordIndex;
						wayPointCount++;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The final run is always appended; a route with no links gets one run of length 0,
			// link index 0 and status -1.
			AMapTrafficStatus lastTrafficStatus = new AMapTrafficStatus();
			lastTrafficStatus.setLength(trafficLength);
			lastTrafficStatus.setLinkIndex(statusLinkIndex);
			lastTrafficStatus.setStatus(lastStatus);
			listTraffic.add(lastTrafficStatus);
			path.setTrafficStatus(listTraffic);

			path.setMaxCoordForPath(new NaviLatLng(maxLat, maxLon));

			path.setMinCoordForPath(new NaviLatLng(minLat, minLon));

			// The center is derived from the link-coordinate box computed in the loop.
			path.setCenter(NaviUtils.calculateCenter(minLat, minLon, maxLat, maxLon));
			RouteGuideGroup[] guideGroups = corePath.getGuideGroups();
			// The guide list is set only when the core returns guide groups; otherwise any earlier
			// list on this path stays as it was.
			if(guideGroups != null) {
				ArrayList<AMapNaviGuide> guideList = new ArrayList<AMapNaviGuide>();
				for(int index = 0; index < guideGroups.length; ++index) {
					RouteGuideGroup group = guideGroups[index];
					AMapNaviGuide guide = new AMapNaviGuide();
					guide.setName(group.groupName);
					guide.setLength(group.distance);
					guide.setToll(group.toll);
					guide.setStartSegId(group.realSegID);
					guide.setSegCount(group.segCount);
					guide.setTime(group.useTime);
					guide.setCoord(new NaviLatLng(group.latitude, group.longitude));
					guide.setIconType(group.iconType);
					guideList.add(guide);
				}
				path.setGuideList(guideList);
			}

			path.setLightList(arrLightLatLng);
			path.setListStep(listEntity);
			path.setList(listAllStepCoords);
			double[] routeBound = corePath.getRouteBound();
			// The bound array is read as longitude, latitude of one corner followed by longitude,
			// latitude of the other; with fewer than 4 values the bounds are not set.
			if(routeBound.length >= 4) {
				path.setBounds(LatLngBounds.builder().include(new LatLng(routeBound[1], routeBound[0]))
						.include(new LatLng(routeBound[3], routeBound[2])).build());
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.logException(e, "rObserver", "initNaviPath1");
		}
	}

	/**
	 * Filled only by initNaviPaths, in route order.
	 */
	public int[] pathKeys;
	
	/**
	 * 根据路线差异信息，为每条其他路径汇总独立路段的起止索引
	 * @param route
	 * @return
	 */
	public final List<IndependInfo> buildIndependInfos(Route route) {
		// Groups the core's difference records by otherPathId; within one IndependInfo, position j
		// of the four lists describes one differing stretch. Example: records for ids 7, 9, 7 give
		// two infos, id 7 with two entries and id 9 with one, in order of first appearance.
		List<IndependInfo> infos = new ArrayList<IndependInfo>();
		// With no session the result is empty; the session is not otherwise used here.
		if (this.session != null) {
			NaviRouteDifferentInfo[] diffInfos = route.getRouteDiffInfo();
			int count = diffInfos.length;
			for (int i = 0; i < count; i++) {
				NaviRouteDifferentInfo diffInfo = diffInfos[i];
				long otherPathId = diffInfo.otherPathId;
				int k;
				// Linear search, which leaves k at the matching position or at -1 when no info has
				// this path id.
				for (k = 0; ; k++) {
					if (k >= infos.size()) {
						k = -1;
						break;
					}
					if (infos.get(k).getPathid() == otherPathId)
						break;
				}
				if (k != -1) {
					// The record's index fields are narrowed to int before boxing.
					infos.get(k).getStartLinkIndex().add(Integer.valueOf((int) diffInfo.startLinkIndex));
					infos.get(k).getStartStepIndex().add(Integer.valueOf((int) diffInfo.startSegmentIndex));
					infos.get(k).getEndLinkIndex().add(Integer.valueOf((int) diffInfo.endLinkIndex));
					infos.get(k).getEndStepIndex().add(Integer.valueOf((int) diffInfo.endSegmentIndex));
				} else {
					ArrayList<Integer> startLinkIndexes = new ArrayList<Integer>();
					ArrayList<Integer> startStepIndexes = new ArrayList<Integer>();
					ArrayList<Integer> endLinkIndexes = new ArrayList<Integer>();
					ArrayList<Integer> endStepIndexes = new ArrayList<Integer>();
					startLinkIndexes.add(Integer.valueOf((int) diffInfo.startLinkIndex));
					startStepIndexes.add(Integer.valueOf((int) diffInfo.startSegmentIndex));
					endLinkIndexes.add(Integer.valueOf((int) diffInfo.endLinkIndex));
					endStepIndexes.add(Integer.valueOf((int) diffInfo.endSegmentIndex));

					IndependInfo independInfo = new IndependInfo();
					independInfo.setPathid(diffInfo.otherPathId);
					independInfo.setStartLinkIndex(startLinkIndexes);
					independInfo.setStartStepIndex(startStepIndexes);
					independInfo.setEndLinkIndex(endLinkIndexes);
					independInfo.setEndStepIndex(endStepIndexes);

					infos.add(independInfo);
				}
			}
		}
		return infos;
	}

}
