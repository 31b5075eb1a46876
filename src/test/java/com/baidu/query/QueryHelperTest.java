/*
 * Tests the number lookup end to end against a MockWebServer. Each test clears the library's
 * singletons, starts the server and points the helper at it with key "k1". It then queues canned
 * JSON envelopes, calls the helper, and checks both the callback's model and code and, through
 * open, the signed and encrypted requests the helper sent. Callbacks write into got, and the
 * asserts right after each call rely on the callback having run by the time the call returns.
 * offline() removes the active network so the cache-only paths answer.
 */
package com.baidu.query;

import static com.baidu.wearsearchapp.service.TestSupport.takeRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.query.cache.CacheStore;
import com.baidu.query.db.Database;
import com.baidu.query.json.model.NumberDetailModel;
import com.baidu.query.json.model.QueryModel;
import com.baidu.query.json.model.SearchModel;
import com.baidu.query.report.AntiSpamReporter;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The number-lookup library through QueryHelper, with a local server as the lookup server. */
@RunWith(RobolectricTestRunner.class)
public class QueryHelperTest {

    private final MockWebServer server = new MockWebServer();
    private Context context;
    private QueryHelper helper;
    /**
     * Slot 0 holds the last model, list or cursor value, and slot 1 the last result code.
     */
    private final Object[] got = new Object[2];

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The library's singletons keep the Application of the test that made them and have no
        // reset, so each test starts them afresh on its own Application.
        for (Class<?> type : new Class<?>[] {QueryHelper.class, AntiSpamReporter.class, CacheStore.class, Database.class}) {
            // Each listed class must declare a static field named "instance", or the lookup throws
            // and setUp fails; setAccessible lets a private field be written.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            // The null receiver writes the static field.
            instance.set(null, null);
        }
        // Started before reading host and port, which the server only knows once it is listening.
        server.start();
        helper = QueryHelper.getInstance(context);
        helper.initServer(true, server.getHostName() + ":" + server.getPort(), "k1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Closes the database that the next test's reset in setUp would otherwise leave open.
        Database.getInstance(context).close();
    }

    private static MockResponse ok(String datas) {
        // Success envelope: the status sits in the JSON header, not in the HTTP code, and the
        // per-key results sit under response.datas.
        return new MockResponse().setBody("{\"responseHeader\":{\"status\":200},\"response\":{\"datas\":" + datas + "}}");
    }

    private static MockResponse status(int status) {
        // Header-only envelope sent with HTTP 200; in the tests below, 204 here clears a cached
        // entry and 500 gives code 101.
        return new MockResponse().setBody("{\"responseHeader\":{\"status\":" + status + "}}");
    }

    private void offline() {
        // Robolectric's shadow makes getActiveNetworkInfo return null from now on in this test.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The lookup server's side of the envelope: checks the sign header and opens msg with key. */
    private static String open(RecordedRequest request, String key) throws Exception {
        // readUtf8 drains the recorded buffer, so open can only be called once per request.
        String body = request.getBody().readUtf8();
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        // The sign header must be the lowercase MD5 of body plus key, zero-padded to 32 hex
        // digits.
        assertEquals(String.format("%032x", new BigInteger(1, md5.digest((body + key).getBytes("UTF-8")))), request.getHeader("sign"));
        JSONObject envelope = new JSONObject(body);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // AES key = MD5 of the key string (16 bytes, so AES-128) and IV = MD5 of the envelope's
        // createTime; msg is Base64 of the CBC ciphertext. digest() resets the MessageDigest, so
        // the single instance can be reused.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5.digest(key.getBytes("UTF-8")), "AES"),
                new IvParameterSpec(md5.digest(envelope.getString("createTime").getBytes("UTF-8"))));
        return new String(cipher.doFinal(Base64.getDecoder().decode(envelope.getString("msg"))), "UTF-8");
    }

