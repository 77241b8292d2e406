/*
 * Shows the places on an osmdroid map as clustered markers whose icons are photo thumbnails that
 * Glide loads later. onCreate sets the tile cache folder, initializes the presenter and takes the
 * transparent placeholder and the NavController. onCreateView then runs setupMap, which configures
 * the MapView, asks for storage permission, observes places and starts the presenter. Each
 * non-empty list goes through showPlaces, which rebuilds the overlays, adds one placeholder marker
 * per place to a RadiusMarkerClusterer and starts one Glide load per place. Each MarkerIconTarget
 * later swaps in a badge icon, which depends on the clusterer staying at overlay index 0 and on
 * finding markers by title.
 */
package com.brivivel.android.ui.gallery.places.map

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base2.BaseListFragment
import app.binding.PlacesMapFragmentBinding
import app.injection.FragmentInjector
import app.util3.BadgeDrawable
import app.util3.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.Place
import com.brivivel.android.ui.main.MainActivity
import placesmap.MapFragmentView
import placesmap.PlacesMapPresenter
import java.io.File
import org.osmdroid.bonuspack.clustering.MarkerClusterer
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.views.overlay.CopyrightOverlay
import app.util2.ExifHelper
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.infowindow.InfoWindow

class PlacesMapFragment : BaseListFragment<PlacesMapFragmentBinding, PlacesMapPresenter>(), MapFragmentView {
    private var mainActivity: MainActivity? = null
    /**
     * Edge length, in pixels, of the square thumbnail that a loaded bitmap is scaled to before it
     * becomes a badge.
     */
    private val iconSize = 120
    /**
     * Pixels kept between the fitted bounding box and the edges of the map.
     */
    private val boundingBoxPadding = 50
    private lateinit var placeholderDrawable: Drawable
    private lateinit var navController: NavController
    private var mapView: MapView? = null

    override fun injectDependencies(injector: FragmentInjector?) {
        injector!!.injectPlacesMapFragment(this)
        presenter.attachView(this)
    }

    override fun inflateBinding(inflater: LayoutInflater?, container: ViewGroup?, attachToParent: Boolean): PlacesMapFragmentBinding {
        return PlacesMapFragmentBinding.inflate(inflater!!, container, attachToParent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stores osmdroid files under the app's private files folder, but only from Android 11
        // (API R) upward. Older versions keep the library's default path.
        initOsmdroidCache(ContextWrapper(context))
        presenter.initialize()
        // The transparent color serves as each marker's icon until its thumbnail arrives.
        placeholderDrawable = ContextCompat.getDrawable(requireContext(), R.color.color_transparent)!!
        navController = NavHostFragment.findNavController(this)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.map_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        setupMap()
        return binding.root
    }

    private fun initOsmdroidCache(context: ContextWrapper) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return

        val privateAppDirectory = context.filesDir
        val basePath = File(privateAppDirectory, "osmdroid")
        basePath.mkdirs()
        Configuration.getInstance().setOsmdroidBasePath(basePath)
    }

    fun addMarker(mapView: MapView, context: Context, place: Place) {
        val marker = Marker(mapView)
        marker.position = GeoPoint(place.latitude, place.longitude)
        marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
        // The Place itself is the Glide model and its timestamp is the cache signature, so a
        // changed timestamp forces a fresh bitmap instead of a cached one. The result goes to a
        // MarkerIconTarget rather than to an ImageView.
        Glide.with(this)
                .asBitmap()
                .load(place)
                .signature(ObjectKey(place.timestamp))
                .into(MarkerIconTarget(mapView, place, this, context));
    }

    /**
     * Needs a non-empty list, because the map is centred on geoPoints[0]; the observer in setupMap
     * passes only non-empty lists.
     */
    fun showPlaces(placesList: List<Place>, context: Context) {

        // The overlays of an earlier list go, and the clusterer has to be the first overlay.
        // MarkerIconTarget looks for it only at index 0.
        val clusterer = RadiusMarkerClusterer(context);
        mapView!!.overlays.clear()
        mapView!!.overlays.add(clusterer)

        val mapOverlay = CopyrightOverlay(context);
        mapView!!.overlays.add(mapOverlay);

        // 10 is only the initial capacity; the list grows to one point per place, in list order.
        val geoPoints = ArrayList<GeoPoint>(10)
        placesList.forEach { place ->
            val marker = Marker(mapView)
            val geoPoint = GeoPoint(place.latitude, place.longitude)
            marker.position = geoPoint
            // The title also serves as the lookup key in MarkerIconTarget, so places that share a
            // name all resolve to the first marker with that name.
            marker.setTitle(place.name)
            marker.setIcon(placeholderDrawable)
            // A tap closes any open info windows, then opens the photo list for this marker's
            // place. Returning true marks the tap as handled.
            marker.setOnMarkerClickListener { m: Marker, mapView: MapView ->
                if (m.isInfoWindowShown()) {
                    InfoWindow.closeAllInfoWindowsOn(mapView)
                }

                val bundle = Bundle()
                bundle.putParcelable("place", place)
                navController.navigate(R.id.action_galleryPlacesMap_to_photoPlaces, bundle)
                true
            }
            clusterer.add(marker);
            // Starts the asynchronous thumbnail load; the marker added to the clusterer above
            // keeps the placeholder until the load finishes.
            addMarker(mapView!!, context, place)
            geoPoints.add(geoPoint)
        }

        // A single icon is shared by all cluster markers.
        val clusterIconBitmap = ExifHelper.bitmapFromDrawable(context, R.drawable.ic_cluster)
        clusterer.setIcon(clusterIconBitmap)

        // Centres on the first place. With a single place, this is also the final view, at the
        // 17.5 zoom set in setupMap.
        mapView!!.controller.setCenter(geoPoints[0])

        try {
            // Fitting a box needs at least two points. For example, three places spread over a
            // city make the map zoom out until all three fit, 50 px from the edges, without
            // animation (false).
            if (geoPoints.size > 1) {
                val boundingBox = BoundingBox.fromGeoPoints(geoPoints)
                mapView!!.zoomToBoundingBox(boundingBox, false, boundingBoxPadding)
            }
        } catch (e: Exception) {
        }
        mapView!!.invalidate();
    }


