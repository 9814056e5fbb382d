/*
 * Runs Aegis log uploads end to end against a local CollectorServer. Log calls enter
 * Aegis.uploadLogChain, whose first step, a WhitelistInterceptor, asks /whitelist once, holds
 * whiteOnly lines until the answer and drops them when the request fails. Lines that pass wait in
 * a BatchCollector until five are there, and an EventReporter sends each batch to /collect/events
 * with aid, sessionId and a JSON payload.
 */
package aegis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static testsupport.Await.until;

import app.event.BatchCollector;
import app.event.Dispatcher;
import app.event.EventReporter;
import app.logupload.UploadLogRequest;
import app.logupload.WhitelistInterceptor;
import chain.Processors;
import collector.CollectorServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.InetAddress;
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
import testsupport.AppState;
import webview.logging.SdkLogger;
import whitelist.WhitelistStatus;

@RunWith(RobolectricTestRunner.class)
public class AegisUploadTest {
    private CollectorServer collector;

    @Before
    public void setUp() throws IOException {
        // Aegis keeps its config, chain and init flag in static fields, so that state is reset
        // before and after every test.
        AppState.reset();
        collector = new CollectorServer(0);
        // Points every upload of this test at the new collector.
        Aegis.uploadConfig.baseUrl = collector.url();
    }

    @After
    public void tearDown() {
        collector.stop();
        AppState.reset();
    }

    /**
     * Relies on the chain's target being a List whose first processor is the WhitelistInterceptor.
     */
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
        // With aid-1 listed, the collector answers that it is whitelisted, so the status should
        // become IN.
        collector.whitelisted.add("aid-1");
        Aegis.init(new AegisUserConfig("aid-1", NetType.wifi));
        // The first line sets off the single whitelist request; Aegis.log lines carry level 4 and
        // wait for the answer.
        Aegis.log("pay", "m1");
        // error lines are whiteOnly: they wait for the whitelist answer
        until("whitelist answer", () -> whitelistStep().whitelist.status == WhitelistStatus.IN);
        assertEquals(1, collector.hitsTo("/whitelist").size());
        Aegis.log("pay", "m2");
        Aegis.log("pay", "m3");
        Aegis.logWithLevel(8, "m4");
        // Four lines have passed the whitelist but stay in the batch, so nothing has been sent
        // yet.
        assertTrue(collector.hitsTo("/collect/events").isEmpty());
        // The fifth line fills the batch; its percent sign, plus, braces and quotes must survive
        // encoding into the payload query parameter.
        Aegis.log("pay", "m5 50%41 + {\"x\"}");
        until("events", () -> !collector.hitsTo("/collect/events").isEmpty());