    @Test
    public void numberLocationFromTable() {
        helper.initLocation();
        // Spaces are ignored. A "+86 " prefix and hyphens are dropped too, and a landline with
        // area code 0755 gives province and city; getPublicLocation gives only the province.
        assertEquals("北京", helper.getLocation("138 0013 8000"));
        assertEquals("广东 深圳", helper.getLocation("+86 0755-12345678"));
        assertEquals("广东", helper.getPublicLocation("075512345678"));
        assertNull(helper.getLocation("13900000000"));
    }

    @Test
    public void initServerPointsRequestsAndKeyAtNewServer() throws Exception {
        MockWebServer second = new MockWebServer();
        second.enqueue(ok("{}"));
        second.start();
        try {
            helper.initServer(true, "http://" + second.getHostName() + ":" + second.getPort() + "/", "k2");
            helper.queryNumber("10086", (model, code) -> got[1] = code);
            assertEquals(0, got[1]);
            // The first server must see nothing: the new host and the new key "k2" both take
            // effect for the very next request.
            assertEquals(0, server.getRequestCount());
            RecordedRequest request = takeRequest(second);
            assertEquals("/number", request.getPath());
            // Even an empty datas object counts as success, with code 0.
            assertEquals("[\"10086\"]", new JSONObject(open(request, "k2")).getJSONArray("phones").toString());
        } finally {
            second.shutdown();
        }
    }

    @Test
    public void queryNumberCachesRevalidatesAndAnswersOffline() throws Exception {
        server.enqueue(ok("{\"13800138000\":{\"poi\":{\"name\":\"Shop\",\"logo\":\"http://l\",\"source\":\"s\"}}}").setHeader("ETag", "v1"));
        helper.queryNumber(" +86 138-0013-8000", (model, code) -> { got[0] = model; got[1] = code; });
        QueryModel model = (QueryModel) got[0];
        assertEquals(0, got[1]);
        assertEquals("13800138000 Shop http://l s", model.number + " " + model.poi.name + " " + model.poi.logoUrl + " " + model.poi.source);
        // " +86 138-0013-8000" is trimmed and stripped down to 13800138000 before it is sent and
        // cached; the poi "logo" field lands in logoUrl.
        assertEquals("[\"13800138000\"]", new JSONObject(open(takeRequest(server), "k1")).getJSONArray("phones").toString());

        server.enqueue(new MockResponse().setResponseCode(304));
        helper.queryNumber("13800138000", (m, code) -> { got[0] = m; got[1] = code; });
        // The ETag stored from the first answer is sent back as If-None-Match, and the 304 is
        // answered from the cache.
        assertEquals("v1", takeRequest(server).getHeader("If-None-Match"));
        assertEquals("Shop", ((QueryModel) got[0]).poi.name);

        offline();
        helper.queryNumber("13800138000", (m, code) -> { got[0] = m; got[1] = code; });
        assertEquals(300, got[1]);
        assertEquals("Shop", ((QueryModel) got[0]).poi.name);
        // Offline, the cached model comes back with code 300 and no request is made, so the count
        // stays at the two earlier requests.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void bulkQueryAnswersEachNumberAndCachesIt() throws Exception {
        server.enqueue(ok("{\"10086\":{\"poi\":{\"name\":\"Operator\"}},\"95555\":{\"reports\":[{\"id\":3,\"count\":9,\"name\":\"spam\"}]}}"));
        // One request carries both numbers; the list comes back in the order asked, and each
        // entry's "reports" array fills its report.
        helper.queryNumber(Arrays.asList("10086", "95555"), (list, code) -> { got[0] = list; got[1] = code; });
        List<?> list = (List<?>) got[0];
        assertEquals(0, got[1]);
        assertEquals("Operator", ((QueryModel) list.get(0)).poi.name);
        assertEquals(9, ((QueryModel) list.get(1)).report.count);
        assertEquals("[\"10086\",\"95555\"]", new JSONObject(open(takeRequest(server), "k1")).getJSONArray("phones").toString());

        offline();
        // The bulk answer was cached per number, so a single offline query finds 95555.
        helper.queryNumber("95555", (m, code) -> { got[0] = m; got[1] = code; });
        assertEquals(300, got[1]);
        assertEquals("spam", ((QueryModel) got[0]).report.name);
    }