    @SuppressLint("FragmentLiveDataObserve")
    private fun setupMap() {
        mainActivity?.setActionBarTitle(getString(R.string.title_places))
        mapView = binding.map
        mapView!!.setTileSource(TileSourceFactory.MAPNIK)
        // Only permissions not yet granted are requested, so if WRITE_EXTERNAL_STORAGE is already
        // granted, nothing is asked.
        requestPermissions(arrayOf(WRITE_EXTERNAL_STORAGE))
        mapView!!.zoomController.setVisibility(CustomZoomButtonsController.Visibility.ALWAYS);
        // Zoom is kept between 4 and 22 and starts at 17.5.
        mapView?.setMinZoomLevel(4.0);
        mapView?.setMaxZoomLevel(22.0)
        mapView!!.setMultiTouchControls(true)
        mapView!!.controller.setZoom(17.5)

        // An empty list leaves the map as it is, which keeps showPlaces from reading the first
        // point of an empty list.
        presenter.getPlaces().observe(viewLifecycleOwner) { nodes: List<Place> ->
            if (nodes.isNotEmpty()) {
                showPlaces(nodes, requireContext())
            }
        }
        presenter.start()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = requireActivity() as MainActivity
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val permissionList = ArrayList(listOf(*permissions).subList(0, grantResults.size))

        if (permissionList.size > 0) {
            ActivityCompat.requestPermissions(requireActivity(), permissionList.toArray() as Array<String>, this.requestCode)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The places list item and the up arrow both go back the same way.
            R.id.galleryPlaces -> {
                navController.navigateUp()
                true
            }
            android.R.id.home -> {
                navController.navigateUp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    /**
     * Glide target for one place's thumbnail. It holds no Marker; when the bitmap arrives, it
     * looks up the clusterer at overlay index 0 and the first marker titled with the place's name.
     * If index 0 holds no clusterer or no marker has that name, the bitmap is not used.
     */
    class MarkerIconTarget(private val mapView: MapView,
                           private val place: Place,
                           private val fragment: PlacesMapFragment,
                           private val context: Context) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val overlays = mapView.overlays

            if (overlays.isNotEmpty() && mapView.overlays[0] is MarkerClusterer) {
                val clusterer = (mapView.overlays[0] as MarkerClusterer)
                val marker = clusterer.items.firstOrNull { it.title == place.name }
                if (marker != null) {
                    // The bitmap is scaled to iconSize by iconSize without filtering and without
                    // keeping its aspect ratio, so 400×300 becomes 120×120.
                    val image = Bitmap.createScaledBitmap(resource, fragment.iconSize, fragment.iconSize, false)
                    val drawable = BitmapDrawable(fragment.resources, image)

                    // The badge wraps the thumbnail and shows place.precision as its count.
                    val markerIcon = BadgeDrawable.Builder(context)
                            .setDrawable(drawable)
                            .setBackgroundColorRes(R.color.claro_blue_marker)
                            .setSizeRes(R.dimen.list_item_avatar_icon_radius)
                            .setTextColorRes(R.color.white_selected)
                            .setShowBorder(true)
                            .setMaxCount(99)
                            .setShowCount(true)
                            .build()
                            .createDrawable(place.precision)
                    marker.setIcon(markerIcon)
                }
            }
        }

        /**
         * Left empty, so the marker keeps whatever icon it already has.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    /**
     * Collects every permission whose check is not PERMISSION_GRANTED and asks for all of them in
     * one request under requestCode.
     */
    private fun requestPermissions(permissions: Array<String>) {
        val permissionsToRequest = ArrayList<String>()
        permissions.forEach { permission ->
            val result = ContextCompat.checkSelfPermission(requireContext(), permission)
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission)
            }
        }
        if (permissionsToRequest.size > 0) {
            ActivityCompat.requestPermissions(requireActivity(), permissionsToRequest.toTypedArray(), requestCode)
        }
    }

    /**
     * Request code shared by this fragment's permission requests.
     */
    private val requestCode = 1

}
