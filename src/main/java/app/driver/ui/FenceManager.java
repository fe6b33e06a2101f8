/*
 * Holds geofence state in static fields and rebuilds the map SDK's fences from a driver task.
 * updateFences uses the given task, or else the one stored in currentTask, and takes its fence
 * list. It lazily builds one GeoFenceClient for enter, stay and exit, removes the fences it holds,
 * and adds one polygon per fence keyed by warehouse code. findFence looks fences up by that same
 * code in the list from the latest update. Creation results arrive later in fenceListener, which
 * only logs them.
 */
package app.driver.ui;

import android.text.TextUtils;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.DPoint;
import com.obvelix.tms.driver.TmsDriver;
import com.obvelix.tms.driver.bean.DriverTask;
import com.obvelix.tms.driver.bean.Fence;
import com.obvelix.tms.driver.bean.FenceLatLng;


import java.util.ArrayList;
import java.util.List;
import com.orhanobut.logger.Logger;
import common.util.AppUtils;

public class FenceManager {

    public static GeoFenceClient geoFenceClient;
    public static List<Fence> fences;
    public static DriverTask currentTask;
    /**
     * Asked of the fence broadcast's sender by the screens' receivers before Android 13, which has
     * no RECEIVER_NOT_EXPORTED: declared signature-level in the manifest, so only this app holds it.
     */
    public static final String RECEIVER_PERMISSION = "com.obvelix.tms.driver.cloud2.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";

    public static Fence findFence(String warehouseCode) {

        Logger.d("getFence " + warehouseCode);
        // Returns null for a null or empty list or an empty code. With duplicate codes, the first
        // match in list order wins.
        if(fences != null && !fences.isEmpty() && !TextUtils.isEmpty(warehouseCode)) {
            for (Fence fence : fences) {
                if (warehouseCode.equals(fence.getWarehouseCode())) {
                    Logger.d("getFence " + fence.getReceiveOrgName());
                    return fence;
                }
            }
        }
        return null;
    }


    public static void updateFences(DriverTask task) {

        if(task != null) {
            // A non-null task replaces currentTask, which TaskItemClickListener also sets, so a
            // later call with null re-reads that task's fences.
            currentTask = task;
            fences = task.getFences();
        } else if(currentTask != null) {
            fences = currentTask.getFences();
        } else {
            Logger.d("添加围栏 任务信息为空，不能创建电子围栏");
            AppUtils.showToast("任务信息为空，不能创建电子围栏", TmsDriver.getAppContext());
            return;
        }
        if(geoFenceClient == null) {
            // Built once and reused, so the trigger actions, listener and broadcast action set
            // here apply to every later update.
            geoFenceClient = new GeoFenceClient(TmsDriver.getAppContext());
            geoFenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN | GeoFenceClient.GEOFENCE_STAYED | GeoFenceClient.GEOFENCE_OUT);
            geoFenceClient.setGeoFenceListener(fenceListener);
            geoFenceClient.createPendingIntent("com.location.apis.geofencedemo.broadcast");
        }
        Logger.d("getAllGeoFence remove之前 = " + geoFenceClient.getAllGeoFence().size());
        Logger.d("mGeoFenceClient hashCode" + geoFenceClient.hashCode());
        //移除当前已经添加的围栏
        geoFenceClient.removeGeoFence();
        if (fences != null) {
            Logger.d("添加围栏开始 =" + fences.size() + fences.toString());
            for (Fence fence : fences) {//对每个围栏创建一个电子围栏
                // Fences with no coordinates are skipped. Null points inside a fence are dropped,
                // so a polygon can have fewer points than the list.
                if (fence.getCoordinates() == null || fence.getCoordinates().isEmpty()) {
                    continue;
                }
                Logger.d("getCoordinates size = " + fence.getCoordinates().size());
                Logger.d("fence = " + fence.toString());
                ArrayList<DPoint> pointList = new ArrayList<>();
                for (FenceLatLng latLng : fence.getCoordinates()) {
                    if (latLng == null)
                        continue;
                    DPoint point = new DPoint(latLng.getLat(), latLng.getLng());
                    pointList.add(point);
                }
                //添加需要的自定义id和围栏形状
                geoFenceClient.addGeoFence(pointList, fence.getWarehouseCode());
            }
        }
        Logger.d("getAllGeoFence add= " + geoFenceClient.getAllGeoFence().size());
    }

    /**
     * 围栏申请创建 回调监听
     */
    public static GeoFenceListener fenceListener = new GeoFenceListener() {
        @Override
        public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId) {
            Logger.d("geoFenceList size =" + geoFenceList.size());
            Logger.d("errorCode =" + errorCode);
            Logger.d("customId =" + customId);
            // Success and failure only go to Logger.d; neither retries nor notifies any view.
            if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {
                Logger.d("添加围栏成功!!=" + geoFenceList.size() + customId);
            } else {
                Logger.d("添加围栏失败!!=" + geoFenceList.size() + customId);
            }
        }
    };
}
