// Stand-in for the maker's map search SDK (not fetched): searches run over the place table
// shipped beside PlaceTable (places.tsv) and answer on the main looper.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The place table the stand-in searches, read once from the classpath resource
 * com/baidu/mapapi/search/core/places.tsv. Each line holds, tab separated: name, address, city,
 * latitude, longitude, type, phone, uid and postcode (phone and postcode may be empty), then the
 * details a detail search answers (kind, tag, hours, price, groupon count and the overall, taste,
 * service and hygiene ratings), which may be empty or left off; blank lines and lines starting
 * with '#' are skipped. A type of 公交站 or 地铁站 makes a bus or
 * subway station, 餐厅 a place with catering details. Every lookup returns fresh PoiInfo
 * copies.
 */
public final class PlaceTable {

    /** Details kept per place, from the tenth column on. */
    private static final int DETAILS = 9;

    /** Earth radius in metres used for all distances. */
    private static final double EARTH_RADIUS = 6378137;
    /** How far a fix may lie from a place of the table to take that place's city. */
    private static final double CITY_RANGE = 50000;

    private static final String BUS_STATION = "公交站";
    private static final String SUBWAY_STATION = "地铁站";
    private static final String RESTAURANT = "餐厅";

    private static List<Row> rows;

    private PlaceTable() {
    }

    private static final class Row {
        final String name;
        final String address;
        final String city;
        final LatLng location;
        final String type;
        final String phone;
        final String uid;
        final String postCode;
        final String[] details = new String[DETAILS];

        Row(String[] cols) {
            name = cols[0].trim();
            address = cols[1].trim();
            city = cols[2].trim();
            location = new LatLng(Double.parseDouble(cols[3].trim()),
                    Double.parseDouble(cols[4].trim()));
            type = cols[5].trim();
            phone = emptyToNull(cols[6]);
            uid = cols[7].trim();
            postCode = cols.length > 8 ? emptyToNull(cols[8]) : null;
            for (int i = 0; i < DETAILS && 9 + i < cols.length; i++) {
                details[i] = emptyToNull(cols[9 + i]);
            }
        }

        PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.name = name;
            info.uid = uid;
            info.address = address;
            info.city = city;
            info.phoneNum = phone;
            info.postCode = postCode;
            info.location = new LatLng(location.latitude, location.longitude);
            if (BUS_STATION.equals(type)) {
                info.type = PoiInfo.POITYPE.BUS_STATION;
            } else if (SUBWAY_STATION.equals(type)) {
                info.type = PoiInfo.POITYPE.SUBWAY_STATION;
            } else {
                info.type = PoiInfo.POITYPE.POINT;
            }
            info.hasCaterDetails = RESTAURANT.equals(type);
            info.isPano = false;
            return info;
        }

        private static String emptyToNull(String col) {
            String value = col.trim();
            return value.isEmpty() ? null : value;
        }

