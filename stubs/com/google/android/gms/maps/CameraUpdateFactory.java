// Stand-in for Google Maps' CameraUpdateFactory (play-services-maps): the camera changes the app makes.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((map, from) -> position);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((map, from) -> new CameraPosition(target, zoom));
    }

    public static CameraUpdate zoomBy(float amount) {
        // Zoom is not clamped here, unlike Google Maps, which keeps it within the map's minimum
        // and maximum levels.
        return new CameraUpdate((map, from) -> new CameraPosition(from.target, from.zoom + amount));
    }

    /** Centres the bounds and zooms so they fit the map's view (less paddings), Web Mercator style. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Before layout Google Maps throws IllegalStateException; this stub measures a 256-pixel
        // view instead.
        return new CameraUpdate((map, from) -> {
            double lngSpan = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
            double latSpan = mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude);
            double zoomX = log2(map.viewWidth(padding) / 256.0 / Math.max(lngSpan, 1e-9));
            double zoomY = log2(map.viewHeight(padding) / 256.0 / Math.max(latSpan, 1e-9));
            float zoom = (float) Math.max(2, Math.min(21, Math.min(zoomX, zoomY)));
            return new CameraPosition(bounds.getCenter(), zoom);
        });
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)) / (2 * Math.PI);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
