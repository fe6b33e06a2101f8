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

import e.g.a.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Static state shared across screens. The fence client is created once and reused for the life of
 * the process.
 */
public class FenceManager {

    public static GeoFenceClient geoFenceClient;
    public static List<Fence> fences;
    public static DriverTask currentTask;

    /**
     * Returns null for a null or empty code, when no fences are loaded, or when nothing matches.
     * The first fence with an equal warehouse code wins.
     */
    public static Fence findFence(String warehouseCode) {

        c_2.a("getFence " + warehouseCode);
        if(fences != null && !fences.isEmpty() && !TextUtils.isEmpty(warehouseCode)) {
            for (Fence fence : fences) {
                if (warehouseCode.equals(fence.getWarehouseCode())) {
                    c_2.a("getFence " + fence.getReceiveOrgName());
                    return fence;
                }
            }
        }
        return null;
    }


    /**
     * A null task reuses currentTask's fences. When both are null, nothing is rebuilt and the
     * existing fences stay registered.
     */
    public static void updateFences(DriverTask task) {

        if(task != null) {
            currentTask = task;
            fences = task.getFences();
        } else if(currentTask != null) {
            fences = currentTask.getFences();
        } else {
            c_2.a("添加围栏 任务信息为空，不能创建电子围栏");
            c.u.y.c("任务信息为空，不能创建电子围栏", TmsDriver.getAppContext());
            return;
        }
        // Created lazily on first use; later calls reuse the same listener and pending intent.
        if(geoFenceClient == null) {
            geoFenceClient = new GeoFenceClient(TmsDriver.getAppContext());
            geoFenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN | GeoFenceClient.GEOFENCE_STAYED | GeoFenceClient.GEOFENCE_OUT);
            geoFenceClient.setGeoFenceListener(fenceListener);
            geoFenceClient.createPendingIntent("com.location.apis.geofencedemo.broadcast");
        }
        c_2.a("getAllGeoFence remove之前 = " + geoFenceClient.getAllGeoFence().size());
        c_2.a("mGeoFenceClient hashCode" + geoFenceClient.hashCode());
        //移除当前已经添加的围栏
        geoFenceClient.removeGeoFence();
        // All fences are rebuilt on every call. Fences with null or empty coordinates are skipped,
        // and null points are dropped.
        if (fences != null) {
            c_2.a("添加围栏开始 =" + fences.size() + fences.toString());
            for (Fence fence : fences) {//对每个围栏创建一个电子围栏
                if (fence.getCoordinates() == null || fence.getCoordinates().isEmpty()) {
                    continue;
                }
                c_2.a("getCoordinates size = " + fence.getCoordinates().size());
                c_2.a("fence = " + fence.toString());
                ArrayList<DPoint> pointList = new ArrayList<>();
                for (FenceLatLng latLng : fence.getCoordinates()) {
                    if (latLng == null)
                        continue;
                    DPoint latLng2 = new DPoint(latLng.getLat(), latLng.getLng());
                    pointList.add(latLng2);
                }
                //添加需要的自定义id和围栏形状
                geoFenceClient.addGeoFence(pointList, fence.getWarehouseCode());
            }
        }
        c_2.a("getAllGeoFence add= " + geoFenceClient.getAllGeoFence().size());
    }

    /**
     * 围栏申请创建 回调监听
     */
    public static GeoFenceListener fenceListener = new GeoFenceListener() {
        @Override
        public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId) {
            c_2.a("geoFenceList size =" + geoFenceList.size());
            c_2.a("errorCode =" + errorCode);
            c_2.a("customId =" + customId);
            // Success and failure only go to c_2.a; neither retries nor notifies any view.
            if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {
                c_2.a("添加围栏成功!!=" + geoFenceList.size() + customId);
            } else {
                c_2.a("添加围栏失败!!=" + geoFenceList.size() + customId);
            }
        }
    };
}
