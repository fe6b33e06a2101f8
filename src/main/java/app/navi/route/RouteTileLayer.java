/*
 * Produces bitmaps for map tiles by asking a TileProvider for the tile bytes and decoding them, as
 * the loading step of the ImageLoader base. tileProvider must be assigned before loading starts,
 * and each data object passed in must be a TileOverlayDelegate.TileCoord.
 */
package app.navi.route;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.amap.api.maps.model.Tile;
import com.amap.api.maps.model.TileProvider;

/**
 * 从 TileProvider 加载瓦片位图
 */
public final class RouteTileLayer extends ImageLoader {

    public TileProvider tileProvider = null;

    public RouteTileLayer(Context context, int width, int height) {
        super(context, width, height);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                networkInfo.isConnectedOrConnecting();
            }
        }
    }

    @Override
    public final Bitmap processBitmap(Object data) {
        TileOverlayDelegate.TileCoord tileCoord = (TileOverlayDelegate.TileCoord) data;
        Bitmap bitmap = null;
        // Yields null for a missing tile, for the provider's NO_TILE marker, or for any throwable,
        // such as a wrong data type or an unset provider, because all of them are swallowed.
        try {
            Tile tile = tileProvider.getTile(tileCoord.x, tileCoord.y, tileCoord.zoom);
            if (tile != null && tile != TileProvider.NO_TILE) {
                bitmap = BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length);
            }
        } catch (Throwable e) {
        }
        return bitmap;
    }
}
