/*
 * Orders services by price, compared as whole numbers.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.legacy.models.service.ServicesAvailable;

import java.util.Comparator;

class ServicePriceComparator2 implements Comparator<ServicesAvailable> {

    final InternetServicesFragment fragment;

    ServicePriceComparator2(InternetServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(ServicesAvailable lhs, ServicesAvailable rhs) {

        // Prices are parsed as integers so that "2" sorts before "10", where a string comparison
        // would put "10" first. A price that is not an integer string throws
        // NumberFormatException.
        Integer priceL = Integer.valueOf(lhs.getPrice());
        Integer priceR = Integer.valueOf(rhs.getPrice());

        return priceL.compareTo(priceR);
    }
}
