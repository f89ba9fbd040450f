// Stand-in for the Places SDK's Place (com.google.android.libraries.places, served only in a version
// needing Compose): a picked place, of which the app reads the location.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

class Place(val latLng: LatLng?)
