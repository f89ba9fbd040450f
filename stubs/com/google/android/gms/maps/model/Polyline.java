// Stand-in for Google Maps' Polyline (play-services-maps): a line kept by the stand-in GoogleMap until
// removed.
package com.google.android.gms.maps.model;

import java.util.Collection;
import java.util.List;

public final class Polyline {
    private final Collection<Polyline> owner;
    public final List<LatLng> points;
    public final int color;

    public Polyline(PolylineOptions options, Collection<Polyline> owner) {
        this.owner = owner;
        points = options.points;
        color = options.color;
    }

    public void remove() {
        owner.remove(this);
    }
}
