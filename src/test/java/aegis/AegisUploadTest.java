package aegis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.event.BatchCollector;
import app.event.Dispatcher;
import app.event.EventReporter;
import app.logupload.CacheInterceptor;
import app.logupload.UploadLogRequest;
import app.logupload.WhitelistInterceptor;
import collector.CollectorServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import logupload.LogUploader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import webview.logging.SdkLogger;
import whitelist.WhitelistStateMachine;
import whitelist.WhitelistStatus;

@RunWith(RobolectricTestRunner.class)
public class AegisUploadTest {
    private CollectorServer collector;

    @Before
    public void setUp() throws IOException {
        collector = new CollectorServer(0);
        Aegis.marker.baseUrl = collector.url();
    }

    @After
    public void tearDown() {
        collector.stop();
    }

    private static void await(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    private static WhitelistInterceptor whitelistStep() {
        return (WhitelistInterceptor) ((List) Aegis.uploadLogChain.target).get(0);
    }

    private static UploadLogRequest line(String msg, int level) {
        return new UploadLogRequest("t", msg, level);
    }

    @Test
    public void logBeforeInitThrows() {
        Aegis.initialized = false;
        try {
            Aegis.log("tag", "too early");
            fail("log before init must throw");
        } catch (Exception e) {
            assertEquals("please call init first", e.getMessage());
        }
    }

    @Test
    public void logsReachCollectorInBatchesOfFive() throws Exception {
        Aegis.init(new AegisUserConfig("aid-1", NetType.wifi));
        Aegis.log("pay", "m1");
        // error lines are whiteOnly: they wait for the whitelist answer
        await("whitelist answer", () -> whitelistStep().whitelist.status == WhitelistStatus.OUT);
        assertEquals(1, collector.hitsTo("/whitelist").size());
        Aegis.log("pay", "m2");
        Aegis.log("pay", "m3");
        Aegis.logWithLevel(8, "m4");
        assertTrue(collector.hitsTo("/collect/events").isEmpty());
        Aegis.log("pay", "m5 50%41 + {\"x\"}");
        await("events", () -> !collector.hitsTo("/collect/events").isEmpty());

        CollectorServer.Hit hit = collector.hitsTo("/collect/events").get(0);
        assertEquals("aid-1", hit.query.get("aid"));
        assertEquals(Aegis.config.sessionId, hit.query.get("sessionId"));
        JsonArray events = JsonParser.parseString(hit.query.get("payload")).getAsJsonArray();
        assertEquals(5, events.size());
        JsonObject first = events.get(0).getAsJsonObject();
        assertEquals("pay", first.get("tag").getAsString());
        assertEquals("m1", first.get("msg").getAsString());
        assertEquals(4, first.get("level").getAsInt());
        assertEquals(8, events.get(3).getAsJsonObject().get("level").getAsInt());
        assertEquals("m5 50%41 + {\"x\"}", events.get(4).getAsJsonObject().get("msg").getAsString());
        assertEquals(1, collector.hitsTo("/whitelist").size());
    }

    @Test
    public void sdkLoggerUploadsThroughTheSameChain() throws Exception {
        Aegis.initialized = false;
        LogUploader.uploadLogChain = null;
        LogUploader.aid = "aid-web";
        SdkLogger.debugEnabled = true;
        ShadowLog.clear();
        try {
            SdkLogger.logDebug("c", "d1");
            assertTrue(LogUploader.uploadLogChain == Aegis.uploadLogChain);
            await("whitelist answer", () -> whitelistStep().whitelist.status == WhitelistStatus.OUT);
            for (int i = 1; i <= 3; i++) {
                SdkLogger.logInfo("c", "i" + i);
            }
            SdkLogger.logError("c", "e1");
        } finally {
            SdkLogger.debugEnabled = false;
        }
        await("events", () -> !collector.hitsTo("/collect/events").isEmpty());
        CollectorServer.Hit hit = collector.hitsTo("/collect/events").get(0);
        assertEquals("aid-web", hit.query.get("aid"));
        JsonArray events = JsonParser.parseString(hit.query.get("payload")).getAsJsonArray();
        // the debug line waited in the cache for the first info line
        assertEquals(5, events.size());
        assertEquals("MsePay.SDK.c: d1", events.get(0).getAsJsonObject().get("msg").getAsString());
        assertEquals(1, events.get(0).getAsJsonObject().get("level").getAsInt());
        assertEquals("MsePay.SDK.c", events.get(4).getAsJsonObject().get("tag").getAsString());
        assertEquals(4, events.get(4).getAsJsonObject().get("level").getAsInt());
        // Logcat(9) echoes the uploaded debug line, which SdkLogger itself does not print
        assertTrue(ShadowLog.getLogsForTag("MsePay.SDK.c").stream()
                .anyMatch(log -> log.type == android.util.Log.DEBUG && log.msg.equals("MsePay.SDK.c: d1")));
    }

    @Test
    public void whitelistIsOutAfterAnswerAndAfterFailure() throws Exception {
        collector.whitelisted.add("aid-2");
        AegisConfig config = new AegisConfig("s1", new AegisUserConfig("aid-2", NetType.wifi),
                Aegis.logConfig, Aegis.customEventConfig);
        WhitelistStateMachine answered = new WhitelistStateMachine();
        answered.request(config);
        answered.request(config);
        await("answer", () -> answered.status == WhitelistStatus.OUT);
        assertEquals(1, collector.hitsTo("/whitelist").size());
        assertEquals("aid-2", collector.hitsTo("/whitelist").get(0).query.get("aid"));

        Aegis.marker.baseUrl = "http://127.0.0.1:" + freePort() + "/";
        WhitelistStateMachine failed = new WhitelistStateMachine();
        failed.request(config);
        await("failure", () -> failed.status == WhitelistStatus.OUT);
    }

    @Test
    public void reporterLogsFailureAndKeepsPendingUntilAnAnswer() throws Exception {
        AegisConfig config = new AegisConfig("s2", new AegisUserConfig("aid-3", NetType.wifi),
                Aegis.logConfig, Aegis.customEventConfig);
        EventReporter reporter = new EventReporter(config, Defaults.defaults);
        reporter.pending.add(line("old", 4));
        ShadowLog.clear();
        Dispatcher callback = new Dispatcher(reporter, Arrays.asList(line("new", 4)));
        callback.onFailure(null, new IOException("collector down"));
        assertTrue(ShadowLog.getLogsForTag("Event").get(0).msg.contains("collector down"));
        assertEquals(1, reporter.pending.size());

        List sent = Arrays.asList(line("new", 4));
        assertEquals(sent, reporter.process(sent));
        await("events", () -> !collector.hitsTo("/collect/events").isEmpty());
        JsonArray events = JsonParser.parseString(collector.hitsTo("/collect/events").get(0).query.get("payload")).getAsJsonArray();
        assertEquals("new", events.get(0).getAsJsonObject().get("msg").getAsString());
        assertEquals("old", events.get(1).getAsJsonObject().get("msg").getAsString());
        await("pending cleared", () -> reporter.pending.isEmpty());
    }

    @Test
    public void strategiesHoldReleaseAndPassLines() throws Exception {
        AegisConfig config = new AegisConfig("s3", new AegisUserConfig("aid-4", NetType.wifi),
                Aegis.logConfig, Aegis.customEventConfig);
        // Custom events: held until five unless strategy 1
        BatchCollector batch = new BatchCollector(config);
        assertTrue(batch.process(Arrays.asList(line("a", 4), line("b", 4), line("c", 4), line("d", 4))).isEmpty());
        assertEquals(6, batch.process(Arrays.asList(line("e", 4), line("f", 4))).size());
        assertTrue(batch.pending.isEmpty());
        AegisConfig direct = new AegisConfig("s3", config.userConfig, Aegis.logConfig,
                new CustomEventConfig(new AegisUploadStrategy(1, false)));
        assertEquals(1, new BatchCollector(direct).process(Arrays.asList(line("a", 4))).size());

        // Debug (strategy 0) lines wait in the cache and go out with the next other line
        CacheInterceptor cache = new CacheInterceptor(config);
        assertTrue(cache.process(Arrays.asList(line("dbg", 1))).isEmpty());
        List out = cache.process(Arrays.asList(line("err", 4), line("lvl99", 99)));
        assertEquals(3, out.size());
        assertEquals("dbg", ((UploadLogRequest) out.get(0)).msg);

        // whiteOnly lines wait for the whitelist answer; lines of levels without a strategy do not
        WhitelistInterceptor whitelist = new WhitelistInterceptor(config);
        whitelist.whitelist.status = WhitelistStatus.REQUESTING;
        List passed = whitelist.process(Arrays.asList(line("info", 2), line("lvl99", 99)));
        assertEquals(1, passed.size());
        whitelist.whitelist.setStatus(WhitelistStatus.OUT);
        assertEquals(2, whitelist.process(Arrays.asList(line("err", 4))).size());
        assertTrue(collector.hits.isEmpty());
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