        boolean isStation() {
            return BUS_STATION.equals(type) || SUBWAY_STATION.equals(type);
        }
    }

    private static synchronized List<Row> rows() {
        if (rows == null) {
            InputStream in = PlaceTable.class.getResourceAsStream("places.tsv");
            if (in == null) {
                throw new IllegalStateException(
                        "com/baidu/mapapi/search/core/places.tsv is not on the classpath");
            }
            List<Row> loaded = new ArrayList<Row>();
            try {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(in, StandardCharsets.UTF_8));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.trim().isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] cols = line.split("\t");
                    if (cols.length < 8) {
                        throw new IllegalStateException("places.tsv: too few columns in: " + line);
                    }
                    loaded.add(new Row(cols));
                }
            } catch (IOException e) {
                throw new IllegalStateException("places.tsv cannot be read", e);
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing left to read
                }
            }
            rows = Collections.unmodifiableList(loaded);
        }
        return rows;
    }

    /**
     * Places of the city named by the given name: those whose name equals it if there are any,
     * else those whose name contains it. An empty list means no match, more than one an
     * ambiguous name.
     */
    public static List<PoiInfo> findByName(String city, String name) {
        List<PoiInfo> exact = new ArrayList<PoiInfo>();
        List<PoiInfo> partial = new ArrayList<PoiInfo>();
        if (name == null || name.trim().isEmpty()) {
            return exact;
        }
        String wanted = name.trim();
        for (Row row : rows()) {
            if (!sameCity(row.city, city)) {
                continue;
            }
            if (row.name.equals(wanted)) {
                exact.add(row.toPoiInfo());
            } else if (row.name.contains(wanted)) {
                partial.add(row.toPoiInfo());
            }
        }
        return exact.isEmpty() ? partial : exact;
    }

    /**
     * Places within radius metres of center whose name or type contains the keyword, or whose
     * type the keyword contains (so "附近的餐厅" finds the 餐厅 places), in table order.
     */
    public static List<PoiInfo> findNearby(LatLng center, int radius, String keyword) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        if (!isValid(center) || keyword == null) {
            return found;
        }
        String wanted = keyword.trim();
        for (Row row : rows()) {
            boolean matches = row.name.contains(wanted) || row.type.contains(wanted)
                    || (!row.type.isEmpty() && wanted.contains(row.type));
            if (matches && distance(center, row.location) <= radius) {
                found.add(row.toPoiInfo());
            }
        }
        return found;
    }

    /** The place with the given uid, or null. */
    public static PoiInfo findByUid(String uid) {
        if (uid == null) {
            return null;
        }
        for (Row row : rows()) {
            if (row.uid.equals(uid.trim())) {
                return row.toPoiInfo();
            }
        }
        return null;
    }

    /**
     * The details of the place with the given uid, in table order (kind, tag, hours, price,
     * groupon count, overall, taste, service and hygiene ratings), each null when empty; null
     * when there is no such place.
     */
    public static String[] findDetails(String uid) {
        for (Row row : rows()) {
            if (uid != null && row.uid.equals(uid.trim())) {
                return row.details.clone();
            }
        }
        return null;
    }

    /** Nearest bus or subway station of the city within maxMetres of the point, or null. */
    public static PoiInfo nearestStation(String city, LatLng point, double maxMetres) {
        Row best = null;
        double bestDistance = maxMetres;
        for (Row row : rows()) {
            if (!row.isStation() || (city != null && !sameCity(row.city, city))) {
                continue;
            }
            double d = distance(point, row.location);
            if (d <= bestDistance) {
                best = row;
                bestDistance = d;
            }
        }
        return best != null ? best.toPoiInfo() : null;
    }

    /** Nearest place within maxMetres of the point, or null. */
    public static PoiInfo nearest(LatLng point, double maxMetres) {
        Row best = null;
        double bestDistance = maxMetres;
        if (!isValid(point)) {
            return null;
        }
        for (Row row : rows()) {
            double d = distance(point, row.location);
            if (d <= bestDistance) {
                best = row;
                bestDistance = d;
            }
        }
        return best != null ? best.toPoiInfo() : null;
    }

    /** City of the nearest place within 50 km of the point, or null. */
    public static String cityNear(double latitude, double longitude) {
        PoiInfo place = nearest(new LatLng(latitude, longitude), CITY_RANGE);
        return place != null ? place.city : null;
    }

    /** Whether two city names match, ignoring a trailing 市 ("北京" and "北京市"). */
    public static boolean sameCity(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        return stripCity(a).equals(stripCity(b));
    }

    private static String stripCity(String city) {
        String c = city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    /** Whether the point lies within the valid latitude and longitude ranges. */
    public static boolean isValid(LatLng point) {
        return point != null && Math.abs(point.latitude) <= 90 && Math.abs(point.longitude) <= 180;
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat1 - lat2;
        double dLng = Math.toRadians(a.longitude) - Math.toRadians(b.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * Math.asin(Math.min(1, Math.sqrt(h))) * EARTH_RADIUS;
    }

    /** Initial bearing from a to b in whole degrees, 0 (north) to 359, clockwise. */
    public static int bearing(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2)
                - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        int degrees = (int) Math.round(Math.toDegrees(Math.atan2(y, x)));
        return (degrees + 360) % 360;
    }

    /** Compass word (北, 东北, 东 ...) for a bearing in degrees. */
    public static String compass(int bearing) {
        String[] words = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        return words[(int) Math.round(((bearing % 360) + 360) % 360 / 45.0) % 8];
    }

    /** Distance as text: "850米" below a kilometre, else "1.2公里". */
    public static String distanceText(int metres) {
        if (metres < 1000) {
            return metres + "米";
        }
        return String.format(Locale.US, "%.1f公里", metres / 1000.0);
    }

    /** Runs the task on the main looper, after the current call returns. */
    public static void postToMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
