// Stand-in for the maker's map search SDK (not fetched): searches run over the place table
// shipped beside PlaceTable (places.tsv) and answer on the main looper.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.core.TaxiInfo;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep.TransitRouteStepType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Plans routes over the place table. A named node is looked up among the places of its city:
 * one match is the place, several give AMBIGUOUS_ROURE_ADDR with the matches as suggestions,
 * none gives RESULT_NOT_FOUND; a node made from a point is that point. A route runs in a
 * straight line (haversine distance) at 5 km/h walking, 20 km/h by bus or subway and 40 km/h
 * driving. Results are posted to the main looper, where the listener set at that time receives
 * them; after {@link #destroy} nothing more is delivered.
 */
public class RoutePlanSearch {

    /** Metres per second on foot (5 km/h). */
    private static final double WALKING_SPEED = 5000 / 3600.0;
    /** Metres per second by bus or subway (20 km/h). */
    private static final double TRANSIT_SPEED = 20000 / 3600.0;
    /** Metres per second by car or taxi (40 km/h). */
    private static final double DRIVING_SPEED = 40000 / 3600.0;
    /** Up to this distance a transit route is walked. */
    private static final int WALK_ONLY_DISTANCE = 1000;
    /** How far a station may lie from a route end to be used. */
    private static final double STATION_RANGE = 1500;
    /** How close a point must be to a place to take its name. */
    private static final double NAMED_POINT_RANGE = 50;
    private static final double TAXI_START_PRICE = 13;
    private static final int TAXI_START_DISTANCE = 3000;
    private static final double TAXI_PER_KM_PRICE = 2.3;

    private volatile OnGetRoutePlanResultListener listener;
    private volatile boolean destroyed = false;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * A driving route of one straight leg.
     *
     * @return false when this search was destroyed
     */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (destroyed || option == null) {
            return false;
        }
        Ends ends = resolve(option.from, option.to);
        final DrivingRouteResult result;
        if (ends.error != ERRORNO.NO_ERROR) {
            result = new DrivingRouteResult(ends.error, null, ends.suggest);
        } else {
            int distance = distance(ends.start, ends.end);
            int direction = PlaceTable.bearing(ends.start.getLocation(), ends.end.getLocation());
            String instructions = "从" + ends.start.getTitle() + "出发，向"
                    + PlaceTable.compass(direction) + "行驶" + PlaceTable.distanceText(distance)
                    + "，到达" + ends.end.getTitle();
            DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep(distance,
                    seconds(distance, DRIVING_SPEED), instructions,
                    "从" + ends.start.getTitle() + "出发", "到达" + ends.end.getTitle(), direction, 0);
            DrivingRouteLine line = new DrivingRouteLine("驾车：" + ends.start.getTitle() + "—"
                    + ends.end.getTitle(), ends.start, ends.end, Collections.singletonList(step));
            result = new DrivingRouteResult(ERRORNO.NO_ERROR, Collections.singletonList(line),
                    null);
        }
        post(new Runnable() {
            @Override
            public void run() {
                OnGetRoutePlanResultListener l = listener;
                if (!destroyed && l != null) {
                    l.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    /**
     * A walking route of one straight leg.
     *
     * @return false when this search was destroyed
     */
    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (destroyed || option == null) {
            return false;
        }
        Ends ends = resolve(option.from, option.to);
        final WalkingRouteResult result;
        if (ends.error != ERRORNO.NO_ERROR) {
            result = new WalkingRouteResult(ends.error, null, ends.suggest);
        } else {
            int distance = distance(ends.start, ends.end);
            int direction = PlaceTable.bearing(ends.start.getLocation(), ends.end.getLocation());
            String instructions = "从" + ends.start.getTitle() + "出发，向"
                    + PlaceTable.compass(direction) + "步行" + PlaceTable.distanceText(distance)
                    + "，到达" + ends.end.getTitle();
            WalkingRouteLine.WalkingStep step = new WalkingRouteLine.WalkingStep(distance,
                    seconds(distance, WALKING_SPEED), instructions,
                    "从" + ends.start.getTitle() + "出发", "到达" + ends.end.getTitle(), direction);
            WalkingRouteLine line = new WalkingRouteLine("步行：" + ends.start.getTitle() + "—"
                    + ends.end.getTitle(), ends.start, ends.end, Collections.singletonList(step));
            result = new WalkingRouteResult(ERRORNO.NO_ERROR, Collections.singletonList(line),
                    null);
        }
        post(new Runnable() {
            @Override
            public void run() {
                OnGetRoutePlanResultListener l = listener;
                if (!destroyed && l != null) {
                    l.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    /**
     * A transit route: up to 1 km it is walked; further it walks to the station of the option's
     * city nearest the start, rides (subway when both stations are subway stations, else bus) to
     * the station nearest the end and walks on. Without two such stations the whole way is one
     * bus ride. The result also carries a taxi estimate for the straight-line distance.
     *
     * @return false when this search was destroyed
     */
    public boolean transitSearch(TransitRoutePlanOption option) {
        if (destroyed || option == null) {
            return false;
        }
        Ends ends = resolve(option.from, option.to);
        final TransitRouteResult result;
        if (ends.error != ERRORNO.NO_ERROR) {
            result = new TransitRouteResult(ends.error, null, ends.suggest, null);
        } else {
            TransitRouteLine line = transitLine(option.city, ends.start, ends.end);
            result = new TransitRouteResult(ERRORNO.NO_ERROR, Collections.singletonList(line), null,
                    taxi(distance(ends.start, ends.end)));
        }
        post(new Runnable() {
            @Override
            public void run() {
                OnGetRoutePlanResultListener l = listener;
                if (!destroyed && l != null) {
                    l.onGetTransitRouteResult(result);
                }
            }
        });
        return true;
    }

    /** Drops the listener; results still on their way are not delivered. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static void post(Runnable task) {
        PlaceTable.postToMain(task);
    }

    private static TransitRouteLine transitLine(String city, RouteNode start, RouteNode end) {
        List<TransitStep> steps = new ArrayList<TransitStep>();
        String title;
        int total = distance(start, end);
        if (total <= WALK_ONLY_DISTANCE) {
            steps.add(walk(start, end));
            title = "步行";
        } else {
            PoiInfo from = PlaceTable.nearestStation(city, start.getLocation(), STATION_RANGE);
            PoiInfo to = PlaceTable.nearestStation(city, end.getLocation(), STATION_RANGE);
            if (from != null && to != null && !from.uid.equals(to.uid)) {
                RouteNode boarding = new RouteNode(from.name, from.location);
                RouteNode alighting = new RouteNode(to.name, to.location);
                boolean subway = from.type == PoiInfo.POITYPE.SUBWAY_STATION
                        && to.type == PoiInfo.POITYPE.SUBWAY_STATION;
                if (distance(start, boarding) > 0) {
                    steps.add(walk(start, boarding));
                }
                TransitStep ride = ride(boarding, alighting, subway);
                steps.add(ride);
                if (distance(alighting, end) > 0) {
                    steps.add(walk(alighting, end));
                }
                title = ride.getVehicleInfo().getTitle();
            } else {
                TransitStep ride = ride(start, end, false);
                steps.add(ride);
                title = ride.getVehicleInfo().getTitle();
            }
        }
        return new TransitRouteLine(title, start, end, steps);
    }

    private static TransitStep walk(RouteNode from, RouteNode to) {
        int distance = distance(from, to);
        int direction = PlaceTable.bearing(from.getLocation(), to.getLocation());
        String instructions = "从" + from.getTitle() + "向" + PlaceTable.compass(direction) + "步行"
                + PlaceTable.distanceText(distance) + "，到达" + to.getTitle();
        return new TransitStep(distance, seconds(distance, WALKING_SPEED), instructions,
                TransitRouteStepType.WALKING, null);
    }

    private static TransitStep ride(RouteNode from, RouteNode to, boolean subway) {
        int distance = distance(from, to);
        String kind = subway ? "地铁" : "公交";
        String title = kind + "(" + from.getTitle() + "—" + to.getTitle() + ")";
        int stations = Math.max(1, (int) Math.round(distance / (subway ? 1500.0 : 800.0)));
        int price = subway ? subwayFare(distance) : 2;
        String instructions = "在" + from.getTitle() + "乘坐" + kind + "，经过" + stations + "站，到"
                + to.getTitle() + "下车";
        return new TransitStep(distance, seconds(distance, TRANSIT_SPEED), instructions,
                subway ? TransitRouteStepType.SUBWAY : TransitRouteStepType.BUSLINE,
                new VehicleInfo(title, stations, price, price));
    }

    /** 3 yuan up to 6 km, 4 up to 12 km, 5 up to 22 km, then 1 more for each further 20 km. */
    private static int subwayFare(int metres) {
        if (metres <= 6000) {
            return 3;
        }
        if (metres <= 12000) {
            return 4;
        }
        if (metres <= 22000) {
            return 5;
        }
        return 5 + (metres - 22000 + 19999) / 20000;
    }

    /** 13 yuan for the first 3 km, then 2.3 yuan a kilometre, rounded to 0.1 yuan. */
    private static TaxiInfo taxi(int metres) {
        double extraKm = Math.max(0, metres - TAXI_START_DISTANCE) / 1000.0;
        double total = Math.round((TAXI_START_PRICE + extraKm * TAXI_PER_KM_PRICE) * 10) / 10.0;
        String desc = String.format(Locale.US, "起步价%.0f元(%d公里内)，超出后每公里%.1f元",
                TAXI_START_PRICE, TAXI_START_DISTANCE / 1000, TAXI_PER_KM_PRICE);
        return new TaxiInfo(desc, metres, seconds(metres, DRIVING_SPEED), TAXI_PER_KM_PRICE,
                TAXI_START_PRICE, total);
    }

    private static int distance(RouteNode a, RouteNode b) {
        return (int) Math.round(PlaceTable.distance(a.getLocation(), b.getLocation()));
    }

    private static int seconds(int metres, double speed) {
        return (int) Math.round(metres / speed);
    }

    /** Both ends of a search, or why they could not be had. */
    private static final class Ends {
        ERRORNO error = ERRORNO.NO_ERROR;
        RouteNode start;
        RouteNode end;
        SuggestAddrInfo suggest;
    }

    /** One end looked up: the node, or the places it could mean (none or several). */
    private static final class Lookup {
        RouteNode node;
        List<PoiInfo> matches;
    }

    /**
     * A missing end gives RESULT_NOT_FOUND even when the other is ambiguous; otherwise an
     * ambiguous end gives AMBIGUOUS_ROURE_ADDR with suggestions for each end looked up by name
     * (the one place of an end that was not ambiguous).
     */
    private static Ends resolve(PlanNode from, PlanNode to) {
        Ends ends = new Ends();
        Lookup start = lookUp(from);
        Lookup end = lookUp(to);
        boolean startMissing = start.node == null && start.matches.isEmpty();
        boolean endMissing = end.node == null && end.matches.isEmpty();
        if (startMissing || endMissing) {
            ends.error = ERRORNO.RESULT_NOT_FOUND;
        } else if (start.node == null || end.node == null) {
            ends.error = ERRORNO.AMBIGUOUS_ROURE_ADDR;
            ends.suggest = new SuggestAddrInfo(start.matches.isEmpty() ? null : start.matches,
                    end.matches.isEmpty() ? null : end.matches);
        } else {
            ends.start = start.node;
            ends.end = end.node;
        }
        return ends;
    }

    private static Lookup lookUp(PlanNode node) {
        Lookup lookup = new Lookup();
        lookup.matches = new ArrayList<PoiInfo>();
        if (node == null) {
            return lookup;
        }
        if (node.location != null) {
            if (PlaceTable.isValid(node.location)) {
                lookup.node = new RouteNode(pointTitle(node.location), node.location);
            }
            return lookup;
        }
        List<PoiInfo> matches = PlaceTable.findByName(node.city, node.name);
        if (matches.size() == 1) {
            PoiInfo place = matches.get(0);
            lookup.node = new RouteNode(place.name, place.location);
        }
        lookup.matches = matches;
        return lookup;
    }

    /** Name of the place at the point, or the point's coordinates when there is none. */
    private static String pointTitle(LatLng point) {
        PoiInfo place = PlaceTable.nearest(point, NAMED_POINT_RANGE);
        if (place != null) {
            return place.name;
        }
        return String.format(Locale.US, "%.6f,%.6f", point.latitude, point.longitude);
    }
}
