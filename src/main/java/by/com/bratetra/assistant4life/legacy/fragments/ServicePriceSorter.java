package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.legacy.models.service.ServicesAvailable;

import java.util.Comparator;

/**
 * Orders the available services of ServicesFragment by ascending price, compared as integers.
 */
class ServicePriceSorter implements Comparator<ServicesAvailable> {

    final ServicesFragment fragment;

    ServicePriceSorter(ServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(ServicesAvailable lhs, ServicesAvailable rhs) {
        return Integer.compare(lhs.getPrice(), rhs.getPrice());
    }
}
