/*
 * Mutable holder for one flight entry's id, display name and link string, with no validation; each
 * getter returns whatever its matching setter last stored, or null if never set.
 */
package com.belvotia;

public class ItemFlight {

    private String FlightId;
    private String FlightName;
    private String FlightLink;

    public String getFlightId() {
        return FlightId;
    }

    public void setFlightId(String flightId) {
        FlightId = flightId;
    }

    public String getFlightName() {
        return FlightName;
    }

    public void setFlightName(String flightName) {
        FlightName = flightName;
    }

    public String getFlightLink() {
        return FlightLink;
    }

    public void setFlightLink(String flightLink) {
        FlightLink = flightLink;
    }
}