    @Test
    public void detailAndSearch() throws Exception {
        server.enqueue(ok("{\"10086\":{\"poi\":{\"name\":\"Operator\",\"official\":\"yes\",\"geo\":{\"latitude\":39.9,\"longitude\":116.4},"
                + "\"ad\":[{\"href\":\"h\",\"text\":\"t\",\"img\":\"i\"}],\"coupon\":[{\"href\":\"c\",\"text\":\"t\",\"img\":\"i\"}]}}}"));
        helper.queryDetail("10086", "m1", (model, code) -> { got[0] = model; got[1] = code; });
        NumberDetailModel detail = (NumberDetailModel) got[0];
        assertEquals(0, got[1]);
        assertEquals("Operator yes 116.4 h c", detail.poi.name + " " + detail.poi.official + " " + detail.poi.geo.longitude
                + " " + detail.poi.ads.get(0).url + " " + detail.poi.coupons.get(0).url);
        RecordedRequest request = takeRequest(server);
        assertEquals("/detail", request.getPath());
        // A detail request sends phones[0] as an object with number and id; "ad" and "coupon" map
        // to ads and coupons, and href maps to url.
        assertEquals("{\"number\":\"10086\",\"id\":\"m1\"}", new JSONObject(open(request, "k1")).getJSONArray("phones").get(0).toString());

        server.enqueue(ok("{\"pizza\":{\"poi\":[{\"name\":\"P1\",\"coupon\":[{\"href\":\"h\",\"text\":\"t\",\"img\":\"i\"}]},{\"name\":\"P2\"}]}}"));
        helper.search("pizza", (model, code) -> { got[0] = model; got[1] = code; });
        SearchModel search = (SearchModel) got[0];
        // Search takes the word from the datas key, and "poi" is an array here, giving one model
        // per entry.
        assertEquals("pizza P1 P2 1", search.word + " " + search.pois.get(0).name + " " + search.pois.get(1).name + " " + search.pois.get(0).coupons.size());
        request = takeRequest(server);
        assertEquals("/search", request.getPath());
        assertEquals("pizza", new JSONObject(open(request, "k1")).getString("query"));

        // A section key holding null or a value of another type is passed over.
        server.enqueue(ok("{\"10010\":{\"poi\":{\"name\":\"Unicom\",\"geo\":null,\"ad\":{},\"coupon\":\"none\"}}}"));
        helper.queryDetail("10010", "m2", (model, code) -> got[0] = model);
        detail = (NumberDetailModel) got[0];
        assertEquals("Unicom null null null", detail.poi.name + " " + detail.poi.geo + " " + detail.poi.ads + " " + detail.poi.coupons);
        server.enqueue(ok("{\"soup\":{\"poi\":[{\"name\":\"S1\",\"coupon\":null}]}}"));
        helper.search("soup", (model, code) -> got[0] = model);
        assertEquals("S1 null", ((SearchModel) got[0]).pois.get(0).name + " " + ((SearchModel) got[0]).pois.get(0).coupons);
    }

    @Test
    public void status204DropsCachedEntryAndServerErrorGives101() throws Exception {
        // The responses are served in queue order: first a cached detail, then status 204, then
        // status 500.
        server.enqueue(ok("{\"10086\":{\"poi\":{\"name\":\"Operator\"}}}"));
        server.enqueue(status(204));
        server.enqueue(status(500));
        helper.queryDetail("10086", "m1", (model, code) -> got[0] = model);
        assertEquals("Operator", ((NumberDetailModel) got[0]).poi.name);
        helper.queryDetail("10086", "m1", (model, code) -> { got[0] = model; got[1] = code; });
        assertEquals(0, got[1]);
        // Status 204 gives code 0 with no poi and removes the cached entry.
        assertNull(((NumberDetailModel) got[0]).poi);
        helper.queryDetail("10086", "m1", (model, code) -> got[1] = code);
        assertEquals(101, got[1]);

        offline();
        helper.queryDetail("10086", "m1", (model, code) -> { got[0] = model; got[1] = code; });
        assertEquals(300, got[1]);
        // Offline after the 500, the cache still has no poi, so neither the 204 removal nor the
        // error brought the old entry back.
        assertNull(((NumberDetailModel) got[0]).poi);
    }