        CollectorServer.Hit hit = collector.hitsTo("/collect/events").get(0);
        // The reporter sends aid and sessionId as query parameters beside payload.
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
        // Still one whitelist hit: sending the batch did not ask again.
        assertEquals(1, collector.hitsTo("/whitelist").size());
    }

    @Test
    public void sdkLoggerUploadsThroughTheSameChain() throws Exception {
        // Sets the uploader's aid directly; this test never calls Aegis.init.
        LogUploader.aid = "aid-web";
        collector.whitelisted.add("aid-web");
        SdkLogger.debugEnabled = true;
        SdkLogger.logDebug("c", "d1");
        // Same object, not equal contents: SdkLogger and Aegis share one chain.
        assertTrue(LogUploader.uploadLogChain == Aegis.uploadLogChain);
        until("whitelist answer", () -> whitelistStep().whitelist.status == WhitelistStatus.IN);
        // d1, three info lines and one error line make five, which fills one batch.
        for (int i = 1; i <= 3; i++) {
            SdkLogger.logInfo("c", "i" + i);
        }
        SdkLogger.logError("c", "e1");
        until("events", () -> !collector.hitsTo("/collect/events").isEmpty());
        CollectorServer.Hit hit = collector.hitsTo("/collect/events").get(0);
        assertEquals("aid-web", hit.query.get("aid"));
        JsonArray events = JsonParser.parseString(hit.query.get("payload")).getAsJsonArray();
        // the debug line waited in the cache for the first info line
        assertEquals(5, events.size());
        // The message arrives as the prefixed tag, a colon and the text: tag c and text d1 give
        // "MsePay.SDK.c: d1".
        assertEquals("MsePay.SDK.c: d1", events.get(0).getAsJsonObject().get("msg").getAsString());
        assertEquals(1, events.get(0).getAsJsonObject().get("level").getAsInt());
        assertEquals("MsePay.SDK.c", events.get(4).getAsJsonObject().get("tag").getAsString());
        assertEquals(4, events.get(4).getAsJsonObject().get("level").getAsInt());
        // Logcat(9) echoes the uploaded debug line, which SdkLogger itself does not print
        assertTrue(ShadowLog.getLogsForTag("MsePay.SDK.c").stream()
                .anyMatch(log -> log.type == android.util.Log.DEBUG && log.msg.equals("MsePay.SDK.c: d1")));
    }

    @Test
    public void whiteOnlyLinesWaitForTheWhitelistAndAreDroppedWhenItFails() throws Exception {
        // a collector that takes the connection and never answers, then goes away
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // Uploads go to a socket that accepts connections but never replies, so the whitelist
        // request stays open.
        Aegis.uploadConfig.baseUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/";
        Aegis.init(new AegisUserConfig("aid-2", NetType.wifi));
        // The first registered processor is the batch stage that lines reach after the whitelist
        // step.
        BatchCollector batch = (BatchCollector) Processors.registered.get(0);
        try {
            Aegis.log("pay", "err");
            Aegis.logWithLevel(99, "lvl99");
            // level 4 is whiteOnly and waits; level 99 has no strategy and passes
            assertEquals(1, whitelistStep().held.size());
            assertEquals("lvl99", ((UploadLogRequest) batch.pending.get(0)).msg);
            assertEquals(1, batch.pending.size());
        } finally {
            // Closing the socket makes the open whitelist request fail; the finally also closes it
            // when an assertion throws.
            silent.close();
        }
        until("failure", () -> whitelistStep().whitelist.status == WhitelistStatus.OUT);
        // After OUT, level 99 lines still pass and whiteOnly lines are no longer held.
        Aegis.logWithLevel(99, "next");
        Aegis.log("pay", "err2");
        assertTrue(whitelistStep().held.isEmpty());
        assertEquals("next", ((UploadLogRequest) batch.pending.get(1)).msg);
        // Two pending lines, lvl99 and next: err and err2 were both dropped rather than batched.
        assertEquals(2, batch.pending.size());
    }

    @Test
    public void reporterLogsFailureAndKeepsPendingUntilAnAnswer() throws Exception {
        // Built by hand with session s2 so the reporter can be driven without Aegis.init.
        AegisConfig config = new AegisConfig("s2", new AegisUserConfig("aid-3", NetType.wifi),
                Aegis.logConfig, Aegis.customEventConfig);
        EventReporter reporter = new EventReporter(config, Defaults.defaults);
        // A line already waiting in pending before the failure below.
        reporter.pending.add(line("old", 4));
        ShadowLog.clear();
        Dispatcher callback = new Dispatcher(reporter, Arrays.asList(line("new", 4)));
        // A failure with no Call logs the IOException under tag Event and does not add the failed
        // new line to pending.
        callback.onFailure(null, new IOException("collector down"));
        assertTrue(ShadowLog.getLogsForTag("Event").get(0).msg.contains("collector down"));
        assertEquals(1, reporter.pending.size());

        List sent = Arrays.asList(line("new", 4));
        // process returns the list it was given and sends it together with what pending holds, new
        // lines first.
        assertEquals(sent, reporter.process(sent));
        until("events", () -> !collector.hitsTo("/collect/events").isEmpty());
        JsonArray events = JsonParser.parseString(collector.hitsTo("/collect/events").get(0).query.get("payload")).getAsJsonArray();
        assertEquals("new", events.get(0).getAsJsonObject().get("msg").getAsString());
        assertEquals("old", events.get(1).getAsJsonObject().get("msg").getAsString());
        until("pending cleared", () -> reporter.pending.isEmpty());
    }

    @Test
    public void customEventsAreHeldUntilFiveUnlessStrategy1() throws Exception {
        AegisConfig config = new AegisConfig("s3", new AegisUserConfig("aid-4", NetType.wifi),
                Aegis.logConfig, Aegis.customEventConfig);
        // Custom events: held until five unless strategy 1
        BatchCollector batch = new BatchCollector(config);
        // Four lines stay held and nothing is returned.
        assertTrue(batch.process(Arrays.asList(line("a", 4), line("b", 4), line("c", 4), line("d", 4))).isEmpty());
        // Two more make six, and all six come out at once, emptying pending.
        assertEquals(6, batch.process(Arrays.asList(line("e", 4), line("f", 4))).size());
        assertTrue(batch.pending.isEmpty());
        // The same user config with custom event strategy 1 passes each batch straight through:
        // one line in, one out.
        AegisConfig direct = new AegisConfig("s3", config.userConfig, Aegis.logConfig,
                new CustomEventConfig(new AegisUploadStrategy(1, false)));
        assertEquals(1, new BatchCollector(direct).process(Arrays.asList(line("a", 4))).size());

        // BatchCollector only groups lines; none of these calls reached the collector.
        assertTrue(collector.hits.isEmpty());
    }
}
