/*
 * Handles the directions response for MapFragment and switches the map into route mode. A
 * successful response is decoded into points, and if there are none a message dialog appears.
 * Otherwise the cluster items are reduced to the destination, the route is drawn as a blue 5-pixel
 * polyline, the back button is shown and the camera frames the route; with a known user location,
 * the remaining distance is also shown and stored in lastDistance. Network failures reload the
 * drawer, other failures and HTTP errors show an error dialog, and every path clears the progress
 * indicator.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.graphics.Color;
import android.view.View;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.MessageDialog;
import by.com.bratetra.assistant4life.legacy.models.map.RouteResponse;
import by.com.bratetra.assistant4life.legacy.AppLog;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Колбэк для после запроса на постоение маршрута сервиса Google Directions API
 *
 *
 */

class RouteCallback implements Callback<RouteResponse>
{

  final MapFragment owner;

  RouteCallback(MapFragment o)
  {
    owner = o;
  }

  @Override
  public void onFailure(Call<RouteResponse> call, Throwable t)
  {
    AppLog.log(MapFragment.TAG, "routeResponseCallback onFailure: " + t.getMessage());

    // An IOException means the request got no usable reply, so the drawer is reloaded instead of
    // showing an error dialog.
    if (t instanceof IOException) owner.reloadDrawer();
    else
    {
      owner.showErrorDialog(owner.activity);
    }

    owner.setProgress(false);
  }

  @Override
  public void onResponse(Call<RouteResponse> call, Response<RouteResponse> response)
  {
    if (response.isSuccessful())
    {
      AppLog.log(MapFragment.TAG, "routeResponseCallback getStatus");
      ArrayList<LatLng> points = response.body().decodePoly();
      // A missing or empty route leaves the map as it is, apart from the polyline the caller
      // removed before the request.
      if(points==null || points.isEmpty()){
        owner.setProgress(false);
        new MessageDialog(owner.activity).show(1, owner.getString(R.string.dialog_message_ntf99));
      }else {
        owner.clusterManager.clearItems(); //Удаляем кластеры
        owner.clusterManager.addItem(owner.destination);
        owner.clusterManager.cluster(); //Вызываем обновление кластеров, маркер назначения остается

        PolylineOptions polylineOptions_walk = new PolylineOptions().width(5).color(Color.BLUE);
        for (LatLng polyPoint : points) {
          polylineOptions_walk.add(polyPoint);
        }
        // Kept on the fragment so the back button and a re-route can remove it.
        owner.routePolyline = owner.googleMap.addPolyline(polylineOptions_walk); //Добавляем полилинию
        owner.backButton.setVisibility(View.VISIBLE);
        owner.navigateCameraZoom(null, points);
        if (owner.userLocation != null) {
          float distance = owner.computeDistance(owner.userLocation.getLatitude(), owner.userLocation.getLongitude(), owner.destination.getLatitude(), owner.destination.getLongitude());
          // Baseline for the 250 m re-route check in onMyLocationChange.
          owner.lastDistance = distance;
          owner.distanceText.setText(String.format(owner.getString(R.string.map_distance_left), distance, owner.formatMeters(Math.round(distance))));
        }
        owner.distanceText.setVisibility(View.VISIBLE);
        AppLog.log(MapFragment.TAG, "routeResponseCallback END");
        owner.setProgress(false);
      }
    } else
    {
      owner.showErrorDialog(owner.activity);
      owner.setProgress(false);
    }
  }
}