    @Test
    public void reportsQueueUntilUploadRetriesAndSucceeds() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after going offline.
        NetworkInfo network = cm.getActiveNetworkInfo();
        offline();
        helper.reportWindowShowInfo(true, new JSONObject("{\"poi\":{\"name\":\"Operator\"}}"));
        // While offline, the report is only queued.
        assertEquals(0, server.getRequestCount());

        shadowOf(cm).setActiveNetworkInfo(network);
        server.enqueue(status(500));
        server.enqueue(status(200));
        helper.reportAdClick(2, new JSONObject("{\"name\":\"Ad\"}"));
        // The first upload gets status 500 and is retried, and the second attempt succeeds; both
        // hit /report.
        assertEquals(2, server.getRequestCount());
        assertEquals("/report", takeRequest(server).getPath());
        // The retried batch holds both queued reports in order: the window show (type 26, call 1)
        // and the ad click (type 30, label "ad", index 2).
        JSONArray batch = new JSONArray(open(takeRequest(server), "k1"));
        assertEquals("26 1 Operator", batch.getJSONObject(0).getInt("type") + " " + batch.getJSONObject(0).getInt("call") + " "
                + batch.getJSONObject(0).getJSONArray("pois").getJSONObject(0).getString("name"));
        assertEquals("30 ad 2", batch.getJSONObject(1).getInt("type") + " " + batch.getJSONObject(1).getString("label") + " "
                + batch.getJSONObject(1).getInt("index"));

        server.enqueue(status(200));
        helper.reportDetailPageCall(new JSONObject("{\"name\":\"Shop\"}"), "10086");
        batch = new JSONArray(open(takeRequest(server), "k1"));
        // After the successful upload the queue is empty, so the next report goes alone as a batch
        // of one.
        assertEquals("1 29 10086", batch.length() + " " + batch.getJSONObject(0).getInt("type") + " " + batch.getJSONObject(0).getString("phone"));

        // A report whose row did not get stored finds the queue empty: nothing is sent.
        Database.getInstance(context).getWritableDatabase().execSQL(
                "CREATE TRIGGER lost BEFORE INSERT ON report BEGIN SELECT RAISE(IGNORE); END");
        helper.reportClickSearchItem(new JSONObject("{\"name\":\"Shop\"}"));
        // Still three requests, so no fourth upload was made.
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void cacheEvictsOldestRowsPast3000() throws Exception {
        ContentValues[] rows = new ContentValues[3100];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new ContentValues();
            rows[i].put("key", "k" + i);
            rows[i].put("data", "{}");
            // Times 1000 to 4099 make row i the (i+1)-th oldest.
            rows[i].put("time", 1000L + i);
        }
        Database.getInstance(context).insertAll("data", rows);
        long initialDelay = CacheStore.initialDelay;
        // Restored in finally so other tests keep the normal delay.
        CacheStore.initialDelay = 0;
        try {
            // Offline, so the query adds no row; it builds the cache store, which starts eviction.
            offline();
            helper.queryNumber("10086", (model, code) -> got[1] = code);
            assertEquals(300, got[1]);
            // The eviction runs on the store's own thread: wait for its rows to go, 60 s at most.
            long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
            int count;
            do {
                Thread.sleep(20);
                Cursor cursor = Database.getInstance(context).getReadableDatabase().rawQuery("select count(*), min(time) from data", null);
                cursor.moveToFirst();
                count = cursor.getInt(0);
                got[0] = cursor.getLong(1);
                cursor.close();
            } while (count != 2950 && System.nanoTime() < deadline);
            assertEquals(2950, count);
            // Of 3100 rows the 150 oldest (times 1000 to 1149) go, leaving 2950 with the oldest at
            // 1150.
            assertEquals(1150L, got[0]);
        } finally {
            CacheStore.initialDelay = initialDelay;
        }
    }
}
